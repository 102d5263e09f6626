// Stand-in for the Bukkit API (stubs/): one attribute of an entity; no modifiers, so its value is the base.
package org.bukkit.attribute;

public class AttributeInstance {

	private double baseValue;

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public void setBaseValue(double value) {
		baseValue = value;
	}

	public double getValue() {
		return baseValue;
	}
}
