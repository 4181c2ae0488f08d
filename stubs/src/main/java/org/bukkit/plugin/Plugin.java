package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API, not the real one.
 */
public interface Plugin {

	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();

	Server getServer();
}
