// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();
}
