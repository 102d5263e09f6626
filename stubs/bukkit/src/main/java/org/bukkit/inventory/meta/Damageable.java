// Stand-in for the Bukkit API (stubs/): the damage of an item; every ItemMeta is Damageable.
package org.bukkit.inventory.meta;

public interface Damageable {

	int getDamage();

	void setDamage(int damage);
}
