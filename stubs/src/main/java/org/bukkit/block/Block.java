// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
