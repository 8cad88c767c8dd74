// Stand-in for the server API (not the real one): what the plug-in asks of its server.
package org.bukkit;

import java.util.Iterator;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    String getVersion();

    CommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Player getPlayer(UUID id);

    Iterator<Recipe> recipeIterator();

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
