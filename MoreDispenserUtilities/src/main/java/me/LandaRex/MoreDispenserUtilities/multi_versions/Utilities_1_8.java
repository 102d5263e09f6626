/*
 * Implements VersionUtilities with the older single-hand, MaterialData and numeric-durability
 * APIs. Silencing and the attack attribute are no-ops here, and isInMaxAge always returns false.
 * Block hardness comes from the plugin config rather than the Material. damageEntity uses the same
 * hand-computed formula as Utilities_1_13: config base damage, a DAMAGE_ALL bonus, then reductions
 * from defense points and randomized EPF, with defenseMap built lazily by getDefensePoints before
 * getEPF reads it.
 */
package me.LandaRex.MoreDispenserUtilities.multi_versions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class Utilities_1_8 implements VersionUtilities {

	/**
	 * Maps armor material to defense points, using the GOLD_ names. It is null until
	 * getDefensePoints first calls registerDefPoints.
	 */
	private Map<Material, Double> defenseMap;
	
	@Override
	public void setItemInMainHand(LivingEntity ent, ItemStack item) {
		// Uses the single held-item slot of the equipment API.
		ent.getEquipment().setItemInHand(item);
	}

	@Override
	public void silent(LivingEntity ent) {
		return;
	}

	@Override
	public void setAttributeZero(LivingEntity ent) {
		return;
	}

	@Override
	public DispenserFaceEnum getDispenserFace(Block b) {
		// Reads the legacy MaterialData text, lowercased, and matches direction words in this
		// order; the first one found wins, and null is returned if none appear.
		String s = b.getState().getData().toString().toLowerCase();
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
		
		// Works on a copy of the contents, clears the inventory and re-adds each non-null stack,
		// so addItem decides the slots.
		ItemStack[] items = disp.getInventory().getContents().clone();
		disp.getInventory().clear();
		
		boolean durabilityApplied = false;
		for (ItemStack stackItem : items) {
			if(stackItem != null) {
				if(stackItem.equals(item) && durabilityApplied == false) {
		    		// Uses the legacy short durability counter. A match already at or past max
		    		// durability is skipped by continue and not re-added, leaving the next equal
		    		// stack to take the damage.
		    		if(stackItem.getDurability() >= stackItem.getType().getMaxDurability()) continue;
		    		stackItem.setDurability((short) (stackItem.getDurability() + 1));
	    			durabilityApplied = true;
				}
				disp.getInventory().addItem(stackItem);
			}
		}
	}

	@Override
	@Deprecated
	public void spawnParticles(Location loc, int amount, ItemStack itemData) {
		Effect eff = Effect.valueOf("TILE_BREAK");
		// loc.add changes the caller's Location, lifting it by 0.75. The effect data is the item's
		// numeric type id, and amount*5 is passed as the radius argument.
		loc.getWorld().playEffect(loc.add(0, 0.75, 0), eff, itemData.getType().getId(), amount*5);
	}

	@Override
	public double getHardness(Block block) {
		String mat = block.getType().name().toLowerCase();
		// Each name from getList_Node("OldVersions.BlockHardness") is tried in the returned order,
		// and the first one contained in the lowercased material name wins; a key of stone would
		// also match cobblestone.
		for(String s : Main.config.getList_Node("OldVersions.BlockHardness")) {
			if(mat.contains(s.toLowerCase())) {
				return Main.config.getDouble("OldVersions.BlockHardness." + s);
			}
		}
		// With no default set, or a default of 0, hardness falls back to 2.
		if(Main.config.get("OldVersions.BlockHardness.default") == null || Main.config.getDouble("OldVersions.BlockHardness.default") == 0) return 2;
		return Main.config.getDouble("OldVersions.BlockHardness.default");
	}

	@Override
	public boolean isInMaxAge(Block block) {
		return false;
	}

	@Override
	public void damageEntity(LivingEntity target, ItemStack item) {
		
		double damage = getMaterialDamage(item);
		
		if(item.containsEnchantment(Enchantment.DAMAGE_ALL)) {
			int lvl = item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
			// Each DAMAGE_ALL level adds 0.5 plus a flat 0.5, so level 1 adds 1.0.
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
		
		// Each defense point removes 4% of the damage. Full iron is 2+6+5+2 = 15 points, so 10
		// damage becomes 10 - 10*0.6 = 4.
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
		
		// Scales and rounds up, so an EPF of 4 with rand 0.6 gives 3, which removes 12% of the
		// remaining damage.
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
		// Floors the value: level 1 gives 7*0.75/3 = 1.75, so 1, and level 3 gives 15*0.75/3 =
		// 3.75, so 3.
		result = Math.floor(result);
		
		return result;
	}

	////////////
	//////////// GET DAMAGE BASED ON ITEM
	////////////
	
	public double getMaterialDamage(ItemStack is) {
		double damage = 0;
		
		// Builds a config key from the item name, so IRON_SWORD gives
		// OldVersions.Damage.Sword.iron; anything that is not a sword or an axe deals 0.
		String material = is.getType().name().toLowerCase();
		String path = "OldVersions.Damage.";
		
		if(material.contains("_sword")) {
			path += "Sword.";
		}else if(material.contains("_axe")) {
			path += "Axe.";
		}else {
			return damage;
		}
		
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
		defenseMap.put(Material.valueOf("GOLD_HELMET"), 2.0);
		defenseMap.put(Material.valueOf("GOLD_CHESTPLATE"), 5.0);
		defenseMap.put(Material.valueOf("GOLD_LEGGINGS"), 3.0);
		defenseMap.put(Material.valueOf("GOLD_BOOTS"), 1.0);
		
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
