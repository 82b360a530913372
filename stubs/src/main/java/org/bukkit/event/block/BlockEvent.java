// Stand-in for Bukkit's BlockEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Extends no Event class, unlike Bukkit's.
 */
public class BlockEvent {

	private final Block block;

	public BlockEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

}
