package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;

/**
 * Base of a plug-in's tests: starts the stand-in server on the module's own classes, in the tests'
 * working folder, and plays the players' and the console's part with console lines.
 */
public abstract class PluginTest {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/** Null until the first run, so that a test may write the plug-in's files before. */
	protected Server server;

	@BeforeEach
	void clean() {
		delete(new File("plugins"));
		delete(new File("world"));
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	/** Runs the console lines, starting the server first if need be, and returns what they print. */
	protected String run(String... lines) throws Exception {
		if (server == null) {
			server = new Server(new PrintStream(printed, true, "UTF-8"), new File(System.getProperty("plugin")));
		}
		printed.reset();
		for (String line : lines) {
			server.run(line);
		}
		return printed.toString("UTF-8");
	}

	protected static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
}
