/*
 * Enforces the cached settings each time a player eats an apple, taking the gapple or crapple
 * branch by material and durability. A disabled kind is cancelled with the Disabled messages. An
 * enabled kind with a positive cooldown, eaten by a player without the bypass permission, is
 * refused while the player still has a cooldown entry. Otherwise the apple is eaten, the cooldown
 * seconds are stored, the countdown task is started in the plugin class and the configured
 * commands run as the console.
 */
package com.ixtaro.listeners;

import com.ixtaro.BetterGoldenApples;
import com.ixtaro.utils.other.BGASecondsConverter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

/**
 * Applies the enabled flags and per-player cooldowns when a golden apple is eaten. The enchanted
 * apple is GOLDEN_APPLE with durability 1 before 1.13, and ENCHANTED_GOLDEN_APPLE from 1.13 on.
 */
public class BGAConsume implements Listener {

	private BetterGoldenApples main;

	public BGAConsume(BetterGoldenApples main) {
		this.main = main;
	}

	/**
	 * Reset at the start of every event, so it carries nothing between events; it is true only
	 * when flattened and the item is ENCHANTED_GOLDEN_APPLE.
	 */
	boolean latest;

	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e) {

		final Player p = e.getPlayer();

		latest = false;
		if (this.main.flattened) { //IF 1.13 OR LATER
            if(e.getItem().getType() == Material.ENCHANTED_GOLDEN_APPLE) {
				latest = true;
			}
		}

		// && binds tighter than ||, so this reads (GOLDEN_APPLE with durability 1) or latest; a
		// plain golden apple with durability 0 falls through to the crapple branch.
		if (e.getItem().getType() == Material.GOLDEN_APPLE && e.getItem().getDurability() == 1 || latest) {

			// If the kind is enabled but its cooldown is 0 or less, or the player holds the bypass
			// permission, neither branch runs: the apple is eaten and no commands are sent.
			if (!this.main.gapples_enabled) {
				e.setCancelled(true);
				for (String ma : this.main.configHandler.getConfigC().getStringList("Messages.Gapples.Disabled")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
				}
				return;
			} else if (this.main.gapples_cooldown > 0 && !p.hasPermission(main.gapples_cooldown_bypass)) {

				// An entry is present while the countdown task has not yet reached 0; its value is
				// the seconds left, shown in place of %cooldown% through BGASecondsConverter.
				if (this.main.gappleCooldownTime.containsKey(p.getUniqueId())) {
					int time = this.main.gappleCooldownTime.get(p.getUniqueId());
					for (String ma : this.main.configHandler.getConfigC().getStringList("Messages.Gapples.Cooldown")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma).replace("%cooldown%", BGASecondsConverter.secondsToString(time)));
					}
					e.setCancelled(true);
					return;
				} else {
					// The time must be stored before addToGappleCooldown, whose task reads it.
					this.main.gappleCooldownTime.put(p.getUniqueId(), this.main.gapples_cooldown);
					this.main.addToGappleCooldown(p.getUniqueId());
					//COMMANDS
					for (String CMDs : this.main.configHandler.getConfigC().getStringList("Settings.Gapples.Commands")) {
						// %user% becomes the eater's name, and each command runs as the console
						// after the cooldown has started; the eating itself is not cancelled.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("%user%", p.getName()));
					}
					return;
				}
			}
		} else if (e.getItem().getType() == Material.GOLDEN_APPLE) {
			if (!this.main.crapples_enabled) {
				e.setCancelled(true);
				for (String ma : this.main.configHandler.getConfigC().getStringList("Messages.Crapples.Disabled")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
				}
				return;
			} else if (main.crapples_cooldown > 0 && !p.hasPermission(main.crapples_cooldown_bypass)) {
				if (this.main.crappleCooldownTime.containsKey(p.getUniqueId())) {
					int time = this.main.crappleCooldownTime.get(p.getUniqueId());
					for (String ma : this.main.configHandler.getConfigC().getStringList("Messages.Crapples.Cooldown")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma).replace("%cooldown%", BGASecondsConverter.secondsToString(time)));
					}
					e.setCancelled(true);
					return;
				} else {
					//COMMANDS
					for (String CMDs : this.main.configHandler.getConfigC().getStringList("Settings.Crapples.Commands")) {
						// Here the commands run before the cooldown is stored, the reverse of the
						// gapple branch; both steps happen in the same event call.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), CMDs.replace("%user%", p.getName()));
					}
					// Stored before addToCrappleCooldown for the same reason.
					this.main.crappleCooldownTime.put(p.getUniqueId(), this.main.crapples_cooldown);
					this.main.addToCrappleCooldown(p.getUniqueId());
					return;
				}
			}
		}
	}
}
