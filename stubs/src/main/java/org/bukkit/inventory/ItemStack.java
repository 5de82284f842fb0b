// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

/** A stack of one material; two stacks are equal when material and amount are. */
public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /** Whether the other stack holds the same material, whatever its amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && ((ItemStack) other).type == type && ((ItemStack) other).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        return amount + " x " + type;
    }
}
