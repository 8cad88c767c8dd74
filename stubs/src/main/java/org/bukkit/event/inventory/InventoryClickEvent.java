// Stand-in for the server API (not the real one): a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Holds given values; cancelling just sets a flag, while Bukkit also sets the result to deny.
 */
public class InventoryClickEvent extends Event {

    private final InventoryType.SlotType slotType;
    private final ItemStack currentItem;
    private final List<HumanEntity> viewers;
    private boolean cancelled;

    public InventoryClickEvent(InventoryType.SlotType slotType, ItemStack currentItem, List<HumanEntity> viewers) {
        this.slotType = slotType;
        this.currentItem = currentItem;
        this.viewers = viewers;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
