// Stand-in for the Bukkit API (stubs/): a plugin created from its plugin.yml, with its data folder
// plugins/<name>/ under the working directory and the resources beside its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private String name;
	private URL description;
	private File dataFolder;
	private boolean enabled;

	/** The host's part: creates the main class that a plugin.yml names. */
	public static JavaPlugin load(URL pluginYml) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = pluginYml.openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = String.valueOf(yml.get("name"));
		plugin.description = pluginYml;
		plugin.dataFolder = new File("plugins", plugin.name);
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (clazz.isInstance(plugin)) return clazz.cast(plugin);
		}
		throw new IllegalStateException(clazz.getName() + " is not loaded");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/** The host's part: enables or disables the plugin. */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Copies a resource of the plugin's jar into its data folder. */
	public void saveResource(String path, boolean replace) {
		File out = new File(dataFolder, path);
		if (out.exists() && !replace) return;
		out.getParentFile().mkdirs();
		try (InputStream in = new URL(description, path).openStream()) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("No resource " + path + " in " + name, e);
		}
	}
}
