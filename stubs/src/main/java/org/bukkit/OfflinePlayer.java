package org.bukkit;

import java.util.UUID;

/**
 * Stand-in for the Bukkit API, not the real one: a player the server knows, online or not.
 */
public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();

	boolean isOnline();

	/** 0 for a player who never played, else the time of the last join or quit in milliseconds. */
	long getLastPlayed();
}
