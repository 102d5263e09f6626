/*
 * Lazily picks the VersionUtilities implementation for the running server and shares it through
 * utils(). getServerVersion reads the minor version number from the server class's package name.
 * registerVersion maps 12 or below to Utilities_1_8, 13 to 15 to Utilities_1_13, and 16 to
 * Utilities_1_16.
 */
package me.LandaRex.MoreDispenserUtilities.multi_versions;

import me.LandaRex.MoreDispenserUtilities.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class MultiVersion {
	
	private static VersionUtilities versionUtils;
	
	public static VersionUtilities utils() {
		if(versionUtils == null) {
			registerVersion();
		}
		
		return versionUtils;
	}

	private static void registerVersion() {
		
		double v = getServerVersion();
		if(v <= 12) {
			versionUtils = new Utilities_1_8();
		}else if(v <= 15) {
			versionUtils = new Utilities_1_13();
		}else if(v == 16) {
			versionUtils = new Utilities_1_16();
		}else {
			Bukkit.getConsoleSender().sendMessage("§cError trying to get the server version. Please contact the dev!!");
			// versionUtils stays null here, so utils() returns null and repeats the check on its
			// next call.
			disablePlugin();
		}
		
	}
	
	public static double getServerVersion() {
		String svVersion = Bukkit.getServer().getClass().getPackage().getName();
		String[] svVersions = svVersion.split("\\.");
		// org.bukkit.craftbukkit.v1_8_R3
		String sv = svVersions[3]; // v1_8_R3
		sv = sv.split("_")[1]; // 8
		try {
			return Double.valueOf(sv);
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage("§cError trying to get the server version. Please contact the dev!!");
		}
		// This is reached only after a parse failure, and 8 then selects Utilities_1_8.
		return 8;
	}
	
	
	private static void disablePlugin() {
		Plugin pl = Main.getPlugin(Main.class);
		Bukkit.getPluginManager().disablePlugin(pl);
	}
	
}
