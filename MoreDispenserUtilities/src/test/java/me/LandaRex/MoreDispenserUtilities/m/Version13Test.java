/*
 * Each test starts a 1.13 test server. One test checks that MultiVersion hands out the 1.13
 * helper. The other spawns pigs and calls Utilities_1_13.damageEntity directly, then reads the
 * health left. The protection cut has a random part, so the armoured cases are repeated and
 * checked against a range rather than one value.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;
import me.LandaRex.MoreDispenserUtilities.multi_versions.Utilities_1_13;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 1.13 to 1.15: the helper, and the damage worked out by hand.
 */
class Version13Test {

	@BeforeEach
	void start() throws Exception {
		TestServer.start("13");
	}

	@Test
	void versionPick() {
		assertTrue(MultiVersion.utils() instanceof Utilities_1_13);
	}

	private static ItemStack enchanted(Material type, Enchantment ench, int level) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		// Level 0 leaves the item unenchanted, so pig(0) wears plain iron. The true flag lets
		// addEnchant take levels above the usual maximum.
		if (level > 0) meta.addEnchant(ench, level, true);
		item.setItemMeta(meta);
		return item;
	}

	/** A pig in full iron armour, each piece with that Protection level. */
	private static LivingEntity pig(int protection) {
		World world = Bukkit.getServer().getWorld();
		LivingEntity pig = (LivingEntity) world.spawnEntity(new Location(world, 0, 0, 0), EntityType.PIG);
		EntityEquipment armour = pig.getEquipment();
		armour.setHelmet(enchanted(Material.IRON_HELMET, Enchantment.PROTECTION_ENVIRONMENTAL, protection));
		armour.setChestplate(enchanted(Material.IRON_CHESTPLATE, Enchantment.PROTECTION_ENVIRONMENTAL, protection));
		armour.setLeggings(enchanted(Material.IRON_LEGGINGS, Enchantment.PROTECTION_ENVIRONMENTAL, protection));
		armour.setBoots(enchanted(Material.IRON_BOOTS, Enchantment.PROTECTION_ENVIRONMENTAL, protection));
		return pig;
	}

	@Test
	void damageTakesSharpnessArmourPointsAndProtection() {
		Utilities_1_13 utils = new Utilities_1_13();
		World world = Bukkit.getServer().getWorld();
		LivingEntity bare = (LivingEntity) world.spawnEntity(new Location(world, 0, 0, 0), EntityType.PIG);
		// No armour: the pig goes from 20 to 11 health, so 9 damage. That is the sword's 7 plus
		// Sharpness III's 0.5 × 3 + 0.5 = 2.
		utils.damageEntity(bare, enchanted(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 3));
		assertEquals(11, bare.getHealth(), 1e-9);

		// Iron helmet 2, chestplate 6, leggings 5 and boots 2 give 15 points.
		assertEquals(15, utils.getDefensePoints(pig(0)));
		// Fifty spawns per case make it likely that a random cut falling outside the bounds would
		// be caught.
		for (int i = 0; i < 50; i++) {
			// 7 less 60% for 15 armour points is 2.8; the armour's own EPF of 4 takes 8% to 16% more.
			LivingEntity plain = pig(0);
			utils.damageEntity(plain, new ItemStack(Material.DIAMOND_SWORD));
			assertTrue(plain.getHealth() >= 20 - 2.8 * 0.92 - 1e-9 && plain.getHealth() <= 20 - 2.8 * 0.84 + 1e-9);
			// Protection IV: EPF 20, a cut of 40% to 80%.
			LivingEntity protectedPig = pig(4);
			utils.damageEntity(protectedPig, new ItemStack(Material.DIAMOND_SWORD));
			assertTrue(protectedPig.getHealth() >= 20 - 2.8 * 0.6 - 1e-9 && protectedPig.getHealth() <= 20 - 2.8 * 0.2 + 1e-9);
		}
	}
}
