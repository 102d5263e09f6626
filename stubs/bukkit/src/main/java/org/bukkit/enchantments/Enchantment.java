// Stand-in for the Bukkit API (stubs/): the enchantments that the plugin reads, with their highest
// level; toString is "Enchantment[<key>, <name>]", as the API's.
package org.bukkit.enchantments;

public enum Enchantment {
	DIG_SPEED("efficiency", 5), DAMAGE_ALL("sharpness", 5), PROTECTION_ENVIRONMENTAL("protection", 4);

	private final String key;
	private final int maxLevel;

	Enchantment(String key, int maxLevel) {
		this.key = key;
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	@Override
	public String toString() {
		return "Enchantment[minecraft:" + key + ", " + name() + "]";
	}
}
