/*
 * Reads the chat prefix and the no-permission text from the plugin config, turning each & into the
 * § colour marker, so "&7[" becomes "§7[".
 */
package de.Jalnono.Player.Signs.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {
	
	/**
	 * Set once at class load, so this class must not be used before onEnable has set instance.
	 */
	static Plugin plugin = JalnonoPlayerSigns.instance;
	static FileConfiguration config = plugin.getConfig();
	
	public static String prefix() {
		return config.getString("prefix").replaceAll("&", "§");
	}
	
	public static String noperms() {
		return plugin.getConfig().getString("messages.keine Rechte").replaceAll("&", "§");
	}

}
