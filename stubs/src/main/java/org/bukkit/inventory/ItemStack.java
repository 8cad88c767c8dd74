// Stand-in for the server API (not the real one).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final Material type;
    private short durability;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** Written the way the stand-in console reads items: TYPE or TYPE:durability. */
    @Override
    public String toString() {
        return durability == 0 ? type.name() : type + ":" + durability;
    }
}
