/*
 * Stops a crafted apple from being taken out of a result slot when crafting of that kind is off,
 * sending the Disabled_Crafting lines to everyone viewing the inventory. On every version, a
 * golden apple whose durability is not 1 counts as a crapple. Otherwise the gapple check uses
 * ENCHANTED_GOLDEN_APPLE when flattened, and GOLDEN_APPLE with durability 1 before that.
 */
package com.ixtaro.listeners;

import com.ixtaro.BetterGoldenApples;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class BGACrafting implements Listener {

	private BetterGoldenApples main;

	public BGACrafting(BetterGoldenApples main) {
		this.main = main;
	}

	Boolean latest;
    private String nmsversion;

    {
        // Takes the last segment of the server implementation's package name, the part after the
        // final dot.
        this.nmsversion = Bukkit.getServer().getClass().getPackage().getName();
        nmsversion = nmsversion.substring(nmsversion.lastIndexOf(".") + 1);
    }

	@EventHandler
	public void onClick(InventoryClickEvent e){

		// Only clicks on a result slot that holds an item are checked; cancelling the click keeps
		// the crafted item from being taken.
		if (e.getSlotType() == InventoryType.SlotType.RESULT && e.getCurrentItem() != null) {

			if (e.getCurrentItem().getType() == Material.GOLDEN_APPLE && e.getCurrentItem().getDurability() != 1) {
				//CRAPPLE CRAFTING IS FALSE
				if (!this.main.crapples_crafting) {
					e.setCancelled(true);
					// Every viewer of the inventory gets the message, not only the player who
					// clicked.
					for (HumanEntity p : e.getViewers()) {
						for (String ma : this.main.configHandler.getConfigC().getStringList(
								"Messages.Crapples.Disabled_Crafting")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
						}
					}
					return;
				}

			} else if (this.main.flattened) { //IF 1.13 OR LATER
				// From 1.13 on the enchanted apple has its own material.
				if (e.getCurrentItem().getType() == Material.ENCHANTED_GOLDEN_APPLE) {
					if (!this.main.gapples_crafting) { //IF GAPPLE CRAFTING IS FALSE
						e.setCancelled(true);
						for (HumanEntity p : e.getViewers()) {
							for (String ma : this.main.configHandler
									.getConfigC().getStringList("Messages.Gapples.Disabled_Crafting")) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
							}
						}
						return;
					}
				}
			} else {
				if (e.getCurrentItem().getType() == Material.GOLDEN_APPLE
						&& e.getCurrentItem().getDurability() == 1) {
					if (!this.main.gapples_crafting) { //IF GAPPLE CRAFTING IS FALSE
						e.setCancelled(true);
						for (HumanEntity p : e.getViewers()) {
							for (String ma : this.main.configHandler
									.getConfigC().getStringList("Messages.Gapples.Disabled_Crafting")) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
							}
						}
						return;
					}
				}
			}
		}
	}
}
