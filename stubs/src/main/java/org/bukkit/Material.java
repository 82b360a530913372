// Stand-in for Bukkit's Material: the materials the plug-in names.
package org.bukkit;

public enum Material {

	AIR, TORCH, REDSTONE_TORCH_OFF, LEGACY_REDSTONE_TORCH_OFF, FLINT_AND_STEEL, STICK;

	public int getId() {
		return ordinal();
	}

}
