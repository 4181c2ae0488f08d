/*
 * Turns the plugin's one command into calls on the static helpers in Methods and Config. It picks
 * the action by argument count and first argument, and checks a separate permission node for each
 * action. Replies start with the configured prefix, and a refusal uses the configured
 * no-permission text.
 */
package de.Jalnono.Player.Rang.Time.Commands;

import de.Jalnono.Player.Rang.Time.Config.Config;
import de.Jalnono.Player.Rang.Time.Main.JalnonoPlayerRangTime;
import de.Jalnono.Player.Rang.Time.Methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /JalnonoPlayerRangTime, dispatching on argument count: none shows own time, one is
 * reload, help or a player name, two is reset or delrang, three is addrang.
 */
public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name is compared ignoring case; any other command name falls through to return true
		// with no reply.
		if(cmd.getName().equalsIgnoreCase("JalnonoPlayerRangTime")){
			if(args.length == 0){
				if(sender instanceof Player && sender.hasPermission("JalnonoPlayerRangTime.cmd.see.own")){
					// Only a player has a time of their own; the console is answered as without the permission.
					Methods.getowntime((Player)sender);	
				}else{
					sender.sendMessage(Config.prefix()+ " " +Config.noperm());	
				}
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.reload")){
						JalnonoPlayerRangTime.instance.reloadConfig();
						sender.sendMessage(Config.prefix() + " §c§lConfig reloadet!");
					}else{
						sender.sendMessage(Config.prefix()+ " " + Config.noperm());
					}
				}else if (args[0].equalsIgnoreCase("help")){
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.help")){
						sender.sendMessage(Config.prefix() + " §eVerwende: §c§l/MPRT [Spieler] §eoder §c§l/MPRT reload §e" +
								"oder §c§l/MPRT reset [Player] §eoder §c§l/MPRT §eoder §c§l/MPRT addRang [Rang] [Zeit]" +
								" §eoder §c§l/MPRT delRang [Rang] §eoder §c§l /MPRT Help");
					}else{
						sender.sendMessage(Config.prefix()+ " " + Config.noperm());
					}
				}else{
					// Any single argument other than reload or help is taken as a player name; a
					// name with no stored entry shows zero time, because getInt falls back to 0
					// for missing keys.
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.see.other")){
						Methods.gettime(Bukkit.getOfflinePlayer(args[0]), sender);
					}
				}
			}else if(args.length == 2){
				if(args[0].equalsIgnoreCase("reset")){
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.reset")){
						// Reset writes zeros for minutes, hours and days rather than removing the
						// entry, and the confirmation is sent whatever the result.
						Methods.resetTime(Bukkit.getOfflinePlayer(args[1]));
						sender.sendMessage(Config.prefix() + " §eSpielerdaten §c§lgelöscht!");
					}else{
						sender.sendMessage(Config.prefix()+ " " + Config.noperm());
					}
				}else if(args[0].equalsIgnoreCase("delrang")){
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.delrang")){
						Methods.remrang(args[1]);
						sender.sendMessage(Config.prefix()+" "+"§4Der Rang wurde erfolgreich gelöscht!");
					}
				}
			}else if(args.length == 3){
				if(args[0].equalsIgnoreCase("addrang")){
					if(sender.hasPermission("JalnonoPlayerRangTime.cmd.addrang")){
						// The time is a whole number of minutes, compared later against total
						// playtime in minutes, e.g. 1500 is one day and one hour; a non-numeric
						// value makes parseInt throw NumberFormatException before anything is
						// stored.
						Methods.addrang(args[1],Integer.parseInt(args[2]));
						sender.sendMessage(Config.prefix()+" "+"§2Der Rang wurde erfolgreich hinzugefügt!");
					}
				}
			}
		}
		// Returning true keeps Bukkit from printing the command's usage text, whichever branch
		// ran.
		return true;
	}

}
