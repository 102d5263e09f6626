// Stand-in for the Bukkit API (stubs/): the materials that the plugin's code, config and tests name,
// the names before 1.13 too. Where a name meant another thing before 1.13 (CARROT, POTATO, GRASS),
// the 1.13+ meaning is kept.
package org.bukkit;

public enum Material {
	// Blocks: hardness, solid. Crops add their highest age.
	AIR(0, false), STONE(1.5, true), COBBLESTONE(2, true), DIRT(0.5, true), GRASS_BLOCK(0.6, true),
	GRASS(0, false), SAND(0.5, true), GRAVEL(0.6, true), OAK_LOG(2, true), LOG(2, true),
	OAK_PLANKS(2, true), WOOD(2, true), OAK_FENCE(2, true), FENCE(2, true), YELLOW_WOOL(0.8, true),
	OBSIDIAN(50, true), COAL_ORE(3, true), IRON_ORE(3, true), GOLD_ORE(3, true), DIAMOND_ORE(3, true),
	REDSTONE_ORE(3, true), DISPENSER(3.5, true), TNT(0, true), SHULKER_BOX(2, true), SOUL_SAND(0.5, true),
	FARMLAND(0.6, true), SOIL(0.6, true),
	WHEAT(0, false, 7), CARROTS(0, false, 7), POTATOES(0, false, 7), BEETROOTS(0, false, 3),
	NETHER_WART(0, false, 3), CROPS(0, false, 7), BEETROOT_BLOCK(0, false, 3), NETHER_WARTS(0, false, 3),

	// Items.
	STICK, WHEAT_SEEDS, SEEDS, CARROT, CARROT_ITEM, POTATO, POTATO_ITEM, BEETROOT_SEEDS, NETHER_STALK,
	CLOCK, WATCH, GLOWSTONE_DUST,

	// Tools and armour: highest durability.
	WOOD_PICKAXE(59), WOOD_AXE(59), WOOD_SPADE(59), WOOD_HOE(59), WOOD_SWORD(59),
	WOODEN_PICKAXE(59), WOODEN_AXE(59), WOODEN_SHOVEL(59), WOODEN_HOE(59), WOODEN_SWORD(59),
	STONE_PICKAXE(131), STONE_AXE(131), STONE_SHOVEL(131), STONE_SPADE(131), STONE_HOE(131), STONE_SWORD(131),
	IRON_PICKAXE(250), IRON_AXE(250), IRON_SHOVEL(250), IRON_SPADE(250), IRON_HOE(250), IRON_SWORD(250),
	GOLD_PICKAXE(32), GOLD_AXE(32), GOLD_SPADE(32), GOLD_HOE(32), GOLD_SWORD(32),
	GOLDEN_PICKAXE(32), GOLDEN_AXE(32), GOLDEN_SHOVEL(32), GOLDEN_HOE(32), GOLDEN_SWORD(32),
	DIAMOND_PICKAXE(1561), DIAMOND_AXE(1561), DIAMOND_SHOVEL(1561), DIAMOND_SPADE(1561), DIAMOND_HOE(1561),
	DIAMOND_SWORD(1561),
	NETHERITE_PICKAXE(2031), NETHERITE_AXE(2031), NETHERITE_SHOVEL(2031), NETHERITE_HOE(2031),
	NETHERITE_SWORD(2031), BOW(384), FISHING_ROD(64),
	LEATHER_HELMET(55), LEATHER_CHESTPLATE(80), LEATHER_LEGGINGS(75), LEATHER_BOOTS(65),
	GOLD_HELMET(77), GOLD_CHESTPLATE(112), GOLD_LEGGINGS(105), GOLD_BOOTS(91),
	GOLDEN_HELMET(77), GOLDEN_CHESTPLATE(112), GOLDEN_LEGGINGS(105), GOLDEN_BOOTS(91),
	CHAINMAIL_HELMET(165), CHAINMAIL_CHESTPLATE(240), CHAINMAIL_LEGGINGS(225), CHAINMAIL_BOOTS(195),
	IRON_HELMET(165), IRON_CHESTPLATE(240), IRON_LEGGINGS(225), IRON_BOOTS(195),
	DIAMOND_HELMET(363), DIAMOND_CHESTPLATE(528), DIAMOND_LEGGINGS(495), DIAMOND_BOOTS(429);

	private final boolean block;
	private final boolean solid;
	private final double hardness;
	private final int maxAge;
	private final int maxDurability;

	Material() {
		this(0);
	}

	Material(int maxDurability) {
		this.block = false;
		this.solid = false;
		this.hardness = 0;
		this.maxAge = 0;
		this.maxDurability = maxDurability;
	}

	Material(double hardness, boolean solid) {
		this(hardness, solid, 0);
	}

	Material(double hardness, boolean solid, int maxAge) {
		this.block = true;
		this.solid = solid;
		this.hardness = hardness;
		this.maxAge = maxAge;
		this.maxDurability = 0;
	}

	public boolean isBlock() {
		return block;
	}

	public boolean isSolid() {
		return solid;
	}

	public float getHardness() {
		return (float) hardness;
	}

	public short getMaxDurability() {
		return (short) maxDurability;
	}

	/** The stand-in's numeric id: the position in this list. */
	@Deprecated
	public int getId() {
		return ordinal();
	}

	/** Stand-in only: the highest age of a crop, 0 for any other material. */
	public int getMaxAge() {
		return maxAge;
	}
}
