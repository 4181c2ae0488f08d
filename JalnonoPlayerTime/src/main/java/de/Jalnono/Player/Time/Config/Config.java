package de.Jalnono.Player.Time.Config;

import de.Jalnono.Player.Time.Main.JalnonoPlayerTime;

import org.bukkit.plugin.Plugin;

public class Config {

    /**
     * Read once when the class loads, so the plugin must have set JalnonoPlayerTime.instance
     * before Config is first used.
     */
    static Plugin instance = JalnonoPlayerTime.instance;

    public static String prefix() {
        return instance.getConfig().getString("prefix").replaceAll("&", "§");
    }

    public static String noperm() {
        return instance.getConfig().getString("message.no permis").replaceAll("&", "§");
    }

   

}
