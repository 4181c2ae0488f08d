package ru.tehkode.permissions.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.Server;

import ru.tehkode.permissions.PermissionManager;

/**
 * Stand-in for PermissionsEx, not the real one: each server started gets a manager of its own,
 * kept in memory.
 */
public class PermissionsEx {

	private static Server server;
	private static PermissionManager manager;

	public static PermissionManager getPermissionManager() {
		if (server != Bukkit.getServer()) {
			server = Bukkit.getServer();
			manager = new PermissionManager();
		}
		return manager;
	}
}
