// Stand-in for PlaceholderAPI (not the real one): the plug-in named PlaceholderAPI, holding the registered expansions.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.Plugin;

/**
 * Unlike the real plug-in, this is not a JavaPlugin.
 */
public class PlaceholderAPIPlugin implements Plugin {

    final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    @Override
    public String getName() {
        return "PlaceholderAPI";
    }

    @Override
    public void onEnable() {
    }
}
