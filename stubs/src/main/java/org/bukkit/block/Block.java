package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Stand-in for the Bukkit API, not the real one: a block of a world, a sign or air.
 */
public class Block {

	private final World world;
	private final String key;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.key = x + " " + y + " " + z;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** A copy of the block's state; for a sign, its lines as they are now. */
	public BlockState getState() {
		String[] lines = world.signs.get(key);
		return lines == null ? new BlockState(this) : new Sign(this, lines.clone());
	}

	/** Makes the block a sign with these lines. */
	public void setLines(String[] lines) {
		world.signs.put(key, lines.clone());
	}

	public boolean breakNaturally() {
		return world.signs.remove(key) != null;
	}
}
