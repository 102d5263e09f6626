package me.LandaRex.MoreDispenserUtilities.m;

import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Seed items and the crops they plant, and the blocks a hoe tills. The names changed at 1.13, so
 * they are looked up by name for the server's version.
 */
public class Farmables {

	// Pairs: the seed item, then the crop block it plants.
	private static final String[] OLD_NAMES = {"SEEDS", "CROPS", "CARROT_ITEM", "CARROT", "POTATO_ITEM", "POTATO",
			"BEETROOT_SEEDS", "BEETROOT_BLOCK", "NETHER_STALK", "NETHER_WARTS"};
	private static final String[] NEW_NAMES = {"WHEAT_SEEDS", "WHEAT", "CARROT", "CARROTS", "POTATO", "POTATOES",
			"BEETROOT_SEEDS", "BEETROOTS", "NETHER_WART", "NETHER_WART"};

	private static boolean oldNames() {
		return MultiVersion.getServerVersion() < 13;
	}

	/**
	 * The crop block that a seed item plants, or null for any other item.
	 */
	static Material getFarmableBlock(ItemStack item) {
		String[] names = oldNames() ? OLD_NAMES : NEW_NAMES;
		for(int i = 0; i < names.length; i += 2) {
			if(names[i].equals(item.getType().name())) return Material.valueOf(names[i + 1]);
		}
		return null;
	}

	/**
	 * The seed item of a crop block, or null for any other block.
	 */
	static Material getFarmableItem(Block b) {
		String[] names = oldNames() ? OLD_NAMES : NEW_NAMES;
		for(int i = 1; i < names.length; i += 2) {
			if(names[i].equals(b.getType().name())) return Material.valueOf(names[i - 1]);
		}
		return null;
	}

	/**
	 * Dirt and grass turn into farmland under a hoe.
	 */
	static boolean isArable(Block b) {
		String name = b.getType().name();
		return name.equals("DIRT") || name.equals(oldNames() ? "GRASS" : "GRASS_BLOCK");
	}

	static Material farmLandMaterial() {
		return Material.valueOf(oldNames() ? "SOIL" : "FARMLAND");
	}

	static Material netherWartItemMaterial() {
		return Material.valueOf(oldNames() ? "NETHER_STALK" : "NETHER_WART");
	}
}
