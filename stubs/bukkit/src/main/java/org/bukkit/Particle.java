// Stand-in for the Bukkit API (stubs/): the particles that the plugin spawns.
package org.bukkit;

public enum Particle {
	ITEM_CRACK
}
