// Stand-in for the Bukkit API (stubs/): a living entity with 20 health, equipment and attributes;
// it is removed when its health reaches 0.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

/**
 * Every entity starts at 20 health here, though pigs and cows have 10 in the game, and reaching 0
 * removes it outright instead of killing it.
 */
public class LivingEntity extends Entity {

	private double health = 20;
	private final EntityEquipment equipment = new EntityEquipment();
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
	private final List<PotionEffect> effects = new ArrayList<>();
	private boolean silent;
	private String customName;

	public LivingEntity(Location location, EntityType type) {
		super(location, type);
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		if (health == 0) remove();
	}

	/** Deals this entity's attack damage to the target. */
	public boolean attack(Entity target) {
		if (!(target instanceof LivingEntity)) return false;
		((LivingEntity) target).damage(getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).getValue());
		return true;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key.getDefaultValue()));
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setCustomName(String name) {
		customName = name;
	}
}
