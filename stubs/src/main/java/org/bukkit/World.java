// Stand-in for Bukkit's World: its blocks and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();
	public final List<Material> drops = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location location) {
		return blocks.computeIfAbsent(location, Block::new);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		// Only records the material; unlike Bukkit, no item entity is spawned.
		drops.add(item.getType());
	}

}
