// Stand-in for the server's start (stubs/): java -cp <stand-in>:<plugin>[:<mcMMO stand-in>]
// org.bukkit.craftbukkit.Console [8|13|16|17] starts the server at that version (16 when left out),
// loads and enables the plugins, then reads one command a line from standard input until its end.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {

	static final String USAGE = "usage: setblock <x> <y> <z> <MATERIAL> [<facing>|<age>]"
			+ " | give <x> <y> <z> <MATERIAL> [<amount>] [<ENCHANTMENT> <level>]..."
			+ " | summon <ENTITY> <x> <y> <z> [<armour MATERIAL>]... | power <x> <y> <z> | unpower <x> <y> <z>"
			+ " | tick [<n>] | look <x> <y> <z> | entities";
	static final List<String> VERSIONS = Arrays.asList("8:v1_8_R3", "13:v1_13_R2", "16:v1_16_R3", "17:v1_17_R1");
	static final List<String> ARMOUR = Arrays.asList("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS");
	static final List<String> FACINGS = Arrays.asList("north", "south", "west", "east", "up", "down");

	private static Server server;

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "16");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) run(line);
		server.stop();
	}

	/** Starts a new server, with a new world, at 8, 13, 16 or 17. */
	public static Server start(String version) throws Exception {
		for (String v : VERSIONS) {
			if (!v.startsWith(version + ":")) continue;
			String name = "org.bukkit.craftbukkit." + v.substring(v.indexOf(':') + 1) + ".CraftServer";
			server = (Server) Class.forName(name).getDeclaredConstructor().newInstance();
			server.start();
			return server;
		}
		throw new IllegalArgumentException("The server versions are 8, 13, 16 and 17");
	}

	/** Runs one command line; a wrong one prints the usage line. */
	public static void run(String line) {
		String[] a = line.trim().split("\\s+");
		World world = server.getWorld();
		try {
			switch (a[0]) {
			case "setblock":
				setblock(block(a), Material.valueOf(a[4]), a.length > 5 ? a[5].toLowerCase() : null);
				break;
			case "give":
				give(block(a), a);
				break;
			case "summon":
				summon(world, a);
				break;
			case "power":
				power(block(a));
				break;
			case "unpower":
				block(a).setBlockPower(0);
				break;
			case "tick":
				for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) server.getScheduler().tick();
				break;
			case "look":
				look(block(a));
				break;
			case "entities":
				if (a.length > 1) throw new IllegalArgumentException();
				for (Entity ent : world.getEntities()) {
					System.out.println(ent.getType() + " " + ent.getLocation() + " health=" + ((LivingEntity) ent).getHealth());
				}
				break;
			default:
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			System.out.println(USAGE);
		}
	}

	private static Block block(String[] a) {
		return server.getWorld().getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
	}

	private static void setblock(Block b, Material type, String extra) {
		boolean age = extra != null && extra.matches("\\d+");
		if (!type.isBlock() || extra != null && !age && !FACINGS.contains(extra)
				|| age && Integer.parseInt(extra) > type.getMaxAge()) throw new IllegalArgumentException();
		b.setType(type);
		if (age) b.setAge(Integer.parseInt(extra));
		else if (extra != null) b.setFacing(extra);
	}

	private static void give(Block b, String[] a) {
		ItemStack item = new ItemStack(Material.valueOf(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 1);
		ItemMeta meta = item.getItemMeta();
		for (int i = 6; i < a.length; i += 2) meta.addEnchant(Enchantment.valueOf(a[i]), Integer.parseInt(a[i + 1]), true);
		item.setItemMeta(meta);
		((Dispenser) b.getState()).getInventory().addItem(item);
	}

	private static void summon(World world, String[] a) {
		EntityType type = EntityType.valueOf(a[1]);
		Location loc = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
		ItemStack[] worn = new ItemStack[4];
		for (int i = 5; i < a.length; i++) {
			int slot = ARMOUR.indexOf(a[i].replaceAll(".*_", ""));
			if (slot < 0) throw new IllegalArgumentException();
			worn[slot] = new ItemStack(Material.valueOf(a[i]));
		}
		EntityEquipment equipment = ((LivingEntity) world.spawnEntity(loc, type)).getEquipment();
		equipment.setHelmet(worn[0]);
		equipment.setChestplate(worn[1]);
		equipment.setLeggings(worn[2]);
		equipment.setBoots(worn[3]);
	}

	/** Powers the block; a dispenser fires BlockDispenseEvent with one item of its first stack. */
	private static void power(Block b) {
		b.setBlockPower(15);
		if (b.getType() != Material.DISPENSER) return;
		// Fires at once, on the first filled slot. A vanilla dispenser picks a random filled slot
		// and fires only when it becomes powered, after a scheduled block tick, so tests here see
		// one fixed choice with no delay.
		for (ItemStack stack : ((Dispenser) b.getState()).getInventory().getContents()) {
			if (stack == null) continue;
			ItemStack one = stack.clone();
			one.setAmount(1);
			BlockDispenseEvent event = new BlockDispenseEvent(b, one);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) return;
			stack.setAmount(stack.getAmount() - 1);
			System.out.println("dispensed " + one.getType());
			return;
		}
	}

	private static void look(Block b) {
		BlockData data = b.getBlockData();
		String line = b.getType().name();
		if (data instanceof Ageable) line += " age=" + ((Ageable) data).getAge();
		if (b.getType() == Material.DISPENSER) line += " facing=" + b.getFacing();
		System.out.println(line);
		if (b.getType() != Material.DISPENSER) return;
		ItemStack[] contents = ((Dispenser) b.getState()).getInventory().getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] == null) continue;
			int damage = ((Damageable) contents[slot].getItemMeta()).getDamage();
			System.out.println(slot + ": " + contents[slot].getType() + " x" + contents[slot].getAmount() + " damage=" + damage);
		}
	}
}
