// Stand-in for PlaceholderAPI (not the real one): fills %<identifier>_<params>% through the registered expansions.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlaceholderAPI {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");

    /** The registered expansions; none while the PlaceholderAPI plug-in is not enabled. */
    private static Map<String, PlaceholderExpansion> expansions() {
        Plugin papi = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        return papi instanceof PlaceholderAPIPlugin ? ((PlaceholderAPIPlugin) papi).expansions : new HashMap<>();
    }

    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        expansions().put(expansion.getIdentifier().toLowerCase(), expansion);
        return true;
    }

    /** A placeholder with no expansion, or whose expansion answers null, stays as typed. */
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            PlaceholderExpansion expansion = expansions().get(matcher.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(filled, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(filled);
        return filled.toString();
    }
}
