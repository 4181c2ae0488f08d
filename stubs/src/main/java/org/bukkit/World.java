package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API, not the real one: a world whose only blocks are signs, kept in
 * NAME/signs.yml under the working folder from one start of the server to the next.
 */
public class World {

	private final String name;
	private final File file;
	/** The four lines of each sign in this world, under its block's "x y z". */
	public final Map<String, String[]> signs = new HashMap<>();

	public World(String name) throws IOException {
		this.name = name;
		this.file = new File(name, "signs.yml");
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, List<String>> saved = new Yaml().load(in);
				for (Map.Entry<String, List<String>> sign : saved.entrySet()) {
					signs.put(sign.getKey(), sign.getValue().toArray(new String[4]));
				}
			}
		}
	}

	public String getName() {
		return name;
	}

	public void save() throws IOException {
		Map<String, List<String>> saved = new TreeMap<>();
		for (Map.Entry<String, String[]> sign : signs.entrySet()) {
			saved.put(sign.getKey(), Arrays.asList(sign.getValue()));
		}
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml().dump(saved, out);
		}
	}
}
