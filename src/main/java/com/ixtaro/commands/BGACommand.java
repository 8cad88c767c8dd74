/*
 * Handles the bga command: with no arguments it prints the Messages.Menu lines, reload rebuilds
 * and re-reads the configuration and reports the time taken, and version passes the sender to
 * BGAVersionInfo.
 */
package com.ixtaro.commands;

import com.ixtaro.BetterGoldenApples;
import com.ixtaro.utils.other.BGAVersionInfo;

import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BGACommand implements CommandExecutor {
	
	private BetterGoldenApples main;
	
	public BGACommand(BetterGoldenApples main) {
		this.main = main;
	}
	
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("bga")) {
			// Only the permitted reload path returns true; the menu, version and refused calls all
			// fall through to return false.
			if (args.length == 0) {
				for (String messageBody: main.configHandler.getConfigC().getStringList("Messages.Menu")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',messageBody));
				}
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					// The console may always reload; players need the permission
					if(sender.hasPermission("bga.reload") || !(sender instanceof Player)) {
						long startTook = System.nanoTime();
						// Both configuration steps sit inside the timed window, so the reported
						// time covers creation and reading.
						main.configHandler.createConfigurations();
						main.rel.reloadConfigC();
						startTook = System.nanoTime() - startTook;
						
						// toMillis truncates, so 2,500,000 ns is reported as 2.
						int convertTook = (int)TimeUnit.NANOSECONDS.toMillis(startTook);
						
						for (String messageBody: main.configHandler.getConfigC().getStringList("Messages.Reload")) {
							// Colour codes are translated first, then each %ms% is replaced with
							// the measured milliseconds.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',messageBody).replace("%ms%", Integer.toString(convertTook)));
						}
						return true;
					}
		  		  } else
				  if (args[0].equalsIgnoreCase("version")) {
					if (sender.hasPermission("bga.version")) {
						new BGAVersionInfo(main).commandRequest(sender);
					}
				}
			}
		}
		return false;
	}
}
