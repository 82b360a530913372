// Stand-in for Bukkit's Material: the materials the plug-in names.
package org.bukkit;

public enum Material {

	AIR, TORCH, REDSTONE_TORCH_OFF, LEGACY_REDSTONE_TORCH_OFF, FLINT_AND_STEEL, STICK, WALL_TORCH, REDSTONE_TORCH, REDSTONE_WALL_TORCH;

	/**
	 * The ordinal here, not Bukkit's numeric block id.
	 */
	public int getId() {
		return ordinal();
	}

}
