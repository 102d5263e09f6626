package me.LandaRex.MoreDispenserUtilities.a;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One yml file of the plugin's data folder. When the file is missing there, the default copy from
 * the jar is written first.
 */
public class ConfigYMLv2 {

	private FileConfiguration config;

	public ConfigYMLv2(String fileName) {
		Main plugin = Main.getPlugin(Main.class);
		File file = new File(plugin.getDataFolder(), fileName);
		if(!file.exists()) plugin.saveResource(fileName, false);
		config = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public Object get(String path) {
		return config.get(path);
	}

	public int getInt(String path) {
		return config.getInt(path);
	}

	public double getDouble(String path) {
		return config.getDouble(path);
	}

	public boolean getBoolean(String path) {
		return config.getBoolean(path);
	}

	/**
	 * The strings listed at path, or null when the key is missing.
	 */
	public List<String> getList_String(String path) {
		if(config.get(path) == null) return null;
		return config.getStringList(path);
	}

	/**
	 * The keys of the section at path, in file order. Empty when there is no such section.
	 */
	public List<String> getList_Node(String path) {
		ConfigurationSection section = config.getConfigurationSection(path);
		if(section == null) return new ArrayList<>();
		return new ArrayList<>(section.getKeys(false));
	}
}
