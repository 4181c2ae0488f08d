/*
 * Records which sign locations belong to which player in the shared YAML sign store and saves each
 * change at once. The active methods key entries by the lowercased name and keep each location as
 * a "world x y z" string. The methods ending in 1 keep a whole Location list under the unmodified
 * name as one Java-serialized string.
 */
package de.Jalnono.Player.Signs.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Sign {
	
	public static void addSpielersign(String name, Location loc){	
			String key = name.toLowerCase();
			try{
				List<String> signlist = JalnonoPlayerSigns.Sign.getStringList(key);
				// Block locations give whole-number doubles, as in "world 10.0 64.0 -5.0"; adding
				// the same location twice stores it twice.
				signlist.add(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
				JalnonoPlayerSigns.Sign.set(key,signlist);
				JalnonoPlayerSigns.saveSignFile();	
		}catch(Exception k){
			List<String> signlist = new ArrayList<>();
			signlist.add(loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
			JalnonoPlayerSigns.Sign.set(key,signlist);
			JalnonoPlayerSigns.saveSignFile();
		}
	}
	
	public static void removesign(String name, Location loc) {
		String key = name.toLowerCase();
		List<String> signlist = JalnonoPlayerSigns.Sign.getStringList(key);
		String coords = loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ();
		// Only the first entry equal to the rebuilt string is removed; with no match the list is
		// saved unchanged.
		signlist.remove(coords);
		JalnonoPlayerSigns.Sign.set(key,signlist);
		JalnonoPlayerSigns.saveSignFile();
		
	}
	
	/**
	 * A name with no entries gives an empty list, and a malformed entry makes getloc throw, which
	 * updatesign catches.
	 */
	public static List<Location> getSignlist(String name) {
		String key = name.toLowerCase();
		List<String> signlist = JalnonoPlayerSigns.Sign.getStringList(key);
		List<Location> signloc = new ArrayList<>();
		for(String coords: signlist) {
			signloc.add(getloc(coords));
		}
		return signloc;
	}
	
	public static Location getloc(String coords) {
		// A world that is not loaded comes back as null, and updatesign then keeps the entry.
		World world = Bukkit.getWorld(coords.split(" ")[0]);
		double x = Double.parseDouble(coords.split(" ")[1]);
		double y = Double.parseDouble(coords.split(" ")[2]);
		double z = Double.parseDouble(coords.split(" ")[3]);
		return new Location(world, x,y,z);
	}
	
	 /**
	  * On failure the error is printed and broadcast to all players, and null is returned.
	  */
	 public static String serialize(Object myObject) {
	        String serializedObject = null;

	        try {
	            ByteArrayOutputStream bo = new ByteArrayOutputStream();
	            ObjectOutputStream so = new ObjectOutputStream(bo);
	            so.writeObject(myObject);
	            so.flush();
	            serializedObject = bo.toString();
	            return serializedObject;
	        } catch (Exception e) {
	            System.out.println(e);
	            Bukkit.broadcastMessage(e.toString());
	            return serializedObject;
	        }
	    }

	 
	    
	    /**
	     * Any failure, a null input included, is printed and yields null.
	     */
	    public static Object deserialize(String serializedObject) {
	        List<Location> MyObject = null;
	        try {
	            byte b[] = serializedObject.getBytes();
	            ByteArrayInputStream bi = new ByteArrayInputStream(b);
	            ObjectInputStream si = new ObjectInputStream(bi);
	            MyObject = (List<Location>) si.readObject();
	        } catch (Exception e) {
	            System.out.println(e);
	        }

	        return MyObject;

	    }

	    @SuppressWarnings("unchecked")
	    public static void addSpielersign1(String name, Location loc){
	    	
				try{
					List<Location> signlist = (List<Location>) deserialize(JalnonoPlayerSigns.Sign.getString(name));
					signlist.add(loc);
					String toconfig = serialize(signlist);
					JalnonoPlayerSigns.Sign.set(name,toconfig);
					JalnonoPlayerSigns.saveSignFile();
			}catch(Exception k){
				List<Location> signlist = new ArrayList<>();
				signlist.add(loc);
				String toconfig = serialize(signlist);
				JalnonoPlayerSigns.Sign.set(name,toconfig);
				JalnonoPlayerSigns.saveSignFile();
				Bukkit.broadcastMessage(k.toString() + " " + loc.toString() + " §6" + toconfig);
			}
		}
	    
	    public static void removesign1(String name, Location loc) {
			List<Location> signlist = (List<Location>) deserialize(JalnonoPlayerSigns.Sign.getString(name));
			signlist.remove(loc);
			String toconfig = serialize(signlist);
			JalnonoPlayerSigns.Sign.set(name,toconfig);
			JalnonoPlayerSigns.saveSignFile();
	    }
	    
	    @SuppressWarnings("unchecked")
		public static List<Location> getSignlist1(String name) {
			// Returns null when nothing is stored under the name or the stored text cannot be
			// deserialized.
			return (List<Location>) deserialize(JalnonoPlayerSigns.Sign.getString(name));
		}

}
