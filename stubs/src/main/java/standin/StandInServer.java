// Stand-in for a Minecraft server and its console (not a real server): it loads the plug-in named by the
// plugin.yml on the classpath, turns console lines into the players' commands and events, and keeps a tick
// scheduler that runs only while the console waits.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * start must run before handle, because it sets Bukkit's server and the plug-in whose commands
 * dispatchCommand looks up. handle turns each console line into a command, an event sent through
 * the plug-in manager, or scheduler ticks. It prints any RuntimeException instead of stopping.
 * Players, timers and recipes are kept as state in this object.
 */
public class StandInServer implements Server, BukkitScheduler {

    private final String minecraftVersion;
    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    /**
     * Only these two recipes exist, while a real server lists every recipe.
     */
    private final List<Recipe> recipes = new ArrayList<>(Arrays.<Recipe>asList(
            () -> new ItemStack(Material.GOLDEN_APPLE), () -> new ItemStack(Material.BREAD)));
    private final List<Timer> timers = new ArrayList<>();
    private final World world = (location, item) -> print("Dropped " + item + " at " + location);
    private JavaPlugin plugin;

    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public StandInServer(String minecraftVersion, File pluginsFolder, PrintStream out) {
        this.minecraftVersion = minecraftVersion;
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    /** Console start: -Dmc.version (default 1.13.2), -Dpapi=false to leave PlaceholderAPI out; reads lines until stop. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.getProperty("mc.version", "1.13.2"), new File("plugins"), System.out);
        server.start(!"false".equals(System.getProperty("papi")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
        }
    }

    /** Enables the PlaceholderAPI stand-in when asked, then the plug-in of plugin.yml. */
    public void start(boolean papi) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        print("Starting stand-in server, " + getVersion());
        if (papi) {
            pluginManager.enablePlugin(new PlaceholderAPIPlugin());
        }
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line; false once it is stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "":
                    break;
                case "join":
                    players.put(words[1], new StandInPlayer(words[1]));
                    print(words[1] + " joined the game");
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "as":
                    dispatchCommand(player(words[1]), rest(words, 2));
                    break;
                case "eat":
                    PlayerItemConsumeEvent consume = new PlayerItemConsumeEvent(player(words[1]), item(words[2]));
                    pluginManager.callEvent(consume);
                    print(words[1] + (consume.isCancelled() ? " eating cancelled: " : " ate ") + consume.getItem());
                    break;
                case "craft":
                    InventoryClickEvent click = new InventoryClickEvent(InventoryType.SlotType.RESULT, words.length > 2 ? item(words[2]) : null,
                            Collections.<HumanEntity>singletonList(player(words[1])));
                    pluginManager.callEvent(click);
                    print(words[1] + (click.isCancelled() ? " taking cancelled: " : " took ") + click.getCurrentItem());
                    break;
                case "kill":
                    StandInPlayer victim = player(words[1]);
                    victim.killer = words.length > 2 ? player(words[2]) : null;
                    pluginManager.callEvent(new PlayerDeathEvent(victim));
                    print(words[1] + " died");
                    break;
                case "wait":
                    // Each second is 20 ticks, all run at once: wait 3 runs tick 60 times, while a
                    // real server ticks on its own clock.
                    for (int tick = Integer.parseInt(words[1]) * 20; tick > 0; tick--) {
                        tick();
                    }
                    break;
                case "papi":
                    print(PlaceholderAPI.setPlaceholders(player(words[1]), rest(words, 2)));
                    break;
                case "recipes":
                    recipes.forEach(recipe -> print("Recipe for " + recipe.getResult()));
                    break;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
        return true;
    }

    private void print(String text) {
        out.println(text.replaceAll("\u00A7.", ""));
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    /** MATERIAL or MATERIAL:durability. */
    private static ItemStack item(String text) {
        String[] parts = text.split(":");
        ItemStack item = new ItemStack(Material.valueOf(parts[0].toUpperCase()));
        if (parts.length > 1) {
            item.setDurability(Short.parseShort(parts[1]));
        }
        return item;
    }

    private void tick() {
        for (Timer timer : new ArrayList<>(timers)) {
            // A timer with delay 2 and period 5 runs on ticks 2, 7 and 12. The contains check
            // skips timers that were cancelled earlier in the same tick.
            if (timers.contains(timer) && --timer.wait <= 0) {
                timer.wait = timer.period;
                timer.task.run();
            }
        }
    }

    @Override
    public String getVersion() {
        return "git-StandIn (MC: " + minecraftVersion + ")";
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Iterator<Recipe> recipeIterator() {
        return recipes.iterator();
    }

    /** Runs the plug-in's command of that name, or else prints the command line. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Unlike a real server, only the plug-in's own commands run; any other command is printed
        // and gives false.
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            print("Dispatched: " + commandLine);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public BukkitTask runTaskTimer(Plugin owner, Runnable task, long delay, long period) {
        Timer timer = new Timer(task, delay, period);
        timers.add(timer);
        return timer;
    }

    private class Timer implements BukkitTask {

        final Runnable task;
        final long period;
        long wait;

        Timer(Runnable task, long delay, long period) {
            this.task = task;
            this.wait = delay;
            this.period = period;
        }

        @Override
        public void cancel() {
            timers.remove(this);
        }
    }

    private class StandInPlayer implements Player {

        final String name;
        final Set<String> permissions = new HashSet<>();
        Player killer;

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public UUID getUniqueId() {
            // The id comes from the name's bytes, so the same name always gives the same id, which
            // getPlayer relies on.
            return UUID.nameUUIDFromBytes(name.getBytes());
        }

        public void sendMessage(String message) {
            print("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            // Only permissions granted with perm count here, with no op or default permissions as
            // on a real server.
            return permissions.contains(permission);
        }

        public World getWorld() {
            return world;
        }

        public Location getLocation() {
            return new Location(world, 0, 64, 0);
        }

        public Player getKiller() {
            return killer;
        }
    }
}
