// Stand-in for the Bukkit API (stubs/): a dispenser's state with the block's live inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Dispenser extends BlockState {

	Dispenser(Block block) {
		super(block);
	}

	public Inventory getInventory() {
		return getBlock().inventory;
	}
}
