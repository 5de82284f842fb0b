// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** A task for the server's scheduler, which counts in ticks (20 a second). */
public abstract class BukkitRunnable implements Runnable {

    public void runTaskLater(Plugin plugin, long delayTicks) {
        runTaskTimer(plugin, delayTicks, 0);
    }

    public void runTaskTimer(Plugin plugin, long delayTicks, long periodTicks) {
        plugin.getServer().schedule(this, delayTicks, periodTicks);
    }
}
