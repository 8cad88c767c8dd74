// Stand-in for the server API (not the real one): a plugin.yml command, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // With no executor this stub returns false; Bukkit runs the owning plugin instead.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
