// Stand-in for the Bukkit API (stubs/): what a living entity holds and wears.
package org.bukkit.inventory;

/**
 * Keeps the given stack itself, where the server stores a copy, so later changes to that stack
 * show here.
 */
public class EntityEquipment {

	private ItemStack hand;
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;

	public void setItemInMainHand(ItemStack item) {
		hand = item;
	}

	@Deprecated
	public void setItemInHand(ItemStack item) {
		hand = item;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
}
