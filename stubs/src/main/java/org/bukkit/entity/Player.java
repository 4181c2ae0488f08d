package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API, not the real one: a player in offline mode, online or not, whose
 * messages are printed on the console as "[NAME] text".
 */
public class Player implements OfflinePlayer, CommandSender {

	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<>();
	private boolean online, op;
	private long lastPlayed;

	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	/** Joins or quits now. */
	public void setOnline(boolean online) {
		this.online = online;
		lastPlayed = System.currentTimeMillis();
	}

	public long getLastPlayed() {
		return lastPlayed;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase());
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}
}
