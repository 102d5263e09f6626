// Stand-in for the Bukkit API (stubs/): what the server fires to the listeners.
package org.bukkit.event;

public abstract class Event {
}
