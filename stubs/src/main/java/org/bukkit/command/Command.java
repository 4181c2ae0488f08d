package org.bukkit.command;

/**
 * Stand-in for the Bukkit API, not the real one: a command under its plugin.yml name.
 */
public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
