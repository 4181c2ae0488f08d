package org.bukkit.block;

import org.bukkit.Location;

/**
 * Stand-in for the Bukkit API, not the real one: a copy of a block's state.
 */
public class BlockState {

	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
