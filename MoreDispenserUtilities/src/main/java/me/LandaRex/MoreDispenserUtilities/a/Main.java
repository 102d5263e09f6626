/*
 * Plugin entry point that loads config.yml into the shared static config, which other classes
 * read, then checks for mcMMO, registers the event listener and creates DispenserUtils.
 */
package me.LandaRex.MoreDispenserUtilities.a;

import me.LandaRex.MoreDispenserUtilities.events.PluginEvents;
import me.LandaRex.MoreDispenserUtilities.m.DispenserUtils;
import me.LandaRex.MoreDispenserUtilities.utils.McMMOImplementer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static ConfigYMLv2 config;
	
	@Override
	public void onEnable() {
		config = new ConfigYMLv2("config.yml");
		McMMOImplementer.enableMcMMO();
		
		Bukkit.getPluginManager().registerEvents(new PluginEvents(), this);
		new DispenserUtils();
	}

}
