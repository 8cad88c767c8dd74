// Stand-in for the server API (not the real one).
package org.bukkit.event.inventory;

public enum InventoryType {
    ;

    public enum SlotType {
        RESULT
    }
}
