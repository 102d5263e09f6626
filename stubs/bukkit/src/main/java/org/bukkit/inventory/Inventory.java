// Stand-in for the Bukkit API (stubs/): nine slots that hold the live stacks; a stack used up to
// amount 0 leaves its slot empty.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] slots = new ItemStack[9];

	public ItemStack[] getContents() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getAmount() <= 0) slots[i] = null;
		}
		return slots.clone();
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Puts the stack itself into the first empty slot; with none free it is left out. */
	public void addItem(ItemStack item) {
		int free = Arrays.asList(getContents()).indexOf(null);
		if (free >= 0) slots[free] = item;
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(getContents()).contains(item);
	}
}
