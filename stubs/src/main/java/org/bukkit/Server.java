// Stands in for the Bukkit API, which can't be had here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    /** Sends the message to the players who hold the permission, and to the console. */
    void broadcast(String message, String permission);

    Player getPlayer(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    CommandSender getConsoleSender();

    /** Runs the task after delayTicks, then every periodTicks when that is above 0. */
    void schedule(Runnable task, long delayTicks, long periodTicks);
}
