package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API, not the real one: runs tasks on the server's ticks; a delay of 0
 * means the next tick.
 */
public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	private static class Task {
		Runnable runnable;
		long next, period;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, -1);
	}

	/** A period below 1 runs the task once. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		// A period of 0 runs the task once here, where CraftBukkit repeats it each tick.
		task.next = currentTick + Math.max(1, delay);
		task.period = period;
		tasks.add(task);
		return ++lastId;
	}

	/** Runs the tasks that are due, once a tick. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next != currentTick) {
				continue;
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().print(e);
			}
		}
	}
}
