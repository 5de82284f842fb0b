// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    /** The player who made the kill, or null. */
    Player getKiller();
}
