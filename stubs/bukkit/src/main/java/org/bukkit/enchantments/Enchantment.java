// Stand-in for the Bukkit API (stubs/): the enchantments that the plugin reads, with their highest
// level; toString is the name.
package org.bukkit.enchantments;

public enum Enchantment {
	DIG_SPEED(5), DAMAGE_ALL(5), PROTECTION_ENVIRONMENTAL(4);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
