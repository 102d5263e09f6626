// Stand-in for the Bukkit API (stubs/): a task run on a later tick, once or every period ticks; a
// delay below 1 runs it on the next tick.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	Plugin plugin;
	long nextRun;
	long period;
	boolean cancelled;

	public void runTaskLater(Plugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		this.plugin = plugin;
		this.period = period;
		this.nextRun = scheduler.currentTick + Math.max(delay, 1);
		scheduler.tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}
}
