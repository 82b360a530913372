// Stand-in for Bukkit's UnsafeValues.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public class UnsafeValues {

	// 1.13+ types have no legacy names; a torch is on a wall unless its data is 5
	public BlockData fromLegacy(Material material, byte data) {
		return () -> Material.valueOf(material.name().replaceAll("LEGACY_|_OFF", "").replace("TORCH", data < 5 ? "WALL_TORCH" : "TORCH"));
	}

}
