/*
 * Runs command scripts through TestServer (setblock, give, power, tick, look, entities) and
 * compares the printed lines with the expected output. Each test covers one behaviour: writing the
 * config on enable, breaking, attacking, tilling and harvesting, planting, placing with an mcMMO
 * record, plain vanilla dispensing, each facing, and the version pick. Some tests set
 * DefaultRange.z to 2 in memory, which makes the area 1×1×3 (z = -1, 0, 1 in front). They then use
 * a second dispenser at y=70 to show which action ended the scan.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static me.LandaRex.MoreDispenserUtilities.m.TestServer.CONFIG;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.lines;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;
import me.LandaRex.MoreDispenserUtilities.multi_versions.Utilities_1_16;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each thing the plugin does, through the plugin as the stand-in server at 1.16 loads it.
 */
class DispenserTest {

	@BeforeEach
	void start() throws Exception {
		TestServer.start("16");
	}

	@Test
	void enableWritesTheDefaultConfigAndReadsTheItemTypes() throws Exception {
		// Starts the server a second time inside the test. The returned log must contain the
		// enable message.
		assertTrue(TestServer.start("16").contains("[MoreDispenserUtilities] Enabled"));
		// The written config must be byte for byte the /config.yml resource, so it was copied
		// unchanged.
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(CONFIG.toPath()));
		assertEquals(new HashSet<>(Arrays.asList("pickaxe", "axe", "shovel", "spade", "sword", "hoe")),
				DispenserUtils.typeList.keySet());
	}

	@Test
	void aPickaxeBreaksTheBlockInFront() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_PICKAXE", "setblock 1 64 0 STONE",
				"power 0 64 0", "tick 3", "look 1 64 0", "tick 10", "look 1 64 0", "look 0 64 0");
		// The particle at the centre of 1 64 0 is printed within 3 ticks, while the stone still
		// stands. By tick 13 the stone is gone, and the pickaxe has taken 1 damage for the single
		// break.
		assertEquals(lines("particle ITEM_CRACK 1.5 64.5 0.5 10", "STONE", "AIR", "DISPENSER facing=east",
				"0: DIAMOND_PICKAXE x1 damage=1"), out);
	}

	@Test
	void aSwordDamagesTheEntityInFront() throws Exception {
		// The pig stands exactly on the lower corner of 1 64 0, where the attack box is centred.
		// It loses 1 of its 20 health, and the sword takes 1 damage for the one living entity hit.
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_SWORD", "summon PIG 1 64 0",
				"power 0 64 0", "tick 5", "entities", "look 0 64 0");
		// The hidden zombie's base attack damage is 1; it is gone once it attacked.
		assertEquals(lines("PIG 1.0 64.0 0.0 health=19.0", "DISPENSER facing=east", "0: DIAMOND_SWORD x1 damage=1"), out);
	}

	@Test
	void aHoeTillsAndHarvests() throws Exception {
		// Three dispenses. Dirt is tilled. Non-solid grass over a grass block makes the block
		// below get tilled. Age-7 wheat is harvested to air. Each action costs the hoe 1 damage,
		// so it ends with damage=3.
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 IRON_HOE", "setblock 1 64 0 DIRT",
				"power 0 64 0", "tick", "look 1 64 0",
				"setblock 1 64 0 GRASS", "setblock 1 63 0 GRASS_BLOCK", "power 0 64 0", "tick", "look 1 63 0",
				"setblock 1 64 0 WHEAT 7", "power 0 64 0", "tick", "look 1 64 0", "look 0 64 0");
		assertEquals(lines("FARMLAND", "FARMLAND", "AIR", "DISPENSER facing=east", "0: IRON_HOE x1 damage=3"), out);

		// A hoe that tilled a block of the area ends the dispense, though the area's last block is not tillable.
		Main.config.getConfig().set("DefaultRange.z", 2);
		Main.config.getConfig().set("ItemTypes.hoe.attack", true);
		// The hoe can now attack, and the front block 1 70 0 is air with a pig in it.
		DispenserUtils.typeList.put("hoe", new ItemType("hoe"));
		out = run("setblock 0 70 0 DISPENSER east", "give 0 70 0 IRON_HOE", "setblock 1 70 -1 DIRT", "summon PIG 1 70 0",
				"power 0 70 0", "tick 5", "look 1 70 -1", "entities", "look 0 70 0");
		// The pig keeps full health and the hoe has only 1 damage, so the tilling at z=-1 returned
		// before the attack branch was reached.
		assertEquals(lines("FARMLAND", "PIG 1.0 70.0 0.0 health=20.0", "DISPENSER facing=east", "0: IRON_HOE x1 damage=1"), out);
	}

	@Test
	void seedsArePlantedOnFarmland() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER east", "setblock 1 63 0 FARMLAND", "give 0 64 0 CARROT 3",
				"power 0 64 0", "tick", "look 1 64 0", "look 0 64 0");
		// Carrot is not a block item, so it reaches planting. The carrots are planted at age 0,
		// and 1 of the 3 carrots is used.
		assertEquals(lines("CARROTS age=0", "DISPENSER facing=east", "0: CARROT x2 damage=0"), out);

		// One seed plants one crop, only into air, and ends the dispense: the hoe behind it harvests nothing.
		Main.config.getConfig().set("DefaultRange.z", 2);
		out = run("setblock 0 70 0 DISPENSER east", "give 0 70 0 WHEAT_SEEDS", "give 0 70 0 IRON_HOE",
				"setblock 1 69 -1 FARMLAND", "setblock 1 69 0 FARMLAND", "setblock 1 69 1 FARMLAND", "setblock 1 70 -1 WHEAT 7",
				"power 0 70 0", "tick", "look 1 70 -1", "look 1 70 0", "look 1 70 1", "look 0 70 0");
		// z=-1 holds wheat, not air, so nothing is planted there. z=0 takes the only seed. z=1
		// stays air because the stack is then at 0. Slot 0 no longer appears, and the hoe still
		// has damage 0.
		assertEquals(lines("WHEAT age=7", "WHEAT age=0", "AIR", "DISPENSER facing=east", "1: IRON_HOE x1 damage=0"), out);
	}

	@Test
	void blocksArePlacedAndStoredInMcMMO() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 COBBLESTONE 5", "power 0 64 0", "tick",
				"look 1 64 0", "look 0 64 0");
		// The mcMMO line is printed when the block is placed, before the look. One of the five
		// cobblestones is used.
		assertEquals(lines("[mcMMO] stored placed block 1 64 0", "COBBLESTONE", "DISPENSER facing=east",
				"0: COBBLESTONE x4 damage=0"), out);

		// One block places one block and ends the dispense, though the area's last block is not air.
		Main.config.getConfig().set("DefaultRange.z", 2);
		out = run("setblock 0 70 0 DISPENSER east", "give 0 70 0 COBBLESTONE", "give 0 70 0 DIAMOND_PICKAXE",
				"setblock 1 70 1 STONE", "power 0 70 0", "tick 20", "look 1 70 -1", "look 1 70 0", "look 0 70 0");
		// z=-1 takes the only cobblestone. z=0 stays air because the stack is at 0. The pickaxe
		// still has damage 0 after 20 ticks, so the stone at z=1 was never broken.
		assertEquals(lines("[mcMMO] stored placed block 1 70 -1", "COBBLESTONE", "AIR", "DISPENSER facing=east",
				"1: DIAMOND_PICKAXE x1 damage=0"), out);
	}

	@Test
	void vanillaDispenseIsKept() throws Exception {
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 STICK", "give 0 64 0 DIAMOND_HELMET",
				"give 0 64 0 TNT", "give 0 64 0 SHULKER_BOX", "power 0 64 0", "power 0 64 0", "power 0 64 0",
				"power 0 64 0", "tick", "look 0 64 0");
		// Each power dispenses the next item in slot order, and the dispenser is left empty.
		assertEquals(lines("dispensed STICK", "dispensed DIAMOND_HELMET", "dispensed TNT", "dispensed SHULKER_BOX",
				"DISPENSER facing=east"), out);
	}

	@Test
	void eachFacingActsOnTheBlockInFront() throws Exception {
		String[] faces = {"north", "south", "west", "east", "up", "down"};
		// The same offsets as DispenserFaceEnum, in the same order as faces.
		int[][] offsets = {{0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
		for (int f = 0; f < faces.length; f++) {
			// Spacing the dispensers 10 apart keeps each one's ±1 stones away from the others.
			int x = 10 * f;
			run("setblock " + x + " 64 0 DISPENSER " + faces[f], "give " + x + " 64 0 COBBLESTONE");
			// Stone all around but in front: a block is placed only where the dispenser sees air.
			for (int[] o : offsets) {
				// The comparison is by reference, so it skips exactly the front offset's own
				// array.
				if (o != offsets[f]) run("setblock " + (x + o[0]) + " " + (64 + o[1]) + " " + o[2] + " STONE");
			}
			run("power " + x + " 64 0", "tick");
			int[] o = offsets[f];
			// With the default 1,1,1 range the area is the single cell (1,0,0) rotated to the
			// facing. The face name is the failure message.
			assertEquals("COBBLESTONE\n", run("look " + (x + o[0]) + " " + (64 + o[1]) + " " + o[2]), faces[f]);
		}
	}

	@Test
	void versionPick() {
		// Starting with "16" selects the 1.16 utilities.
		assertTrue(MultiVersion.utils() instanceof Utilities_1_16);
	}
}
