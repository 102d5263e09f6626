// Stand-in for the Bukkit API (stubs/): the potion effects that the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
