// Stand-in for the Bukkit API (stubs/): 1.13+ block data, as text such as minecraft:dispenser[facing=east].
package org.bukkit.block.data;

public class BlockData {

	private final String text;

	public BlockData(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
