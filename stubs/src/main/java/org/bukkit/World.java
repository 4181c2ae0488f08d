package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bukkit API, not the real one: a world whose only blocks are signs.
 */
public class World {

	private final String name;
	/** The four lines of each sign in this world, under its block's "x y z". */
	public final Map<String, String[]> signs = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
