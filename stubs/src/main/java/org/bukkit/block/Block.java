// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {

	private final Location location;
	private Material type = Material.AIR;
	private byte data;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = (byte) (type == Material.TORCH ? 5 : 0);
	}

	public byte getData() {
		return data;
	}

	public void setBlockData(BlockData blockData) {
		type = blockData.getMaterial();
	}

	// a pre-1.13 method, called by reflection
	public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		// Reads type as an index into this stub's Material order, not a Bukkit block id.
		this.type = Material.values()[type];
		this.data = data;
	}

}
