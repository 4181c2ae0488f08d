package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server, not the real one: loads one plug-in, a jar or a classes folder,
 * by its plugin.yml. It looks in the plug-in before the server, so the plug-in's classes and their
 * static fields are its own.
 */
public class PluginClassLoader extends URLClassLoader {

	final File dataFolder;
	/** The plug-in's commands under their lower-cased names and aliases. */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public PluginClassLoader(File file) throws Exception {
		super(new URL[] { file.toURI().toURL() }, PluginClassLoader.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		dataFolder = new File("plugins", (String) description.get("name"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (String name : declared.keySet()) {
			PluginCommand command = new PluginCommand(name);
			commands.put(name.toLowerCase(), command);
			if (declared.get(name) != null && declared.get(name).get("aliases") != null) {
				for (Object alias : (List<Object>) declared.get(name).get("aliases")) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		plugin = (JavaPlugin) loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
