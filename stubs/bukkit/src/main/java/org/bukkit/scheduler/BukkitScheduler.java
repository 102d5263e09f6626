// Stand-in for the Bukkit API (stubs/): runs the tasks on server ticks. A task that throws is reported
// on the console and the server goes on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class BukkitScheduler {

	final List<BukkitRunnable> tasks = new ArrayList<>();
	long currentTick;

	public void cancelTasks(Plugin plugin) {
		for (BukkitRunnable task : tasks) if (task.plugin == plugin) task.cancel();
	}

	/** Runs one tick: each task that is due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.nextRun > currentTick) continue;
			if (!task.cancelled) {
				try {
					task.run();
				} catch (Throwable e) {
					PluginManager.report("running a task of " + task.plugin.getName(), e);
				}
			}
			if (task.cancelled || task.period < 1) tasks.remove(task);
			else task.nextRun = currentTick + task.period;
		}
	}
}
