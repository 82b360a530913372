// Stand-in for Bukkit's BlockRedstoneEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {

	private int newCurrent;

	/**
	 * Has no old current, unlike Bukkit's.
	 */
	public BlockRedstoneEvent(Block block, int newCurrent) {
		super(block);
		this.newCurrent = newCurrent;
	}

	public int getNewCurrent() {
		return newCurrent;
	}

	public void setNewCurrent(int newCurrent) {
		this.newCurrent = newCurrent;
	}

}
