package de.Jalnono.Player.Signs.Main;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.BlockState;

public class Methods {

	/**
	 * Runs 20 ticks later, about one second at the normal 20 ticks per second.
	 */
	@SuppressWarnings("deprecation")
	public static void update(final OfflinePlayer p) {
		JalnonoPlayerSigns.instance.getServer().getScheduler().scheduleSyncDelayedTask(JalnonoPlayerSigns.instance, new Runnable() {
			public void run() {
				Methods.updatesign(p);
			}
		}, 20L);
	}
	
	public static void updatesign(OfflinePlayer k) {
		List<Location> signlist;
		try {
			// A player with no name makes this throw, and the update is skipped.
			signlist = Sign.getSignlist(k.getName().toLowerCase());
		} catch (Exception l) {
			return;
		}
		for (Location loc : signlist) {
			try {
				BlockState state = loc.getBlock().getState();
				// A stored location with no sign on it is dropped from the list.
				if (!(state instanceof org.bukkit.block.Sign)) {
					Sign.removesign(k.getName(), loc);
					continue;
				}
				org.bukkit.block.Sign s = (org.bukkit.block.Sign) state;
				s.setLine(1, "§2" + k.getName());
				if (k.isOnline()) {
					s.setLine(2, "§aOnline");
					s.setLine(3, "");
					s.update();
				} else if (!k.isOnline()) {
					s.setLine(2, "§cOnline: zul.:");
					s.setLine(3, "§c" + Player.gettime(k));
					s.update();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure on one sign removes its entry so it is not retried on every update; one
				// in a world that is not loaded stays stored for when it is.
				if (loc.getWorld() != null) {
					Sign.removesign(k.getName(), loc);
				}
			}
		}
	}
}
