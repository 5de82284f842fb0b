// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryType.SlotType slotType;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private final HumanEntity whoClicked;

    /**
     * Bukkit builds this event from a view, slot, click and action; this stub takes its results
     * directly.
     */
    public InventoryClickEvent(InventoryType.SlotType slotType, Inventory clickedInventory, ItemStack currentItem, HumanEntity whoClicked) {
        this.slotType = slotType;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
        this.whoClicked = whoClicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The stack in the clicked slot. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }
}
