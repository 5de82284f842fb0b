// Stands in for the Bukkit API, which can't be had here.
package org.bukkit.event;

public abstract class Event {
}
