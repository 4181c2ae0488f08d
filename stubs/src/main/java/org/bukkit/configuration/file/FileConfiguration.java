package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API, not the real one: values under paths whose parts are split at '.',
 * read from and written to YAML by snakeyaml.
 */
public class FileConfiguration {

	final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public class Options {

		/** With true, each default not set yet is set, so that save() writes it too. */
		public Options copyDefaults(boolean value) {
			if (value) {
				for (Map.Entry<String, Object> entry : defaults.entrySet()) {
					if (get(entry.getKey()) == null) {
						set(entry.getKey(), entry.getValue());
					}
				}
			}
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The map that holds the path's last part, made on the way where create is true. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> section = root;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1 && section != null; i++) {
			Object next = section.get(parts[i]);
			if (!(next instanceof Map) && create) {
				next = new LinkedHashMap<String, Object>();
				section.put(parts[i], next);
			}
			section = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return section;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	/**
	 * Defaults are not consulted here; Bukkit's get falls back to the default for an unset path.
	 */
	public Object get(String path) {
		Map<String, Object> section = section(path, false);
		return section == null ? null : section.get(last(path));
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		Map<String, Object> section = section(path, value != null);
		if (value != null) {
			section.put(last(path), value);
		} else if (section != null) {
			section.remove(last(path));
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** A new list, empty where the path holds none. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object value : (List<?>) get(path)) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
