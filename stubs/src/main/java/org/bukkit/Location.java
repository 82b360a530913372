// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private final int x, y, z;

	/**
	 * Holds whole block coordinates only; Bukkit's Location holds doubles plus yaw and pitch.
	 */
	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	public Block getBlock() {
		return world.getBlockAt(this);
	}

	public boolean equals(Object other) {
		return other instanceof Location && ((Location) other).world == world && ((Location) other).x == x && ((Location) other).y == y && ((Location) other).z == z;
	}

	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

}
