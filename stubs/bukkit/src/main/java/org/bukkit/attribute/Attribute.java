// Stand-in for the Bukkit API (stubs/): the attributes that the plugin sets, with their default value.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ATTACK_DAMAGE(2);

	private final double defaultValue;

	Attribute(double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return defaultValue;
	}
}
