// Stand-in for the Bukkit API (stubs/): the block data of a crop.
package org.bukkit.block.data;

public class Ageable extends BlockData {

	private final int age;
	private final int maximumAge;

	public Ageable(String name, int age, int maximumAge) {
		super(name + "[age=" + age + "]");
		this.age = age;
		this.maximumAge = maximumAge;
	}

	public int getAge() {
		return age;
	}

	public int getMaximumAge() {
		return maximumAge;
	}
}
