/*
 * Turns a player's last-played time into a "dd.MM.yyyy HH:mm" string in the server's time zone, or
 * "niemals" when reading or formatting throws.
 */
package de.Jalnono.Player.Signs.Main;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.bukkit.OfflinePlayer;

public class Player {
	
	public static String gettime(OfflinePlayer p)	{
		try {
			return datumin(p.getLastPlayed());
		} catch (Exception k) {
			return "niemals";
		}
	}
	
	public static String datumin(long datum) {
		// Datum formatieren
		Calendar cal = Calendar.getInstance();
		// For example, 0 formats as "01.01.1970 00:00" when the zone is UTC.
		cal.setTimeInMillis(datum);
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");

		// Ausgabeformat
		return df.format(cal.getTime());
	}
}
