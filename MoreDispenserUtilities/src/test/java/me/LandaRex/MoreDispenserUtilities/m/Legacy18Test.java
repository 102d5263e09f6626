/*
 * Runs the same kind of scripts with TestServer started as "8", so MultiVersion picks
 * Utilities_1_8 and Farmables uses the pre-1.13 names. Checks attack damage with sharpness,
 * breaking while facing south, tilling and planting under the old names, and how block hardness is
 * looked up from config.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static me.LandaRex.MoreDispenserUtilities.m.TestServer.block;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.lines;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;
import me.LandaRex.MoreDispenserUtilities.multi_versions.Utilities_1_8;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Where 1.8 to 1.12 differ: old names, legacy block data, durability, config damage and hardness.
 */
class Legacy18Test {

	@BeforeEach
	void start() throws Exception {
		TestServer.start("8");
	}

	@Test
	void versionPick() {
		assertTrue(MultiVersion.utils() instanceof Utilities_1_8);
	}

	@Test
	void attackDealsTheConfigDamageWithSharpness() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_SWORD 1 DAMAGE_ALL 3",
				"summon ZOMBIE 1 64 0", "power 0 64 0", "tick 3", "entities", "look 0 64 0");
		// The zombie drops from 20 to 11 health, so the one hit dealt 9. The sword takes 1 damage.
		assertEquals(lines("ZOMBIE 1.0 64.0 0.0 health=11.0", "DISPENSER facing=east", "0: DIAMOND_SWORD x1 damage=1"), out);
	}

	@Test
	void breaksByTheLegacyFacingWithAnEffect() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER south", "give 0 64 0 DIAMOND_PICKAXE", "setblock 0 64 1 STONE",
				"power 0 64 0", "tick 10");
		// Only the start of the effect line is compared. Facing south, the block in front is 0 64
		// 1.
		assertTrue(out.startsWith("effect TILE_BREAK 0.5 65.25 1.5 "), out);
		assertEquals(lines("AIR", "DISPENSER facing=south", "0: DIAMOND_PICKAXE x1 damage=1"),
				run("look 0 64 1", "look 0 64 0"));
	}

	@Test
	void tillsAndPlantsWithTheOldNames() throws Exception {
		// Three dispensers 10 apart: a wood hoe on GRASS, SEEDS over SOIL and NETHER_STALK over
		// SOUL_SAND. All are powered before a single tick.
		run("setblock 0 64 0 DISPENSER east", "give 0 64 0 WOOD_HOE", "setblock 1 64 0 GRASS", "power 0 64 0",
				"setblock 10 64 0 DISPENSER east", "setblock 11 63 0 SOIL", "give 10 64 0 SEEDS 2", "power 10 64 0",
				"setblock 20 64 0 DISPENSER east", "setblock 21 63 0 SOUL_SAND", "give 20 64 0 NETHER_STALK",
				"power 20 64 0", "tick");
		// The last dispenser lists no slots, so its one nether stalk was used.
		assertEquals(lines("SOIL", "CROPS age=0", "NETHER_WARTS age=0", "DISPENSER facing=east"),
				run("look 1 64 0", "look 11 64 0", "look 21 64 0", "look 20 64 0"));
	}

	@Test
	void hardnessIsTheFirstMatchingNameOrTheDefault() {
		Utilities_1_8 utils = new Utilities_1_8();
		assertEquals(3, utils.getHardness(block(Material.REDSTONE_ORE)));
		assertEquals(1.5, utils.getHardness(block(Material.STONE)));
		Main.config.getConfig().set("OldVersions.BlockHardness.default", 5);
		// A dispenser matches no named entry, so it gets the configured default of 5.
		assertEquals(5, utils.getHardness(block(Material.DISPENSER)));
		Main.config.getConfig().set("OldVersions.BlockHardness.default", null);
		// Setting the key to null removes it, and the lookup then gives 2.
		assertEquals(2, utils.getHardness(block(Material.DISPENSER)));
	}
}
