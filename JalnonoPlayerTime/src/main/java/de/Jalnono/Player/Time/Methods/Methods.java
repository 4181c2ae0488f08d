/*
 * Reads and writes the per-player play-time counters kept in the plugin config under
 * Player.<uuid>.m, .h and .t. resetTime zeroes all three and saves at once. gettime and getowntime
 * read the counters and fill the minute, hour and day placeholders of a configured message;
 * gettime also inserts the player's name and replies to whoever asked.
 */
package de.Jalnono.Player.Time.Methods;

import de.Jalnono.Player.Time.Config.Config;
import de.Jalnono.Player.Time.Main.JalnonoPlayerTime;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Methods {

    /**
     * Copied when the class is first initialised, which happens on the first command call into
     * Methods, after onEnable has set the field.
     */
    static Plugin instance = JalnonoPlayerTime.instance;

    public static void resetTime(OfflinePlayer p) {

        instance.getConfig().set("Player." + p.getUniqueId().toString() + ".m", 0);
        instance.getConfig().set("Player." + p.getUniqueId().toString() + ".t", 0);
        instance.getConfig().set("Player." + p.getUniqueId().toString() + ".h", 0);
        

        instance.saveConfig();

    }

    public static void gettime(OfflinePlayer p, CommandSender sender) {

        int Minute = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".m");
        int stunde = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".h");
        int Tage = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".t");

        // Colour codes are converted before the placeholders are filled, so the numbers and the
        // name go in as plain text.
        sender.sendMessage(Config.prefix() + " " + (instance.getConfig().getString("message.Spieler soviel Playertime").replaceAll("&", "§").replaceAll("%minute%", Integer.toString(Minute))).replaceAll("%stunde%", Integer.toString(stunde)).replaceAll("%tage%", Integer.toString(Tage)).replaceAll("%player%", p.getName()));

    }

    public static void getowntime(Player p) {

        int Minute = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".m");
        int stunde = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".h");
        int Tage = instance.getConfig().getInt("Player." + p.getUniqueId().toString() + ".t");

        p.sendMessage(Config.prefix() + " " + (instance.getConfig().getString("message.Eigene Playertime").replaceAll("&", "§").replaceAll("%minute%", Integer.toString(Minute))).replaceAll("%stunde%", Integer.toString(stunde)).replaceAll("%tage%", Integer.toString(Tage)));

    }
}
