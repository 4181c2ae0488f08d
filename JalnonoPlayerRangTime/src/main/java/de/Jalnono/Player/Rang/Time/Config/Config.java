/*
 * Reads the prefix, the no-permission text and the broadcast switch from the live config on each
 * call, turning & into § so colour codes apply.
 */
package de.Jalnono.Player.Rang.Time.Config;

import de.Jalnono.Player.Rang.Time.Main.JalnonoPlayerRangTime;

import org.bukkit.plugin.Plugin;

public class Config {
	/**
	 * Copied once when the class initialises, so its first use must come after onEnable has set
	 * the plugin instance.
	 */
	static Plugin instance = JalnonoPlayerRangTime.instance;
	
	public static String prefix(){
		return instance.getConfig().getString("prefix").replaceAll("&", "§");
	}
	public static String noperm(){
		return instance.getConfig().getString("message.no permis").replaceAll("&", "§");
	}
	
	public static boolean msg(){
		return instance.getConfig().getBoolean("message.broadcastmessage bei aenderung(true/false)");
	}
}
