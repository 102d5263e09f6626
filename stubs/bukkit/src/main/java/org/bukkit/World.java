// Stand-in for the Bukkit API (stubs/): blocks in a map (AIR where none was set) and the entities.
// Particles and effects print one line each.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

public class World {

	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	/** The live list, in the order the entities were spawned. */
	public List<Entity> getEntities() {
		return entities;
	}

	public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity ent : entities) {
			Location at = ent.getLocation();
			if (Math.abs(at.getX() - loc.getX()) <= x && Math.abs(at.getY() - loc.getY()) <= y
					&& Math.abs(at.getZ() - loc.getZ()) <= z) nearby.add(ent);
		}
		return nearby;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity ent = type == EntityType.ZOMBIE ? new Zombie(loc.clone()) : new LivingEntity(loc.clone(), type);
		entities.add(ent);
		return ent;
	}

	public <T> void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY,
			double offsetZ, double extra, T data) {
		System.out.println("particle " + particle + " " + loc + " " + count);
	}

	public void playEffect(Location loc, Effect effect, int data, int radius) {
		System.out.println("effect " + effect + " " + loc + " " + data);
	}
}
