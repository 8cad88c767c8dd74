// Stand-in for the server API (not the real one).
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
