package org.bukkit.block;

/**
 * Stand-in for the Bukkit API, not the real one: a sign's state, whose lines reach the block
 * only through update().
 */
public class Sign extends BlockState {

	private final String[] lines;

	Sign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public String[] getLines() {
		return lines;
	}

	/** Writes the lines back, unless the sign is gone meanwhile. */
	public boolean update() {
		if (!(block.getState() instanceof Sign)) {
			return false;
		}
		block.setLines(lines);
		return true;
	}
}
