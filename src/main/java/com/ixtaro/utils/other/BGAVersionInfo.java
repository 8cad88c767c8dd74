/*
 * Sends the sender one chat line built from plugin.yml's name and version, where the § codes give
 * the name, the word version and the number their own colours.
 */
package com.ixtaro.utils.other;

import com.ixtaro.BetterGoldenApples;

import org.bukkit.command.CommandSender;

/**
 * Answers /bga version with the plugin's name and its version from plugin.yml.
 */
public class BGAVersionInfo {

	private BetterGoldenApples main;

	public BGAVersionInfo(BetterGoldenApples main) {
		this.main = main;
	}

	public void commandRequest(CommandSender sender) {
		sender.sendMessage("§e" + main.getDescription().getName() + " §7version §a" + main.getDescription().getVersion());
	}
}
