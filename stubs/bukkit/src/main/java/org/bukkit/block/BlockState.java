// Stand-in for the Bukkit API (stubs/): a block's state. The stand-in's states read the block live,
// so update has nothing to write back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class BlockState {

	private final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public World getWorld() {
		return block.getWorld();
	}

	public int getX() {
		return block.getX();
	}

	public int getY() {
		return block.getY();
	}

	public int getZ() {
		return block.getZ();
	}

	/** The legacy (1.8) data: the material and, for a dispenser, its facing. */
	public MaterialData getData() {
		Material type = block.getType();
		return new MaterialData(type == Material.DISPENSER ? type + " facing " + block.getFacing().toUpperCase() : type.name());
	}

	public boolean update() {
		return update(false);
	}

	public boolean update(boolean force) {
		return true;
	}
}
