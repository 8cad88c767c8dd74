// Stand-in for the server API (not the real one).
package org.bukkit.scheduler;

/**
 * Only cancel is declared, while Bukkit's real BukkitTask also reports its id, owner and state.
 */
public interface BukkitTask {

    void cancel();
}
