// Stand-in for the Bukkit API (stubs/): loads every plugin.yml on the classpath, then enables each,
// and calls the listeners' @EventHandler methods by priority. An exception from a plugin is reported
// on the console and the server goes on.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugins are enabled in the order their plugin.yml files turn up on the classpath, with none of
 * the ordering by depend and softdepend lists that the server applies.
 */
public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}

		int priority() {
			return method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public void loadPlugins() throws Exception {
		Enumeration<URL> found = getClass().getClassLoader().getResources("plugin.yml");
		while (found.hasMoreElements()) plugins.add(JavaPlugin.load(found.nextElement()));
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.setEnabled(true);
				Bukkit.getConsoleSender().sendMessage("[" + plugin.getName() + "] Enabled");
			} catch (Throwable e) {
				report("enabling " + plugin.getName(), e);
				disablePlugin(plugin);
			}
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) if (plugin.getName().equals(name)) return plugin;
		return null;
	}

	/** Disables the plugin and drops its listeners and tasks. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(h -> h.plugin == plugin);
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
		Bukkit.getConsoleSender().sendMessage("[" + plugin.getName() + "] Disabled");
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only methods declared on the listener's own class are found, where Bukkit also picks up
		// the public ones it inherits.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.getAnnotation(EventHandler.class) == null) continue;
			method.setAccessible(true);
			handlers.add(new Handler(plugin, listener, method));
		}
		handlers.sort(Comparator.comparingInt(Handler::priority));
	}

	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				report("passing " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** One line on the console, the stack trace on standard error. */
	public static void report(String what, Throwable e) {
		Bukkit.getConsoleSender().sendMessage("Error " + what + ": " + e);
		e.printStackTrace();
	}
}
