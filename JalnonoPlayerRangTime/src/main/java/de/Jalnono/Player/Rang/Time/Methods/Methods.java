/*
 * Static helpers over the plugin config. Playtime is read from Player.<uuid>.m, .h and .t, rank
 * thresholds in minutes from rang.<name>, and the list updater names the ranks to check. addrang
 * and remrang keep rang and updater in step, and the two time readers fill message placeholders.
 * checkplayer converts stored time to total minutes and adds the highest reached PermissionsEx
 * group, using sortByValue for descending threshold order and getKeyFromValue to map a threshold
 * back to its rank.
 */
package de.Jalnono.Player.Rang.Time.Methods;

import de.Jalnono.Player.Rang.Time.Config.Config;
import de.Jalnono.Player.Rang.Time.Main.JalnonoPlayerRangTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Methods {
	/**
	 * The same one-time copy as in Config; JalnonoPlayerRangTime.instance must already be set when
	 * this class is first used.
	 */
	static Plugin instance = JalnonoPlayerRangTime.instance;
	
	public static void resetTime(OfflinePlayer p){
		instance.getConfig().set("Player."+p.getUniqueId().toString()+".m",0);
		instance.getConfig().set("Player."+p.getUniqueId().toString()+".t",0);
		instance.getConfig().set("Player."+p.getUniqueId().toString()+".h",0);
		instance.saveConfig();
	}
	
	public static void gettime(OfflinePlayer p, CommandSender sender){
		int Minute = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".m");
		int stunde = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".h");
		int Tage = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".t");
		// The & to § swap runs before the placeholders are replaced, and replaceAll treats its
		// first argument as a regex.
		sender.sendMessage(Config.prefix()+" "+instance.getConfig().getString("message.Spieler soviel Playertime").replaceAll("&", "§")
				.replaceAll("%minute%",Integer.toString(Minute))
				.replaceAll("%stunde%",Integer.toString(stunde))
				.replaceAll("%tage%",Integer.toString(Tage))
				.replaceAll("%player%",p.getName()));
	}
	
	public static void getowntime(Player p){
		int Minute = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".m");
		int stunde = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".h");
		int Tage = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".t");
		// Works like gettime but replies to the player themself, so %player% is left as it stands.
		p.sendMessage(Config.prefix()+" "+instance.getConfig().getString("message.Eigene Playertime").replaceAll("&", "§")
				.replaceAll("%minute%",Integer.toString(Minute))
				.replaceAll("%stunde%",Integer.toString(stunde))
				.replaceAll("%tage%",Integer.toString(Tage)));
	}
	
	public static void checkplayer(Player p){
		HashMap<String, Integer> rangs = new HashMap<String, Integer>();
		List<String> list = JalnonoPlayerRangTime.instance.getConfig().getStringList("updater");
		for(String rang : list){
			// A listed rank with no rang entry reads as 0 minutes and so counts as reached at
			// once.
			int Zeit = JalnonoPlayerRangTime.instance.getConfig().getInt("rang." + rang);
			rangs.put(rang, Zeit);
		}
		// Ranks ordered by required minutes, highest first
		Map<String, Integer> sortedRangs = sortByValue(rangs);
		Collection<Integer> dauer = sortedRangs.values();
		int Minute = instance.getConfig().getInt("Player." + p.getUniqueId().toString()+".m");
		int stunde = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".h");
		int Tage = instance.getConfig().getInt("Player."+p.getUniqueId().toString()+".t");
		// Total minutes, e.g. t=1, h=2, m=30 gives 1440 + 120 + 30 = 1590.
		int playtime = Tage*24*60 + stunde*60 + Minute;
		// Thresholds arrive highest first, so the first one not above playtime is the best rank
		// reached; with ranks at 60 and 600 and a playtime of 300, 600 is skipped and 60 is
		// chosen.
		for(int i : dauer){
			if(playtime < i){
				continue;
			}
			String rang = (String) getKeyFromValue(sortedRangs, i);
			// If the player already holds that best group, the search stops and lower ranks are
			// not added; at most one group is added per call.
			if(PermissionsEx.getPermissionManager().getUser(p.getUniqueId()).inGroup(rang)){
				return;
			}else{
				PermissionsEx.getPermissionManager().getUser(p.getUniqueId()).addGroup(rang);
				p.sendMessage(Config.prefix()+" "+JalnonoPlayerRangTime.instance.getConfig().getString("message.message bei anderung").replaceAll("&", "§")
						.replaceAll("%rang%",rang));
				if(Config.msg()){
					Bukkit.broadcastMessage(Config.prefix()+" "+JalnonoPlayerRangTime.instance.getConfig().getString("message.broadcastmessage bei aenderung").replaceAll("&", "§")
							.replaceAll("%rang%",rang)
							.replaceAll("%player%",p.getName()));
				}
				return;
			}
		}
	}
	/**
	 * Returns the first key in the map's iteration order whose value equals the given one, or
	 * null; ranks that share a time therefore resolve to the same key.
	 */
	public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
              if (hm.get(o).equals(value)) {
                return o;
              }
        }
        return null;
  }
	
	public static void addrang(String rang,int Zeit){
		JalnonoPlayerRangTime.instance.getConfig().set("rang." + rang, Zeit);
		try{
			List<String> liste = JalnonoPlayerRangTime.instance.getConfig().getStringList("updater");
			// getStringList yields an empty list when updater is missing; the name is appended
			// even if it is already present, while rang.<name> is overwritten.
			liste.add(rang);
			JalnonoPlayerRangTime.instance.getConfig().set("updater", liste);
		}catch(Exception f){
			List<String> liste = new ArrayList<String>();
			liste.add(rang);
			JalnonoPlayerRangTime.instance.getConfig().set("updater", liste);
		}
		JalnonoPlayerRangTime.instance.saveConfig();
	}
	
	public static void remrang(String rang){
		// Setting the path to null removes the key from the config.
		JalnonoPlayerRangTime.instance.getConfig().set("rang." + rang, null);
		try{
			List<String> liste = JalnonoPlayerRangTime.instance.getConfig().getStringList("updater");
			// List.remove drops only the first matching entry.
			liste.remove(rang);
			JalnonoPlayerRangTime.instance.getConfig().set("updater", liste);
		}catch(Exception f){
			System.out.println("[JalnonoPlayerRankTime] can't read the list!");
		}
		JalnonoPlayerRangTime.instance.saveConfig();
	}
	private static Map<String, Integer> sortByValue(Map<String, Integer> unsortMap) {
		 
		// 1. Convert Map to List of Map
		List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(unsortMap.entrySet());
 
		// 2. Sort list with Collections.sort(), provide a custom Comparator
		Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> o1,
                                           Map.Entry<String, Integer> o2) {
				// Sorts ascending by required minutes and then reverses the list, so {A=60, B=600}
				// comes out as B, A; the LinkedHashMap below keeps that order.
				return (o1.getValue()).compareTo(o2.getValue());
			}
		});
		Collections.reverse(list);
		// 3. Loop the sorted list and put it into a new insertion order Map LinkedHashMap
		Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : list) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
 
		return sortedMap;
	}
}
