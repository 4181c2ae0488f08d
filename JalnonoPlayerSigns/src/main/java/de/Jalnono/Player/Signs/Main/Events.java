/*
 * Keeps player-status signs in step with Bukkit events. Joins and quits queue a refresh of that
 * player's signs. Writing [MPS] on a sign's second line registers the sign and fills in the status
 * at once. Breaking a status sign unregisters it. Both sign paths check a permission and reply
 * behind the configured prefix.
 */
package de.Jalnono.Player.Signs.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Methods.update(e.getPlayer());
	}
	@EventHandler
	public void onquit(PlayerQuitEvent e) {
		Methods.update(e.getPlayer());
	}
	
	@EventHandler
	public void onSignchange(SignChangeEvent e) {
		org.bukkit.entity.Player p = e.getPlayer();
		// Bukkit lines are zero-based, so this is the second visible line and the name sits in the
		// third; "Admin / [MPS] / Steve / " becomes "Admin / §2Steve / §aOnline / " for an online
		// Steve.
		if(e.getLine(1).equalsIgnoreCase("[MPS]")){
			if(p.hasPermission("JalnonoPlayerSigns.create")){
				if(!e.getLine(2).isEmpty()){
					Sign.addSpielersign(e.getLine(2), e.getBlock().getLocation());
					// The queued refresh runs 20 ticks later and rewrites every stored sign of
					// that player, this one included.
					Methods.update(Bukkit.getOfflinePlayer(e.getLine(2)));
					p.sendMessage(Config.prefix() + " §c§lPlayer-Sign erstellt!");
					OfflinePlayer k =Bukkit.getOfflinePlayer(e.getLine(2));
					if(k.isOnline()){
						e.setLine(1, "§2" + k.getName());
						e.setLine(2, "§aOnline");
						e.setLine(3, "");
					}else{
						e.setLine(1, "§2" + k.getName());
						e.setLine(2, "§cOnline: zul.:");
						e.setLine(3, "§c"+ Player.gettime(k));
					}
				}else{
					p.sendMessage(Config.prefix() + " §eBitte gebe einen §c§lSpielername §ein die §c§l3. Zeile §eein!");
					e.setCancelled(true);
					e.getBlock().breakNaturally();
				}
			}else{
				// Without the create permission only this message is sent; nothing is stored and
				// the text stays as typed.
				p.sendMessage(Config.prefix() + " " + Config.noperms());
			}
		}
	}
	
	
	@EventHandler
	public void onBreakSign(BlockBreakEvent e) {
		org.bukkit.entity.Player p = e.getPlayer();
		
		if(e.getBlock().getState() instanceof org.bukkit.block.Sign) {
			org.bukkit.block.Sign s = (org.bukkit.block.Sign) e.getBlock().getState();
			// Status signs are recognised only by these exact third-line texts, the same ones
			// onSignchange and updatesign write.
			if(s.getLine(2).equalsIgnoreCase("§aOnline") || s.getLine(2).equalsIgnoreCase("§cOnline: zul.:")){
				if(p.hasPermission("JalnonoPlayerSigns.remove")){
					try {
						// strip the "§2" colour prefix, keeping any '2' in the name itself
						String[] namemit = s.getLine(1).split("2", 2);
						String name = namemit[1];
						Sign.removesign(name, s.getLocation());
						p.sendMessage(Config.prefix() + " §c§lPlayer-Sign gelöscht!");
					} catch (Exception k) {
					}
				}else{
					// Cancelling keeps the block, so a player without the remove permission cannot
					// destroy a status sign.
					e.setCancelled(true);
					p.sendMessage(Config.prefix() + " " + Config.noperms());
				}
			}
		}
	}
}
