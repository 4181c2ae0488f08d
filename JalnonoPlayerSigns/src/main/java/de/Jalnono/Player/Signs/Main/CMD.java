/*
 * Answers the JalnonoPlayerSigns command by sending the sender, behind the configured prefix,
 * German instructions for writing a player sign.
 */
package de.Jalnono.Player.Signs.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMD implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("JalnonoPlayerSigns")){
			sender.sendMessage(Config.prefix() + " §eSchreibe in die zweite Zeile eines Schildes: §c§l[MPS] §e und in die dritte Zeile den §c§lNamen§e. In die erste Zeile kannst du schreiben was Du möchtest. Also z.B. §c§lSpieler §e oder §c§l Admin");
		}
		
		// Returning true for every command keeps Bukkit from printing the command's usage text.
		return true;
	}
	

}
