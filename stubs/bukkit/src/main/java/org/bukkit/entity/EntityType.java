// Stand-in for the Bukkit API (stubs/): the entity types that can be spawned; all are living.
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON, PIG, COW
}
