// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

public interface Entity {
    EntityType getType();
}
