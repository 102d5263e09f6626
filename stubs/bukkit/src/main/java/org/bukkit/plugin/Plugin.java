// Stand-in for the Bukkit API (stubs/): a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	boolean isEnabled();
}
