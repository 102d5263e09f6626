// Stand-in for the Bukkit API (stubs/): a zombie, the one living entity the plugin spawns.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends LivingEntity {

	private boolean baby;

	public Zombie(Location location) {
		super(location, EntityType.ZOMBIE);
	}

	public void setBaby() {
		baby = true;
	}
}
