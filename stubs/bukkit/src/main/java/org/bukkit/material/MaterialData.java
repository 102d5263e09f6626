// Stand-in for the Bukkit API (stubs/): legacy (1.8) block data, as text such as DISPENSER facing EAST.
package org.bukkit.material;

public class MaterialData {

	private final String text;

	public MaterialData(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
