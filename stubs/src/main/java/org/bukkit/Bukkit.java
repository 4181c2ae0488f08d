package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit API, not the real one: the static access to the running server.
 */
public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/**
	 * Printed once here; Bukkit sends to each player.
	 */
	public static int broadcastMessage(String message) {
		server.print("[broadcast] " + message);
		return server.getOnlinePlayers().size();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}
