// Stand-in for the Bukkit API (stubs/): an entity at a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final Location location;
	private final EntityType type;

	public Entity(Location location, EntityType type) {
		this.location = location;
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	/** A copy: moving it moves nothing. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}
}
