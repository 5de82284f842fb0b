// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /** Hands each @EventHandler method of the listener the events of its parameter type. */
    void registerEvents(Listener listener, Plugin plugin);
}
