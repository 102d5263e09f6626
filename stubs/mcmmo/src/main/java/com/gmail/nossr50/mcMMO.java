// Stand-in for mcMMO (stubs/): a plugin of its own with the placed-block store, the one part that
// the dispenser plugin calls. Each stored block prints one line.
package com.gmail.nossr50;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;

public class mcMMO extends JavaPlugin {

	private static final PlaceStore placeStore = new PlaceStore();

	public static PlaceStore getPlaceStore() {
		return placeStore;
	}

	/** The blocks that were placed, not grown; mcMMO gives no experience for breaking them. */
	public static class PlaceStore {

		private final Set<Block> placed = new HashSet<>();

		public void setTrue(Block block) {
			placed.add(block);
			Bukkit.getConsoleSender().sendMessage("[mcMMO] stored placed block " + block.getX() + " " + block.getY() + " " + block.getZ());
		}
	}
}
