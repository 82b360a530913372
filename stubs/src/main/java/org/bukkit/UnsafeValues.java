// Stand-in for Bukkit's UnsafeValues.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public class UnsafeValues {

	public BlockData fromLegacy(Material material, byte data) {
		return () -> material;
	}

}
