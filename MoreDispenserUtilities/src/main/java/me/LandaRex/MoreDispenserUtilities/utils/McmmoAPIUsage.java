/*
 * Passes a block to mcMMO's place store to mark it as placed.
 */
package me.LandaRex.MoreDispenserUtilities.utils;

import com.gmail.nossr50.mcMMO;

import org.bukkit.block.Block;

public class McmmoAPIUsage {

	static void setTrue(Block block) {
		mcMMO.getPlaceStore().setTrue(block);
	}
}
