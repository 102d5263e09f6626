// Stand-in for the server (stubs/): one world, the plugins, the scheduler and the console. The class
// that runs it lies in org.bukkit.craftbukkit.v1_<n>_R<x>, whose name gives the server version.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final World world = new World();

	/** Makes this the server that Bukkit hands out, then loads and enables the plugins. */
	public void start() throws Exception {
		Bukkit.server = this;
		pluginManager.loadPlugins();
	}

	/** Disables every plugin, as a server does when it stops. */
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) pluginManager.disablePlugin(plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld() {
		return world;
	}
}
