/*
 * Each test starts a fresh 1.16 test server with the plugins folder wiped, then checks the
 * plugin's rules in one of two ways. Some tests call DispenserUtils and ItemType directly on a
 * single block at the world's origin. Others drive console lines (setblock, give, power, tick,
 * look) through TestServer.run and compare the printed text. Config values are changed through
 * Main.config before the code under test runs.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static me.LandaRex.MoreDispenserUtilities.m.TestServer.block;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.lines;
import static me.LandaRex.MoreDispenserUtilities.m.TestServer.run;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.LandaRex.MoreDispenserUtilities.a.Main;

import org.bukkit.Material;
import org.bukkit.block.Dispenser;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules that the dispenser's actions rest on, on the stand-in server at 1.16.
 */
class RulesTest {

	@BeforeEach
	void start() throws Exception {
		TestServer.start("16");
	}

	/**
	 * block(b) retypes the one block at the origin rather than making a new one, so each call
	 * overwrites the block the previous call used.
	 */
	private static boolean canBreak(ItemType type, Material tool, Material b) {
		return type.canBreak(new ItemStack(tool), block(b));
	}

	@Test
	void canBreakFollowsTheTypeListsAndTheBlockTypes() {
		ItemType pickaxe = DispenserUtils.getItemType(DIAMOND_PICKAXE);
		assertTrue(canBreak(pickaxe, DIAMOND_PICKAXE, STONE));
		assertTrue(canBreak(pickaxe, DIAMOND_PICKAXE, REDSTONE_ORE));
		assertFalse(canBreak(pickaxe, DIAMOND_PICKAXE, DIRT));
		// BlockType.OBSIDIAN.whiteList names the tools that may break it.
		assertTrue(canBreak(pickaxe, DIAMOND_PICKAXE, OBSIDIAN));
		assertFalse(canBreak(pickaxe, IRON_PICKAXE, OBSIDIAN));
		// Not solid, though "grass" is on the shovel's list.
		assertFalse(canBreak(DispenserUtils.getItemType(DIAMOND_SHOVEL), DIAMOND_SHOVEL, GRASS));
		assertFalse(canBreak(DispenserUtils.getItemType(DIAMOND_SWORD), DIAMOND_SWORD, STONE));

		// With whiteList off, the patterns work as a deny list: a block matching *ore* is refused
		// and anything else passes, as the next two asserts check.
		Main.config.getConfig().set("ItemTypes.pickaxe.whiteList", false);
		Main.config.getConfig().set("ItemTypes.pickaxe.blocks", Arrays.asList("*ore*"));
		// Built after both settings change, so the new type is made with them in place.
		ItemType denyList = new ItemType("pickaxe");
		assertFalse(canBreak(denyList, DIAMOND_PICKAXE, IRON_ORE));
		assertTrue(canBreak(denyList, DIAMOND_PICKAXE, DIRT));
	}

	@Test
	void onlyDispensersTakeOverToolsBlocksAndSeeds() {
		// A tool, a bow, a plain block and seeds each return true when a dispenser fires the
		// event. The same pickaxe fired from a stone block returns false.
		for (Material item : Arrays.asList(DIAMOND_PICKAXE, BOW, STONE, WHEAT_SEEDS)) {
			assertTrue(DispenserUtils.dispenserFunctions(new BlockDispenseEvent(block(DISPENSER), new ItemStack(item))), item.name());
		}
		assertFalse(DispenserUtils.dispenserFunctions(new BlockDispenseEvent(block(STONE), new ItemStack(DIAMOND_PICKAXE))));
	}

	@Test
	void breakTimeFollowsHardnessTierAndEfficiency() {
		// Each call retypes the origin block to STONE, whose hardness is 1.5 in the test Material.
		// Efficiency II halves the diamond figure from 6 to 3.
		assertEquals(6, DispenserUtils.timeFormula(new ItemStack(DIAMOND_PICKAXE), block(STONE)));
		assertEquals(23, DispenserUtils.timeFormula(new ItemStack(WOODEN_PICKAXE), block(STONE)));
		ItemStack efficient = new ItemStack(DIAMOND_PICKAXE);
		ItemMeta meta = efficient.getItemMeta();
		meta.addEnchant(Enchantment.DIG_SPEED, 2, false);
		efficient.setItemMeta(meta);
		assertEquals(3, DispenserUtils.timeFormula(efficient, block(STONE)));
	}

	/** Where cobblestone stands within two blocks of the point, as "dx dy dz". */
	private static List<String> cobblestoneAround(int x, int y, int z) {
		List<String> found = new ArrayList<>();
		// Offsets are added in dx, then dy, then dz order, so an expected list must follow that
		// order to compare equal.
		for (int dx = -2; dx <= 2; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -2; dz <= 2; dz++) {
			if (block(x + dx, y + dy, z + dz).getType() == COBBLESTONE) found.add(dx + " " + dy + " " + dz);
		}
		return found;
	}

	@Test
	void areaGrowsWithTheRangesAndTurnsWithTheFacing() throws Exception {
		Main.config.getConfig().set("DefaultRange.y", 2);
		Main.config.getConfig().set("DefaultRange.z", 2);
		// Facing north, the blocks land at dz -1, one row in front. With y and z at 2 they fill a
		// 3 by 3 face across x and y, which is 9 of the 20 cobblestone.
		run("setblock 0 64 0 DISPENSER north", "give 0 64 0 COBBLESTONE 20", "power 0 64 0", "tick");
		assertEquals(Arrays.asList("-1 -1 -1", "-1 0 -1", "-1 1 -1", "0 -1 -1", "0 0 -1", "0 1 -1", "1 -1 -1", "1 0 -1",
				"1 1 -1"), cobblestoneAround(0, 64, 0));

		Main.config.getConfig().set("DefaultRange.x", 2);
		Main.config.getConfig().set("DefaultRange.y", 1);
		Main.config.getConfig().set("DefaultRange.z", 1);
		// Facing up, an x range of 2 becomes depth: two blocks straight above at dy 1 and 2. The y
		// and z ranges of 1 keep it to a single column.
		run("setblock 10 64 0 DISPENSER up", "give 10 64 0 COBBLESTONE 20", "power 10 64 0", "tick");
		assertEquals(Arrays.asList("0 1 0", "0 2 0"), cobblestoneAround(10, 64, 0));
	}

	@Test
	void hoeHarvestsOnlyAFullyGrownCrop() throws Exception {
		// The wheat is at age 6 of its highest 7. It is still at 6 afterwards and the hoe is still
		// at damage 0, so nothing was harvested and no durability was used.
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 IRON_HOE", "setblock 1 64 0 WHEAT 6",
				"power 0 64 0", "tick", "look 1 64 0", "look 0 64 0");
		assertEquals(lines("WHEAT age=6", "DISPENSER facing=east", "0: IRON_HOE x1 damage=0"), out);
	}

	@Test
	void nothingBreaksWhenTheDispenserLostPowerOrTheToolBeforeTheDelayEnded() throws Exception {
		// Both dispensers begin breaking stone. After 2 ticks the one at y 64 loses power and the
		// one at y 70 then loses its pickaxe. After 10 more ticks both stones still stand, and the
		// first pickaxe is unworn.
		run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_PICKAXE", "setblock 1 64 0 STONE", "power 0 64 0",
				"setblock 0 70 0 DISPENSER east", "give 0 70 0 DIAMOND_PICKAXE", "setblock 1 70 0 STONE", "power 0 70 0",
				"tick 2", "unpower 0 64 0");
		((Dispenser) block(0, 70, 0).getState()).getInventory().clear();
		run("tick 10");
		assertEquals(lines("STONE", "DISPENSER facing=east", "0: DIAMOND_PICKAXE x1 damage=0", "STONE"),
				run("look 1 64 0", "look 0 64 0", "look 1 70 0"));
	}

	@Test
	void placedBlocksAreNotStoredWhenMcMMOStorageIsOff() throws Exception {
		// Console.power prints a dispensed line only when the event is not cancelled. The output
		// is only the look line, so the plugin cancelled the event and placed the cobblestone
		// itself.
		Main.config.getConfig().set("McMMO.StorePlacedBlocks", false);
		assertEquals("COBBLESTONE\n", run("setblock 0 64 0 DISPENSER east", "give 0 64 0 COBBLESTONE", "power 0 64 0",
				"tick", "look 1 64 0"));
	}
}
