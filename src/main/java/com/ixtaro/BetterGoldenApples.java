/*
 * Starts the plugin: it loads the YAML configuration, creates the per-player cooldown maps,
 * registers the bga command and three event listeners, adjusts 1.13 recipes, hooks PlaceholderAPI
 * when it is present, and copies the settings into public fields. The listeners get this instance
 * and read those cached fields and maps directly. The two cooldown methods start repeating tasks
 * that count a stored number of seconds down and clear both map entries at zero. Most startup
 * steps log their duration, timed through the shared nanos and elapsedMillis fields.
 */
package com.ixtaro;

import com.ixtaro.commands.BGACommand;
import com.ixtaro.listeners.BGAConsume;
import com.ixtaro.listeners.BGACrafting;
import com.ixtaro.listeners.BGADeath;
import com.ixtaro.utils.config.BGAConfigHandler;
import com.ixtaro.utils.config.BgAReloadConfig;
import com.ixtaro.utils.papi.BGAExpansion;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BetterGoldenApples extends JavaPlugin implements Listener {

    /**
     * generateFiles must run first because cache and check13 read settings through configHandler.
     * registerMaps runs before registerListeners, so the maps are non-null before any listener
     * uses them.
     */
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§eBetter Golden Apples , free resource by §dSampleworks §e- §aExecuting startup sequence...");
        Bukkit.getConsoleSender().sendMessage(" ");
        generateFiles();
        registerMaps();
        registerCommands();
        registerListeners();
        check13();
        checkPAPIHook();
        cache();
        completedMessage();
    }

    /**
     * Set by generateFiles to config.yml inside the plugin data folder; null until then.
     */
    public File config = null;
    public YamlConfiguration configC = new YamlConfiguration();
    /** Seconds left per player. Each count drops by one every 20 ticks. */
    public HashMap<UUID, Integer> crappleCooldownTime;
    /**
     * Holds the repeating task of each player who is still cooling down; it is removed together
     * with the time entry when the count reaches 0.
     */
    public HashMap<UUID, BukkitRunnable> crappleCooldownTask;
    /**
     * Gapple counterparts of the two crapple maps, filled by the consume listener and
     * addToGappleCooldown.
     */
    public HashMap<UUID, Integer> gappleCooldownTime;
    public HashMap<UUID, BukkitRunnable> gappleCooldownTask;

    /**
     * Filled by cache() and false until it runs; when false, the consume listener cancels eating
     * of that apple kind.
     */
    public boolean gapples_enabled;
    public boolean crapples_enabled;


    /**
     * Cooldown lengths in seconds; a value of 0 or less turns the cooldown off in the consume
     * listener.
     */
    public int gapples_cooldown;
    public int crapples_cooldown;

    /**
     * Permission names; a player who holds one skips the matching cooldown.
     */
    public String gapples_cooldown_bypass;
    public String crapples_cooldown_bypass;

    /**
     * Read by the crafting listener; false cancels taking that apple from a result slot.
     */
    public boolean gapples_crafting;
    public boolean crapples_crafting;

    /** True from 1.13 on, where the enchanted apple is ENCHANTED_GOLDEN_APPLE, not GOLDEN_APPLE with durability 1. */
    public final boolean flattened = !Bukkit.getVersion().matches(".*MC: 1\\.([0-9]|1[0-2])\\b.*");

    /**
     * Built during plugin construction with this instance; generateFiles relies on it to create
     * and load the configuration.
     */
    public BGAConfigHandler configHandler = new BGAConfigHandler(this);
    public BgAReloadConfig rel = new BgAReloadConfig(this);
    /**
     * Timing state shared by the startup steps; each step overwrites both fields, so they only
     * hold the step that just logged.
     */
    private int elapsedMillis;
    private long nanos;

    /**
     * Copies eight settings into fields so the listeners need no config lookup per event; the
     * fields keep their old values until this runs again. A missing key reads as false, 0 or null.
     */
    public void cache() {
        nanos = System.nanoTime();

        this.gapples_enabled = this.configHandler.getConfigC().getBoolean("Settings.Gapples.Enabled");
        this.crapples_enabled = this.configHandler.getConfigC().getBoolean("Settings.Crapples.Enabled");

        this.gapples_cooldown = this.configHandler.getConfigC().getInt("Settings.Gapples.Cooldown");
        this.crapples_cooldown = this.configHandler.getConfigC().getInt("Settings.Crapples.Cooldown");

        this.gapples_cooldown_bypass = this.configHandler.getConfigC().getString("Settings.Gapples.Cooldown_Bypass");
        this.crapples_cooldown_bypass = this.configHandler.getConfigC().getString("Settings.Crapples.Cooldown_Bypass");

        this.gapples_crafting = this.configHandler.getConfigC().getBoolean("Settings.Gapples.Crafting");
        this.crapples_crafting = this.configHandler.getConfigC().getBoolean("Settings.Crapples.Crafting");

        // Elapsed nanoseconds; toMillis truncates, so 1,500,000 ns is logged as 1 ms.
        nanos = System.nanoTime() - nanos;

        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(nanos);

        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Cached data §7(took " + elapsedMillis + "§7ms)");
    }

    private void completedMessage() {
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §aCompleted startup. Enjoy the plugin!");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§eDeveloped by Sampleworks Team Member, Devname");
        Bukkit.getConsoleSender().sendMessage("§d(https://forums.sampleworks.example)");
        Bukkit.getConsoleSender().sendMessage(" ");
    }

    /**
     * The expansion is registered only when PlaceholderAPI is both installed and enabled; if it is
     * installed but disabled, nothing is logged.
     */
    private void checkPAPIHook() {
        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Checking for PlaceholderAPI...");
        //The plugin exists.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            //Check if it is enabled.
            if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                //The plugin is enabled.
                BGAExpansion papiExpansion = new BGAExpansion(this); //Create an instance.
                papiExpansion.register(); //Register the expansion.
                Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §aSUCCESS! §eHooked into PlaceholderAPI!");
            }
        } else {
            //The plugin does not exist.
            Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §cFAILURE! §eCould not detect PlaceholderAPI!");
            Bukkit.getConsoleSender().sendMessage("§e[§a+§e] §cYou will not be able to use placeholders!");
        }
    }

    /**
     * The file path is set first, then configHandler creates the configuration files and loads the
     * YAML before any setting is read.
     */
    public void generateFiles() {

        this.config = new File(getDataFolder(), "config.yml");

        configHandler.createConfigurations();
        configHandler.loadYAML();
    }

    /**
     * New maps on every enable, so no cooldown from an earlier enable carries over.
     */
    private void registerMaps() {
        nanos = System.nanoTime();

        this.crappleCooldownTime = new HashMap<>();
        this.crappleCooldownTask = new HashMap<>();
        this.gappleCooldownTime = new HashMap<>();
        this.gappleCooldownTask = new HashMap<>();

        nanos = System.nanoTime() - nanos;

        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(nanos);

        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered HashMaps §7(took " + elapsedMillis + "§7ms)");
    }

    private void registerCommands() {
        nanos = System.nanoTime();

        this.getCommand("bga").setExecutor(new BGACommand(this));

        nanos = System.nanoTime() - nanos;

        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(nanos);

        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered commands §7(took " + elapsedMillis + "§7ms)");
    }

    private void registerListeners() {
        nanos = System.nanoTime();

        // Each listener gets this instance so it can read the cached settings, the cooldown maps
        // and configHandler.
        Bukkit.getPluginManager().registerEvents(new BGAConsume(this), this);
        Bukkit.getPluginManager().registerEvents(new BGADeath(this), this);
        Bukkit.getPluginManager().registerEvents(new BGACrafting(this), this);

        nanos = System.nanoTime() - nanos;

        elapsedMillis = (int) TimeUnit.NANOSECONDS.toMillis(nanos);

        Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Registered listeners §7(took " + elapsedMillis + "§7ms)");
    }

    /**
     * Acts only when the version string contains 1.13 and gapple crafting is off in the loaded
     * config.
     */
    private void check13() {
        if (Bukkit.getVersion().contains("1.13")) { //IF 1.13
            Bukkit.getConsoleSender().sendMessage("§e[§a+§e] Checking for 1.13x...");
            if (!this.configHandler.getConfigC().getBoolean("Settings.Gapples.Crafting")) { //IF GAPPLE CRAFTING IS FALSE
                // Entries are dropped through the iterator's own remove while walking the server's
                // recipes; a null recipe is skipped.
                Iterator<Recipe> it = getServer().recipeIterator();
                while (it.hasNext()) {
                    Recipe recipe = it.next();
                    if (recipe != null && recipe.getResult().getType() == Material.GOLDEN_APPLE) { //IF THE RECIPE RESULT IS A GOLDEN APPLE
                        it.remove();
                    }
                }
                Bukkit.getConsoleSender().sendMessage("§e[§a+§e] (1.13x) Gapple Crafting is set to false, removing Gapple recipe!");
                return;
            }
        }
    }

    /**
     * Starts the gapple countdown. gappleCooldownTime must already hold a start value of at least 1
     * for this uuid. The task reads it on the first run and stops only when the count reaches exactly
     * 0.
     */
    public void addToGappleCooldown(UUID uuid) {
        // With a stored 3, the task first runs after 20 ticks and stores 2, then 1, then 0 at tick
        // 60. At 0 it removes both entries, sends the over message if the player is online, and
        // cancels itself.
        this.gappleCooldownTask.put(uuid, new BukkitRunnable() {
            public void run() {
                gappleCooldownTime.put(uuid, gappleCooldownTime.get(uuid) - 1);
                if (gappleCooldownTime.get(uuid) == 0) {
                    gappleCooldownTime.remove(uuid);
                    gappleCooldownTask.remove(uuid);
                    // getPlayer gives null for an offline player, so the message goes only to
                    // online players.
                    Player target = Bukkit.getPlayer(uuid);
                    if (target != null) {
                        for (String ma : configHandler.getConfigC().getStringList("Messages.Gapple_Cooldown_Over")) {
                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
                        }
                    }
                    this.cancel();
                }
            }
        });
        // A delay and period of 20 ticks give one decrement per second at the normal 20 ticks per
        // second.
        this.gappleCooldownTask.get(uuid).runTaskTimer(this, 20, 20);
    }

    /**
     * Same countdown for crapples, with the crapple maps and message.
     */
    public void addToCrappleCooldown(UUID uuid) {
        this.crappleCooldownTask.put(uuid, new BukkitRunnable() {
            public void run() {
                crappleCooldownTime.put(uuid, crappleCooldownTime.get(uuid) - 1);
                if (crappleCooldownTime.get(uuid) == 0) {
                    crappleCooldownTime.remove(uuid);
                    crappleCooldownTask.remove(uuid);
                    Player target = Bukkit.getPlayer(uuid);
                    if (target != null) {
                        for (String ma : configHandler.getConfigC().getStringList("Messages.Crapple_Cooldown_Over")) {
                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', ma));
                        }
                    }
                    this.cancel();
                }
            }
        });
        this.crappleCooldownTask.get(uuid).runTaskTimer(this, 20, 20);
    }
}
