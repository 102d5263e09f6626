/*
 * Decides which dispensed items the plugin takes over, and hands the real work to
 * FunctionalDispenser one tick later. It also maps an item to its configured ItemType by the
 * second word of the material name, and works out tool break times. The constructor fills the
 * static typeList from config, so getItemType returns nothing useful until one DispenserUtils has
 * been built.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import java.util.HashMap;
import java.util.Map;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class DispenserUtils {

	public DispenserUtils() {
		typeList = new HashMap<>();
		// Each node under ItemTypes becomes an ItemType keyed by its node name, such as "pickaxe".
		for (String type : Main.config.getList_Node("ItemTypes")) {
			typeList.put(type, new ItemType(type));
		}
	}
	
	//Dispenser's function check.
	
	public static Map<String,ItemType> typeList;
	
	/**
	 * Returns true only when the plugin has claimed the dispense. Non-dispensers, armor, TNT and
	 * shulker boxes are always left to vanilla behaviour.
	 */
	public static boolean dispenserFunctions(BlockDispenseEvent ev) {
		if (!ev.getBlock().getType().equals(Material.DISPENSER)) return false;
		ItemStack item = ev.getItem();	
		if (itsAArmor(item)) {return false;}
		if (item.getType().equals(Material.TNT)) return false;
		if (item.getType().toString().contains("SHULKER_BOX")) return false;
		
		// Only tools, solid items and farmable items go on.
		if (!itsATool(item) && !item.getType().isSolid() && !isFarmable(item)) return false;
		
		// The event is cancelled here so the dispenser does not fire the item. The real handling
		// waits one tick, running on a fresh FunctionalDispenser.
		ev.setCancelled(true);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				new FunctionalDispenser(ev);
			}
		}.runTaskLater(Main.getPlugin(Main.class), 1);
		return true;
	}
	
	//Verificate if the itemStack is a farmable item.
	
	static boolean isFarmable(ItemStack i) {
		if (Farmables.getFarmableBlock(i) != null) return true;
		return false;
	}
	
	static void plowBlock(Dispenser disp, Block b, ItemStack i) {
		b.setType(Farmables.farmLandMaterial());
		MultiVersion.utils().changeItemDurability(i, disp);
	}

	//Get the ItemType that is.
	
	static ItemType getItemType(ItemStack item) {
		return getItemType(item.getType());
	}
	
	static ItemType getItemType(Material mat)  {
		// For example, DIAMOND_PICKAXE splits into "diamond" and "pickaxe", and the lookup uses
		// "pickaxe". A one-word material such as BOW gives null.
		String[] s = mat.toString().toLowerCase().split("_");
		if (s.length > 1) {
			return typeList.get(s[1]);
		}
		return null;
	}
	//Get the time for break the block.
	
	static int timeFormula(ItemStack item, Block b){
		double hardness = MultiVersion.utils().getHardness(b);
		int matMultiplier = getMaterialMultiplier(item);
		int enchant = 0;
		// Efficiency level n adds n*n+1 to the speed divisor, so Efficiency II adds 5.
		if (item.getItemMeta().hasEnchant(Enchantment.DIG_SPEED)) {
			int lvl = item.getItemMeta().getEnchantLevel(Enchantment.DIG_SPEED);
			enchant = (lvl*lvl)+1;
		}
		//time = 20*(1.5 * hardness)/(matMultiplier + enchant)
		return (int) Math.round(hardness * 1.5 / (matMultiplier + enchant) * 20.0);
	}
	
	static int getMaterialMultiplier(ItemStack item) {
		// The first word of the material name picks the config key, so IRON_PICKAXE reads
		// Break.speedMultiplier.iron. A one-word material uses 1.
		String[] s = item.getType().toString().split("_");
		if (s.length > 1) {
			return Main.config.getInt("Break.speedMultiplier."+s[0].toLowerCase());
		}
		return 1;
	}
	
	//Tool verification
	
	static boolean itsATool(ItemStack item) {
		if (item.getType().toString().contains("_AXE") ||
				item.getType().toString().contains("_PICKAXE")||
				item.getType().toString().contains("_SHOVEL")||
				item.getType().toString().contains("_SPADE")||
				item.getType().toString().contains("_HOE")||
				item.getType().toString().contains("_SWORD")||
				item.getType().toString().equalsIgnoreCase("FISHING_ROD")||
				item.getType().toString().equalsIgnoreCase("BOW")) return true; 
		return false;
	}
	
	static boolean itsAArmor(ItemStack item) {
		if (item.getType().toString().contains("_CHESTPLATE") || 
			item.getType().toString().contains("_LEGGINGS") ||
			item.getType().toString().contains("_HELMET") || 
			item.getType().toString().contains("_BOOTS")) return true; 
		return false;
	}
}
