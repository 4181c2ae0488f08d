/*
 * Plugin entry point. On enable it publishes itself as the shared instance, adds the default
 * messages and registers the listener and the command. It saves the sign store on enable and on
 * disable. The sign store is one static YAML configuration that the Sign class edits in place.
 */
package de.Jalnono.Player.Signs.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnonoPlayerSigns extends JavaPlugin {

	public static Plugin instance;

	@Override
	public void onEnable() {
		// Must come first: Config reads this field in its static initialisers, and Methods reaches
		// the scheduler through it.
		instance = this;
		System.out.println("[JalnonoPlayerSigns] erfolgreich geladen.");
		initConfig();
		PluginManager pm = Bukkit.getServer().getPluginManager();
		
		pm.registerEvents(new Events(), instance);
		saveSignFile();
		getCommand("JalnonoPlayerSigns").setExecutor(new CMD());
	}

	@Override
	public void onDisable() {
		saveSignFile();
		System.out.println("[JalnonoPlayerSigns] erfolgreich beendet.");
	}

	private void initConfig() {
		reloadConfig();
		getConfig().addDefault("prefix", "&7[&2JalnonoPlayerSigns&7]");
		getConfig().addDefault("messages.keine Rechte", "&4Dazu hast Du keine Rechte!");
		// Defaults fill only missing keys, so edited messages survive, and copyDefaults makes
		// saveConfig write them out.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Loaded when the class initialises, from a path relative to the server's working directory.
	 */
	public static File Signfile = new File("plugins/JalnonoPlayerSigns", "Signs.yml");
	public static FileConfiguration Sign = YamlConfiguration.loadConfiguration(Signfile);
	
	/**
	 * A failed write is only printed; the data stays in memory and the next save tries again.
	 */
	public static void saveSignFile()
	{
	try
	{
	Sign.save(Signfile);
	}
	catch (IOException e)
	{
	e.printStackTrace();
	}
	}
}
