/*
 * Implements the VersionUtilities operations with the block-data, item-meta and particle APIs.
 * damageEntity works out a hit by hand: getMaterialDamage reads a base value from the plugin
 * config, and DAMAGE_ALL adds to it. applyDefences then removes a share per armor defense point
 * and a randomized share per PROTECTION_ENVIRONMENTAL-derived EPF before damage is called on the
 * target. The armor table defenseMap is built on first use by getDefensePoints and then read by
 * getEPF, so the defense-point step has to run first.
 */
package me.LandaRex.MoreDispenserUtilities.multi_versions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.block.data.Ageable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class Utilities_1_13 implements VersionUtilities {

	/**
	 * Maps each armor material to its defense points. It is null until getDefensePoints first
	 * calls registerDefPoints, and only the types listed there count toward points or EPF.
	 */
	private Map<Material, Double> defenseMap;
	
	@Override
	public void silent(LivingEntity ent) {
		ent.setSilent(true);
	}

	@Override
	public void setItemInMainHand(LivingEntity ent, ItemStack item) {
		ent.getEquipment().setItemInMainHand(item);
	}

	@Override
	public void setAttributeZero(LivingEntity ent) {
		ent.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(1.0);
	}

	@Override
	public DispenserFaceEnum getDispenserFace(Block b) {
		// Matches direction words in the text form of the block data in this order, so the first
		// one found wins; returns null if none appear.
		String s = b.getBlockData().toString();
		if(s.contains("north")) return DispenserFaceEnum.NORTH;
		if(s.contains("south")) return DispenserFaceEnum.SOUTH;
		if(s.contains("west")) return DispenserFaceEnum.WEST;
		if(s.contains("east")) return DispenserFaceEnum.EAST;
		if(s.contains("up")) return DispenserFaceEnum.UP;
		if(s.contains("down")) return DispenserFaceEnum.DOWN;
		
		return null;
	}

	@Override
	public void changeItemDurability(ItemStack item, Dispenser disp) {

		// Works on a copy of the contents, clears the inventory and re-adds every non-null stack,
		// so addItem decides where each stack lands and slot positions can change.
		ItemStack[] items = disp.getInventory().getContents().clone();
		disp.getInventory().clear();
		
		boolean durabilityApplied = false;
		for (ItemStack stackItem : items) {
			if(stackItem != null) {
				// Only the first stack equal to item is damaged, by one point; equals compares
				// amount and meta as well as type.
				if(stackItem.equals(item) && durabilityApplied == false) {
		    		Damageable damageable = (Damageable) stackItem.getItemMeta();
		    		// A matching stack already at or past max durability is skipped by continue,
		    		// so it is not re-added to the inventory and the next equal stack may take the
		    		// damage instead.
		    		if(damageable.getDamage() >= stackItem.getType().getMaxDurability()) continue;
		    		damageable.setDamage(damageable.getDamage() + 1);
		    		stackItem.setItemMeta((ItemMeta) damageable);
		    		durabilityApplied = true;
				}
				disp.getInventory().addItem(stackItem);
			}
		}
	}

	@Override
	public void spawnParticles(Location loc, int amount, ItemStack itemData) {
		// Spawns item-crack particles of itemData, spread 0.25 blocks on each axis, with zero
		// speed.
		loc.getWorld().spawnParticle(Particle.ITEM_CRACK, loc, amount, 0.25, 0.25, 0.25, 0, itemData);
	}

	@Override
	public double getHardness(Block block) {
		return block.getType().getHardness();
	}

	@Override
	public boolean isInMaxAge(Block block) {
		// The block's data must be Ageable, otherwise the cast throws ClassCastException.
		Ageable ageable = (Ageable) block.getBlockData();
		if(ageable.getAge() == ageable.getMaximumAge()) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public void damageEntity(LivingEntity target, ItemStack item) {
		
		double damage = getMaterialDamage(item);
		
		if(item.containsEnchantment(Enchantment.DAMAGE_ALL)) {
			int lvl = item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
			// Each DAMAGE_ALL level adds 0.5 plus a flat 0.5, so level 3 adds 2.0.
			damage = damage + (0.5 * lvl) + 0.5;
		}
		
		// Applying defense points and EPFs of the target's armor
		damage = applyDefences(target, damage);
				
		// Deal damage to target
		target.damage(damage);
	}

	////////////
	//////////// APPLYING DEFENCES TO THE DAMAGE
	////////////
	
	private double applyDefences(LivingEntity ent, double damage) {
		
		// Applying Defense Points
		damage = applyDefensePoints(ent, damage);
		
		// Applying the armor EPF
		damage = applyEPFs(ent, damage);
		
		return damage;
	}
	
	private double applyDefensePoints(LivingEntity ent, double damage) {
		
		// Each defense point removes 4% of the damage. Full diamond is 3+8+6+3 = 20 points, so 10
		// damage becomes 10 - 10*0.8 = 2.
		double dp = (getDefensePoints(ent) * 4) / 100;
		damage = damage - (damage * dp);
		
		return damage;
	}

	/**
	 * Function to get the Defense Points of a Livingentity based on its current armor
	 * @param ent - LivingEntity. Can be player, mobs...
	 * @return Returns the total Defense Points obtained for the Armor.
	 */
	public double getDefensePoints(LivingEntity ent) {
		double defencePoints = 0;
		
		// Getting every equipment of the target entity
		
		ItemStack helmet = ent.getEquipment().getHelmet();
		
		// Builds defenseMap on the first call; getEPF reads the map without this check.
		if(defenseMap == null) {
			registerDefPoints();
		}
		
		if(helmet != null && defenseMap.containsKey(helmet.getType())) {
			defencePoints += defenseMap.get(helmet.getType());
		}
		
		ItemStack chest = ent.getEquipment().getChestplate();
		
		if(chest != null && defenseMap.containsKey(chest.getType())) {
			defencePoints += defenseMap.get(chest.getType());
		}
		
		ItemStack legs = ent.getEquipment().getLeggings();
		
		if(legs != null && defenseMap.containsKey(legs.getType())) {
			defencePoints += defenseMap.get(legs.getType());
		}
		
		ItemStack boots = ent.getEquipment().getBoots();
		
		if(boots != null && defenseMap.containsKey(boots.getType())) {
			defencePoints += defenseMap.get(boots.getType());
		}
		
		return defencePoints;
	}
	
	/**
	 * Expects defenseMap to be built already, which holds when it runs after applyDefensePoints as
	 * it does in applyDefences.
	 */
	private double applyEPFs(LivingEntity ent, double damage) {
		double epf = 0;
		
		ItemStack helmet = ent.getEquipment().getHelmet();
		ItemStack chest = ent.getEquipment().getChestplate();
		ItemStack legs = ent.getEquipment().getLeggings();
		ItemStack boots = ent.getEquipment().getBoots();
		
		epf += getEPF(helmet);
		epf += getEPF(chest);
		epf += getEPF(legs);
		epf += getEPF(boots);
		
		if(epf > 20) epf = 20; // EPF maximum is 20
		
		// rand ends between 0.5 and 0.999: nextInt(500) gives 0 to 499, plus 500, divided by 1000.
		double rand = new Random().nextInt(500);
		rand += 500;
		rand /= 1000;
		
		// Scales and rounds up, so an EPF of 8 with rand 0.75 gives 6, and 6*4% = 24% of the
		// remaining damage is removed.
		epf = Math.ceil(epf * rand);
		
		epf = (epf * 4) / 100;
		damage = damage - (damage * epf);
		
		return damage;
	}

	private double getEPF(ItemStack item) {
		
		double result = 0;
		
		// Empty slots and items not in defenseMap add nothing.
		if(item == null) return result;
		
		if(!defenseMap.containsKey(item.getType())) return result;
		
		int level = 0;
		
		if(item.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
			level = item.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
		}
		
		result = ((6 + level * level) * 0.75) / 3; // 6 because I'm getting the EPF in armor points and dividing 3 to get the correct EPF
		// Floors the value: no enchantment gives 6*0.75/3 = 1.5, so 1, and level 4 gives 22*0.75/3
		// = 5.5, so 5. Every known armor piece adds at least 1.
		result = Math.floor(result);
		
		return result;
	}

	////////////
	//////////// GET DAMAGE BASED ON ITEM
	////////////
	
	public double getMaterialDamage(ItemStack is) {
		double damage = 0;
		
		// Builds a config key from the item name, so DIAMOND_AXE gives
		// OldVersions.Damage.Axe.diamond; anything that is not a sword or an axe deals 0.
		String material = is.getType().name().toLowerCase();
		String path = "OldVersions.Damage.";
		
		if(material.contains("_sword")) {
			path += "Sword.";
		}else if(material.contains("_axe")) {
			path += "Axe.";
		}else {
			return damage;
		}
		
		// Tiers are tested by substring in this order, and the first match wins.
		if(material.contains("wood")) {
			path += "wood";
		}else if(material.contains("stone")) {
			path += "stone";
		}else if(material.contains("gold")) {
			path += "gold";
		}else if(material.contains("iron")) {
			path += "iron";
		}else if(material.contains("diamond")) {
			path += "diamond";
		}
		
		damage = Main.config.getDouble(path);
		
		return damage;
	}
	
	private void registerDefPoints() {
		defenseMap = new HashMap<Material, Double>();
		
		// Leather Armor
		defenseMap.put(Material.LEATHER_HELMET, 1.0);
		defenseMap.put(Material.LEATHER_CHESTPLATE, 3.0);
		defenseMap.put(Material.LEATHER_LEGGINGS, 2.0);
		defenseMap.put(Material.LEATHER_BOOTS, 1.0);
		
		// Gold Armor
		defenseMap.put(Material.valueOf("GOLDEN_HELMET"), 2.0);
		defenseMap.put(Material.valueOf("GOLDEN_CHESTPLATE"), 5.0);
		defenseMap.put(Material.valueOf("GOLDEN_LEGGINGS"), 3.0);
		defenseMap.put(Material.valueOf("GOLDEN_BOOTS"), 1.0);
		
		// Chainmail Armor
		defenseMap.put(Material.CHAINMAIL_HELMET, 2.0);
		defenseMap.put(Material.CHAINMAIL_CHESTPLATE, 5.0);
		defenseMap.put(Material.CHAINMAIL_LEGGINGS, 4.0);
		defenseMap.put(Material.CHAINMAIL_BOOTS, 1.0);
		
		// Iron Armor
		defenseMap.put(Material.IRON_HELMET, 2.0);
		defenseMap.put(Material.IRON_CHESTPLATE, 6.0);
		defenseMap.put(Material.IRON_LEGGINGS, 5.0);
		defenseMap.put(Material.IRON_BOOTS, 2.0);
		
		// Diamond Armor
		defenseMap.put(Material.DIAMOND_HELMET, 3.0);
		defenseMap.put(Material.DIAMOND_CHESTPLATE, 8.0);
		defenseMap.put(Material.DIAMOND_LEGGINGS, 6.0);
		defenseMap.put(Material.DIAMOND_BOOTS, 3.0);
	}

}
