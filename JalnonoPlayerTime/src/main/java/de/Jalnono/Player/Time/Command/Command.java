/*
 * Routes the plugin's one command by argument count. With no arguments it shows the sender their
 * own play time. With one it reloads the config, prints usage or shows a named player's time. With
 * two it clears a named player's time when the first word is reset. Each branch checks its own
 * permission before calling into Methods or the plugin instance, and the method always returns
 * true, so the server never prints the command's usage line.
 */
package de.Jalnono.Player.Time.Command;

import de.Jalnono.Player.Time.Config.Config;
import de.Jalnono.Player.Time.Main.JalnonoPlayerTime;
import de.Jalnono.Player.Time.Methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /JalnonoPlayerTime: no args shows own time, one arg is reload, help or a player name,
 * two args with "reset" clears a player's time.
 */
public class Command implements CommandExecutor {

    
    /**
     * Bukkit.getOfflinePlayer(String) looks a player up by name and is deprecated, so this
     * silences the warning for both lookups below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {

    
        if (cmd.getName().equalsIgnoreCase("JalnonoPlayerTime")) {

            if (args.length == 0) {
                if (sender instanceof Player && sender.hasPermission("JalnonoPlayerTime.cmd.see.own")) {
                    // Only a player has a time of their own; the console is answered as without
                    // the permission.
                    Methods.getowntime((Player) sender);
                } else {
                    sender.sendMessage(Config.prefix() + " " + Config.noperm());
                }
            } else if (args.length == 1) {

                // Sub-command words are matched ignoring case, so RELOAD and Reload both reload,
                // and any other single word is taken as a player name.
                if (args[0].equalsIgnoreCase("reload")) {
                    if (sender.hasPermission("JalnonoPlayerTime.cmd.reload")) {
                        // Rereads config.yml from disk, replacing the in-memory copy that the
                        // minute counter and every time lookup use.
                        JalnonoPlayerTime.instance.reloadConfig();
                    sender.sendMessage(Config.prefix() + " §c§lConfig reloadet!");
                        
                    } else {
                        sender.sendMessage(Config.prefix() + " " + Config.noperm());
                    }
                } else if (args[0].equalsIgnoreCase("help")) {
                    if (sender.hasPermission("JalnonoPlayerTime.cmd.help")) {
                        sender.sendMessage(Config.prefix() + " §eVerwende: §c§l/MPT [Spieler] §eoder §c§l/MPT reload §e"
                                + "oder §c§l/MPT reset [Player] §eoder §c§l/MPT §eoder §c§l /MPT Help");
                    } else {
                        sender.sendMessage(Config.prefix() + " " + Config.noperm());
                    }
                } else {
                    if (sender.hasPermission("JalnonoPlayerTime.cmd.see.other")) {
                        // The player does not need to be online; a name with no stored entry reads
                        // as 0 days, 0 hours and 0 minutes.
                        Methods.gettime(Bukkit.getOfflinePlayer(args[0]), sender);
                    }
                }

            } else if (args.length == 2) {

                if (args[0].equalsIgnoreCase("reset")) {
                    if (sender.hasPermission("JalnonoPlayerTime.cmd.reset")) {
                        Methods.resetTime(Bukkit.getOfflinePlayer(args[1]));
                        sender.sendMessage(Config.prefix() + " §eSpielerdaten §c§lgelöscht!");
                    } else {
                        sender.sendMessage(Config.prefix() + " " + Config.noperm());
                    }
                }
                
            }

          
        }

        return true;

    }
}
