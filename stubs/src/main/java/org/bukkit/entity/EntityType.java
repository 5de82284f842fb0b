// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType {
    ZOMBIE, SKELETON, SPIDER, CREEPER, DROPPED_ITEM, PLAYER;

    /** The lower-case name, e.g. "zombie" for ZOMBIE. */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
