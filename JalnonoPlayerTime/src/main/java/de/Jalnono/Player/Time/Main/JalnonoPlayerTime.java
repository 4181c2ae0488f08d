/*
 * Starts the plugin. onEnable publishes it in the static instance field, registers the command
 * executor, writes config defaults and starts a repeating task that counts play time. Times live
 * in the plugin config under Player.<uuid> as separate minute, hour and day counters. The task
 * advances these once a minute for each online player and saves them to disk. Config and Methods
 * copy the static instance when their classes load, so it must be set before the command can first
 * run.
 */
package de.Jalnono.Player.Time.Main;

import de.Jalnono.Player.Time.Command.Command;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnonoPlayerTime extends JavaPlugin {

    public static Plugin instance;

    @Override
    public void onEnable() {

        instance = this;
                
        getCommand("JalnonoPlayerTime").setExecutor(new Command());
                
        System.out.println("[JalnonoPlayerTime] Plugin enabled");
        
        // initConfig runs before sched, so the counter starts on a config already loaded from
        // disk.
        initConfig();
        sched();
    }

    private void initConfig() {
        // Loads the existing file first, so the defaults below only fill gaps and saveConfig keeps
        // the stored player times.
        reloadConfig();
        getConfig().addDefault("prefix", "&7[&2MinoriaPlayerTime&7]");
        getConfig().addDefault("message.no permis", "&c&lDazu hast du keine Rechte!");

        getConfig().addDefault("message.Spieler soviel Playertime", "&c&l%player% &ehat schon &c&l%tage% Tag(e)&e, &c&l%stunde% Stunde(n) &eund &c&l%minute% Minute(n) auf diesem Server gespielt!");
        getConfig().addDefault("message.Eigene Playertime", "&c&lDu &ehast schon &c&l%tage% Tag(e)&e, &c&l%stunde% Stunde(n) &eund &c&l%minute% Minute(n) auf diesem Server gespielt!");

        getConfig().options().copyDefaults(true);
        saveConfig();
        
    
    }
    
    private void sched() {
        // Every minute (1200 ticks), add one minute of play time to each online player
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {

                    String uuid = p.getUniqueId().toString();

                    int Minute = instance.getConfig().getInt("Player." + uuid + ".m");

                    Minute++;

                    // Carries minutes into hours and hours into days. For example, m=59, h=23, t=2
                    // becomes m=0, h=0, t=3 on the next run. A missing key reads as 0, so a new
                    // player starts at m=1.
                    if (Minute >= 60) {
                        
                        int Stunde = instance.getConfig().getInt("Player." + uuid + ".h");
                        
                        Minute = 0;
                        Stunde++;
                        
                        
                        instance.getConfig().set("Player." + uuid + ".m", Minute);
                        
                        if(Stunde >= 24) {
                            
                            int Tage = instance.getConfig().getInt("Player." + uuid + ".t");
                            Tage++;
                            Stunde = 0;
                         
                            
                            instance.getConfig().set("Player." + uuid + ".h", Stunde);
                            instance.getConfig().set("Player." + uuid + ".t", Tage);
                            
                        } else {
                        
                        instance.getConfig().set("Player." + uuid + ".h", Stunde);
                        
                        
                    }
                    
                    }else{
                    instance.getConfig().set("Player." + uuid + ".m", Minute);
                    
                }
            }
                // Saved once per run after every online player is updated, so each minute costs
                // one file write however many players are online.
                instance.saveConfig();
        }
        },0L, 1200L);

    }

}
