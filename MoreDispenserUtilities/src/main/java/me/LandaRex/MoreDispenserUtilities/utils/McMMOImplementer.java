/*
 * Marks dispenser-placed blocks in mcMMO's placed-block store, but only when mcMMO was present at
 * enable time and McMMO.StorePlacedBlocks is not false.
 */
package me.LandaRex.MoreDispenserUtilities.utils;

import me.LandaRex.MoreDispenserUtilities.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;

public class McMMOImplementer {

	private static boolean isEnabled = false;
	
	public static void enableMcMMO() {
		if(Bukkit.getPluginManager().getPlugin("mcMMO")==null) return;
		isEnabled = true;
	}
	
	
	public static void addPlacedBlock(Block block) {
		boolean boo = true;
		try {
			// A missing or non-boolean value, or any exception, keeps the default of true.
			Object obj = Main.config.getConfig().get("McMMO.StorePlacedBlocks");
			if(obj!=null && obj instanceof Boolean) {
				boo = (Boolean) obj;
			}
		}catch (Exception e) {}
		
		
		if(isEnabled && boo) {
			McmmoAPIUsage.setTrue(block);
		}
	}
}
