// Stand-in for the Bukkit API (stubs/): one block of the world with its type, power, facing, crop age
// and, for a dispenser, its inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private String facing = "north";
	private int age;
	private int power;
	final Inventory inventory = new Inventory();

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		this.age = 0;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public boolean breakNaturally() {
		setType(Material.AIR);
		return true;
	}

	public boolean breakNaturally(ItemStack tool) {
		return breakNaturally();
	}

	/** A dispenser's state hands out this block's live inventory. */
	public BlockState getState() {
		return type == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
	}

	public int getBlockPower() {
		return power;
	}

	/** The 1.13+ block data: the facing of a dispenser, the age of a crop. */
	public BlockData getBlockData() {
		String name = "minecraft:" + type.name().toLowerCase();
		if (type.getMaxAge() > 0) return new Ageable(name, age, type.getMaxAge());
		return new BlockData(type == Material.DISPENSER ? name + "[facing=" + facing + "]" : name);
	}

	/** Stand-in only (the host's part): redstone power, 0 to 15. */
	public void setBlockPower(int power) {
		this.power = power;
	}

	/** Stand-in only (the host's part): north, south, west, east, up or down. */
	public String getFacing() {
		return facing;
	}

	/** Stand-in only (the host's part). */
	public void setFacing(String facing) {
		this.facing = facing;
	}

	/** Stand-in only (the host's part): a crop's age, 0 up to its material's highest. */
	public void setAge(int age) {
		this.age = age;
	}
}
