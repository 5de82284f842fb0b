// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    void sendTitle(String title, String subtitle);
}
