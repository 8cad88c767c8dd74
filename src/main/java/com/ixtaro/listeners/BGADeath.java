/*
 * Drops extra apples at a player's death location, but only when another player did the killing.
 * Both stacks are rebuilt on each event from the flattened flag. Each Extra toggle, with its
 * amount, decides how many one-apple stacks are dropped, with one dropItem call per apple.
 */
package com.ixtaro.listeners;

import com.ixtaro.BetterGoldenApples;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class BGADeath implements Listener {

	private BetterGoldenApples main;

	public BGADeath(BetterGoldenApples main) {
		this.main = main;
	}

	/**
	 * Overwritten on every death and used only within that same call.
	 */
	ItemStack crapple;
	ItemStack gapple;

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {

		// getKiller is null when no player did the killing, and instanceof is false for null, so
		// such deaths drop nothing.
		if (!(e.getEntity().getKiller() instanceof Player)) {
			return;
		}

		//DROPPING APPLES ON DEATH
		if (this.main.flattened) {
			// 1.13 and later use the separate material. Older versions mark the enchanted apple by
			// durability.
			gapple = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE);
		} else {
			gapple = new ItemStack(Material.GOLDEN_APPLE);
			gapple.setDurability((short) 1);
		}

		crapple = new ItemStack(Material.GOLDEN_APPLE);

		if (this.main.configHandler.getConfigC().getBoolean("Extra.Drop_Crapple_On_Death")) {
			// The amount is read again from the config on each pass; 0 or a negative amount drops
			// nothing, and 3 gives three separate drops of one apple.
			for (int i = 0; i < this.main.configHandler.getConfigC().getInt("Extra.Drop_Crapple_On_Death_Amount"); i++) {
				e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), crapple);
			}
		}
		if (this.main.configHandler.getConfigC().getBoolean("Extra.Drop_Gapple_On_Death")) {
			for (int i = 0; i < this.main.configHandler.getConfigC().getInt("Extra.Drop_Gapple_On_Death_Amount"); i++) {
				e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), gapple);
			}
		}
	}
}
