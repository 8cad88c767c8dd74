// Stand-in for the server API (not the real one).
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World {

    /**
     * Returns nothing here; Bukkit's returns the dropped Item.
     */
    void dropItem(Location location, ItemStack item);
}
