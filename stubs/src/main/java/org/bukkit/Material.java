// Stands in for the Bukkit API, which can't be had here.
package org.bukkit;

/** The materials that the default config and the tests name. */
public enum Material {
    APPLE, BREAD, COOKED_BEEF, CARROT, BAKED_POTATO,
    STONE, DIRT, OAK_LOG, SAND, GRAVEL,
    STICK, BONE, STRING, ROTTEN_FLESH,
    CRAFTING_TABLE, CHEST, FURNACE, STONE_PICKAXE, OAK_PLANKS,
    IRON_INGOT, GOLD_INGOT, GLASS, SMOOTH_STONE,
    COD, SALMON, PUFFERFISH, TROPICAL_FISH
}
