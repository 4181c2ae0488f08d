/*
 * Entry point of the plugin: on enable it publishes itself in a static field, registers the
 * command executor, writes the default messages into the config and starts a repeating task. The
 * task keeps each online player's playtime under Player.<uuid> as minutes, hours and days. It
 * passes players without the except permission to Methods.checkplayer for rank promotion.
 */
package de.Jalnono.Player.Rang.Time.Main;

import de.Jalnono.Player.Rang.Time.Commands.Commands;
import de.Jalnono.Player.Rang.Time.Methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnonoPlayerRangTime extends JavaPlugin{
public static Plugin instance;
	
	@Override
	public void onEnable(){
		// Set first, because Config and Methods copy this field into their own static fields when
		// they are first used.
		instance = this;
		getCommand("JalnonoPlayerRangTime").setExecutor(new Commands());

		System.out.println("[JalnonoPlayerRangTime] Plugin enabled");
				
			initConfig();
			sched();
	}
	
	private void initConfig() {
		reloadConfig();
		getConfig().addDefault("prefix","&7[&2JalnonoPlayerRangTime&7]");
		getConfig().addDefault("message.no permis", "&c&lDazu hast du keine Rechte!");
		getConfig().addDefault("message.Spieler soviel Playertime","&c&l%player% &ehat schon &c&l%tage% Tag(e)&e, &c&l%stunde% Stunde(n) &eund &c&l%minute% Minute(n) auf diesem Server gespielt!");
	    getConfig().addDefault("message.Eigene Playertime","&c&lDu &ehast schon &c&l%tage% Tag(e)&e, &c&l%stunde% Stunde(n) &eund &c&l%minute% Minute(n) auf diesem Server gespielt!");
	    getConfig().addDefault("message.broadcastmessage bei aenderung(true/false)",true);
	    getConfig().addDefault("message.broadcastmessage bei aenderung","&c&l%player% &eist jetzt &c&l%rang%&e!");
	    getConfig().addDefault("message.message bei anderung","&eDu bist jetzt &c&l%rang%&e!");
	    // copyDefaults(true) fills in only paths missing from the loaded file, so edited messages
	    // are kept, and saveConfig writes the merged result back.
	    getConfig().options().copyDefaults(true);
	    this.saveConfig();
	}
	
	private void sched(){

		// Every minute: add one minute of playtime to each online player and check for rank upgrades
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
		    @SuppressWarnings("deprecation")
			@Override
		    public void run() {
		    	// The task starts with no delay and repeats every 20*60 ticks, which is one minute
		    	// at 20 ticks per second.
		    	for(Player p : Bukkit.getOnlinePlayers()){
		    		int Minute, stunde, Tage;
		    		String uuid = p.getUniqueId().toString();
		    		Minute = instance.getConfig().getInt("Player." + uuid+".m");
		    		Minute++;
		    		// Carry works as on a clock: 60 minutes become one hour and 24 hours one day,
		    		// e.g. m=59, h=23, t=2 becomes m=0, h=0, t=3.
		    		if(Minute >= 60){
		    			Minute = 0;
		    			stunde = instance.getConfig().getInt("Player." + uuid+".h");
		    			stunde++;
		    			instance.getConfig().set("Player." + uuid+".m",Minute);
		    			if(stunde >= 24){
		    				stunde = 0;
			    			Tage = instance.getConfig().getInt("Player." + uuid+".t");
			    			Tage++;
			    			instance.getConfig().set("Player." + uuid+".h",stunde);
			    			instance.getConfig().set("Player." + uuid+".t",Tage);
		    			}else{
		    				instance.getConfig().set("Player." + uuid+".h",stunde);
		    			}
		    		}
		    		else{ instance.getConfig().set("Player." + uuid+".m",Minute);}
		    		// Players with the except permission still gain playtime; only the rank check
		    		// is skipped for them.
		    		if(p.hasPermission("JalnonoPlayerRangTime.except")){
		    		}else{
		    			Methods.checkplayer(p); 
		    		}
		    		// Written to disk after each player, so the counts persist across restarts.
		    		instance.saveConfig();
		    	}
		    }
		}, 0L, 20*60L);
	}

}
