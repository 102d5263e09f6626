package me.LandaRex.MoreDispenserUtilities.utils;

import org.bukkit.block.Block;

/**
 * The six directions a dispenser can face, each with the offset to the block in front of it.
 */
public enum DispenserFaceEnum {
	NORTH(0, 0, -1),
	SOUTH(0, 0, 1),
	WEST(-1, 0, 0),
	EAST(1, 0, 0),
	UP(0, 1, 0),
	DOWN(0, -1, 0);

	private final int x;
	private final int y;
	private final int z;

	DispenserFaceEnum(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block inFrontBlock(Block b) {
		return b.getLocation().add(x, y, z).getBlock();
	}
}
