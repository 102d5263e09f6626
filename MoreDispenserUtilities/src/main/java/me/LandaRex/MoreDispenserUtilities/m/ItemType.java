/*
 * Holds one tool type's settings, read from config once at construction, and decides whether an
 * item of that type may break a given block. canBreak applies its checks in order: the type must
 * allow breaking, the block must be solid, and the block's own item whitelist must permit the
 * item. Only then is the blocks list used, as an allow list or a deny list depending on the
 * whiteList flag.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import java.util.List;

import me.LandaRex.MoreDispenserUtilities.a.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class ItemType {

	private String type;
	private boolean attack;
	private boolean breakBlock;
	private boolean whiteList;
	private List<String> blocks;
	ItemType(String type) {
		this.type = type;
		this.attack = Main.config.getBoolean("ItemTypes."+ type +".attack");
		this.breakBlock = Main.config.getBoolean("ItemTypes."+ type +".breakBlock");
		this.whiteList = Main.config.getBoolean("ItemTypes."+ type +".whiteList");
		this.blocks = Main.config.getList_String("ItemTypes."+ type +".blocks");
	}
	
	public boolean canBreack() {
		return breakBlock;
	}
	
	public boolean canAttack() {
		return attack;
	}
	
	public String getType() {
		return type;
	}
	
	public boolean whiteList() {
		return whiteList;
	}
	
	public List<String> getBlocks() {
		return blocks;
	}
	
	public boolean canBreak(ItemStack item, Block b) {
		if (!canBreack()) return false;
		if (!b.getType().isSolid()) return false;
		if (!blockWhiteList(item, b)) return false;
		// With whiteList on, only listed blocks break. With it off, every block except the listed
		// ones breaks.
		if (whiteList && containBlock(b)) return true;
		if (!whiteList && !containBlock(b)) return true;
		return false;
	}
	
	private boolean blockWhiteList(ItemStack item, Block b) {
		String type = b.getType().toString();
		// A block type with no BlockType section, or with no whiteList list in it, accepts any
		// item. Otherwise the item's material name must be in the list.
		if (Main.config.getConfig().get("BlockType."+type) == null) return true;
		if (Main.config.getList_String("BlockType."+type+".whiteList") == null) return true;
		if (!Main.config.getList_String("BlockType."+type+".whiteList").contains(item.getType().toString())) return false;
		return true;
	}
	
	public boolean containBlock(Block b) {
		return containBlock(b.getType());
	}
	
	public boolean containBlock(Material mat) {
		
		for (String t : blocks) {
			// Entries match by substring, with any '*' removed. So "*_ORE" becomes "_ORE" and
			// matches IRON_ORE, and a plain "log" matches OAK_LOG.
			if (t.contains("*")) {
				if (mat.toString().contains(t.toUpperCase().replace("*", "")))return true;
			} else {
				if (mat.toString().contains(t.toUpperCase())) return true;
			}
		}
		return false;
	}
	
	
	
}
