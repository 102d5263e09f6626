// Stand-in for the Bukkit API (stubs/): the effects that the plugin plays.
package org.bukkit;

public enum Effect {
	TILE_BREAK
}
