/*
 * Breaks one block with the dispensed tool after a delay that depends on block hardness, tool
 * material and Efficiency, drawing break particles every five ticks while it waits. The
 * constructor starts both tasks at once. The delayed break sets the shared ended flag, and the
 * particle task cancels itself the next time it sees that flag.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class BreakBlock {

	boolean ended = false;
	
	Dispenser disp;
	ItemStack item;
	Block b;
	public BreakBlock(Dispenser disp, ItemStack item, Block b) {
		this.disp = disp;
		this.item = item;
		this.b = b;
		tryToBreak();
		particlesTask();
	}
	
	private void tryToBreak() {
		// The delay is in server ticks, taken from DispenserUtils.timeFormula.
		int t = DispenserUtils.timeFormula(item,b);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				ended = true;
				// The dispenser can change during the wait, so the break is dropped if it has lost
				// power or no longer holds an equal stack.
				if (disp.getBlock().getBlockPower() < 1) return;
				if (!disp.getInventory().contains(item)) return;
				MultiVersion.utils().changeItemDurability(item, disp);
				b.breakNaturally(item);
				disp.getBlock().getState().update(true);
			}
		}.runTaskLater(Main.getPlugin(Main.class), t);
	}
	
	private void particlesTask() {
		new BukkitRunnable() {
			
			@Override
			public void run() {
				if (ended) this.cancel();
				breakParticles();
			}
		}.runTaskTimer(Main.getPlugin(Main.class), 0L, 5L);
	}
	
	private void breakParticles() {
		if (!Main.config.getBoolean("Break.particles.enable")) return;
		if (b.getType() == Material.AIR) return;
		ItemStack itemData = new ItemStack(b.getType());
		Location loc = b.getLocation().add(0.5,0.5,0.5);
		int particles = Main.config.getInt("Break.particles.amount");
		MultiVersion.utils().spawnParticles(loc, particles, itemData);
	}
}
