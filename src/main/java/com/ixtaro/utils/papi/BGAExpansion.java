/*
 * Answers PlaceholderAPI requests under the "bettergoldenapples" identifier with per-player
 * cooldown values. For each request it looks up the player's UUID in the main plugin's
 * crappleCooldownTime or gappleCooldownTime map and returns either the stored integer as plain
 * text or a string built by BGASecondsConverter. When the player has no entry, it returns a
 * message from the config with '&' color codes translated.
 */
package com.ixtaro.utils.papi;

import com.ixtaro.BetterGoldenApples;
import com.ixtaro.utils.other.BGASecondsConverter;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class BGAExpansion extends PlaceholderExpansion {

    /**
     * Shared plugin instance; both cooldown maps and configHandler are read from it on every
     * request.
     */
    private BetterGoldenApples main;

    public BGAExpansion(BetterGoldenApples main) {
        this.main = main;
    }


    @Override
    public boolean canRegister(){
        return true;
    }

    @Override
    public String getAuthor(){
        return "PluginDev#0000";
    }

    @Override
    public String getIdentifier(){
        return "bettergoldenapples";
    }

    @Override
    public String getVersion(){
        return "Latest";
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        // Every value here is keyed by the player's UUID, so a request without a player yields an
        // empty string.
        if (p == null)
            return "";
        if (identifier.equalsIgnoreCase("crapple_seconds")) {
            // A player with an entry in crappleCooldownTime is still on crapple cooldown; otherwise
            // the configured usable message is shown.
            if (this.main.crappleCooldownTime.containsKey(p.getUniqueId())) {
                return Integer.toString(this.main.crappleCooldownTime.get(p.getUniqueId()));
            }
            return ChatColor.translateAlternateColorCodes('&', this.main.configHandler.getConfigC().getString("placeholderapi.usableCrapple"));
        }

        // Same lookup as crapple_seconds, but the stored seconds are passed through
        // BGASecondsConverter.secondsToString.
        if (identifier.equalsIgnoreCase("crapple_formatted")) {
            if (this.main.crappleCooldownTime.containsKey(p.getUniqueId())) {
                return BGASecondsConverter.secondsToString(this.main.crappleCooldownTime.get(p.getUniqueId()));
            }
            return ChatColor.translateAlternateColorCodes('&', this.main.configHandler.getConfigC().getString("placeholderapi.usableCrapple"));
        }

        // The gapple placeholders mirror the crapple ones, using gappleCooldownTime and the
        // usableGapple message.
        if (identifier.equalsIgnoreCase("gapple_seconds")) {
            if (this.main.gappleCooldownTime.containsKey(p.getUniqueId())) {
                return Integer.toString(this.main.gappleCooldownTime.get(p.getUniqueId()));
            }
            return ChatColor.translateAlternateColorCodes('&', this.main.configHandler.getConfigC().getString("placeholderapi.usableGapple"));
        }

        if (identifier.equalsIgnoreCase("gapple_formatted")) {
            if (this.main.gappleCooldownTime.containsKey(p.getUniqueId())) {
                return BGASecondsConverter.secondsToString(this.main.gappleCooldownTime.get(p.getUniqueId()));
            }
            return ChatColor.translateAlternateColorCodes('&', this.main.configHandler.getConfigC().getString("placeholderapi.usableGapple"));
        }

        // Null tells PlaceholderAPI this expansion does not handle the identifier, so the text
        // stays unreplaced.
        return null;
    }

    @Override
    public boolean persist() {
        return true;
    }
}
