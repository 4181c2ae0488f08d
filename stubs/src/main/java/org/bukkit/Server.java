/*
 * Runs a console-driven server for the plug-in tests. The constructor loads jars from plugins/ in
 * name order plus any extra files, collects their commands, and enables every plug-in before any
 * line runs. The main method ticks every 50 ms and, between ticks, hands each queued stdin line to
 * run, which acts out joins, quits, commands, sign edits, breaks and ticks, printing results to
 * the given stream. A stop line disables the plug-ins and saves the world. Unlike Bukkit, whose
 * Server is an interface, this is a class driven by such scripted lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server, not the real one: a console server with one world, "world",
 * in offline mode. It loads the plug-ins, ticks 20 times a second, and between two ticks runs
 * each line typed on the console, with which a person plays the players' and the server's part
 * (README.md lists the lines).
 */
public class Server {

	private final PrintStream out;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final World world;
	/** Every player met so far, under the lower-cased name. */
	private final Map<String, Player> players = new LinkedHashMap<>();
	/** The commands under their lower-cased names and aliases. */
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/**
	 * Loads every jar in plugins/ under the working folder, then each jar or classes folder
	 * given, and enables them.
	 */
	public Server(PrintStream out, File... more) throws Exception {
		this.out = out;
		this.world = new World("world");
		Bukkit.server = this;
		List<File> files = new ArrayList<>();
		File[] found = new File("plugins").listFiles();
		if (found != null) {
			Arrays.sort(found);
			for (File file : found) {
				if (file.getName().endsWith(".jar")) {
					files.add(file);
				}
			}
		}
		files.addAll(Arrays.asList(more));
		for (File file : files) {
			PluginClassLoader loader = new PluginClassLoader(file);
			commands.putAll(loader.commands);
			plugins.add(loader.plugin);
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread console = new Thread() {

			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						lines.add(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		console.setDaemon(true);
		console.start();
		for (long next = System.currentTimeMillis();; next += 50) {
			server.tick();
			for (String line = lines.poll(); line != null; line = lines.poll()) {
				if (!server.run(line)) {
					return;
				}
			}
			Thread.sleep(Math.max(0, next + 50 - System.currentTimeMillis()));
		}
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean run(String line) throws IOException {
		String[] words = line.trim().split(" +", 6);
		try {
			if (words[0].startsWith("/")) {
				command(console, line.trim());
			} else if (words[0].equals("as")) {
				command(getOfflinePlayer(words[1]), line.trim().split(" +", 3)[2]);
			} else if (words[0].equals("join")) {
				getOfflinePlayer(words[1]).setOnline(true);
				pluginManager.callEvent(new PlayerJoinEvent(getOfflinePlayer(words[1])));
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(getOfflinePlayer(words[1])));
				getOfflinePlayer(words[1]).setOnline(false);
			} else if (words[0].equals("op")) {
				getOfflinePlayer(words[1]).setOp(true);
			} else if (words[0].equals("perm")) {
				getOfflinePlayer(words[1]).addPermission(words[2]);
			} else if (words[0].equals("sign")) {
				Block block = block(words, 2);
				String[] lines = { "", "", "", "" };
				block.setLines(lines);
				String[] typed = words[5].split("\\|", -1);
				System.arraycopy(typed, 0, lines, 0, Math.min(4, typed.length));
				SignChangeEvent event = new SignChangeEvent(block, getOfflinePlayer(words[1]), lines);
				pluginManager.callEvent(event);
				if (!event.isCancelled() && block.getState() instanceof Sign) {
					block.setLines(lines);
				}
			} else if (words[0].equals("break")) {
				BlockBreakEvent event = new BlockBreakEvent(block(words, 2), getOfflinePlayer(words[1]));
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					event.getBlock().breakNaturally();
				}
			} else if (words[0].equals("look")) {
				BlockState state = block(words, 1).getState();
				print(state instanceof Sign ? String.join("|", ((Sign) state).getLines()) : "no sign");
			} else if (words[0].equals("tick")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					tick();
				}
			} else if (words[0].equals("stop")) {
				for (JavaPlugin plugin : plugins) {
					plugin.onDisable();
				}
				world.save();
				return false;
			} else if (!words[0].isEmpty()) {
				print("Unknown line: " + line);
			}
		} catch (IndexOutOfBoundsException | NumberFormatException e) {
			print("Unknown line: " + line);
		}
		return true;
	}

	private Block block(String[] words, int from) {
		return new Block(world, Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	/** A command typed with its slash, run by its plug-in's executor. */
	private void command(CommandSender sender, String typed) {
		String[] words = typed.substring(1).split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			print(e);
		}
	}

	public void tick() {
		scheduler.tick();
	}

	public void print(String text) {
		out.println(text);
	}

	public void print(Throwable e) {
		e.printStackTrace(out);
	}

	/** The player of that name, met now if not before. */
	public Player getOfflinePlayer(String name) {
		if (!players.containsKey(name.toLowerCase())) {
			players.put(name.toLowerCase(), new Player(name));
		}
		return players.get(name.toLowerCase());
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
