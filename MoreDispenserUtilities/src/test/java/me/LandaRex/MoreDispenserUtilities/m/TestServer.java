package me.LandaRex.MoreDispenserUtilities.m;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.Console;

/**
 * Starts the stand-in server with the plugin, as the console does, and runs console lines.
 */
class TestServer {

	static final File CONFIG = new File("plugins/MoreDispenserUtilities/config.yml");

	interface Action {
		void run() throws Exception;
	}

	/** A new server and world on an empty data folder; returns what the start printed. */
	static String start(String version) throws Exception {
		Path plugins = new File("plugins").toPath();
		if (Files.exists(plugins)) {
			try (Stream<Path> paths = Files.walk(plugins)) {
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		return restart(version);
	}

	/** A new server and world, keeping the data folder. */
	static String restart(String version) throws Exception {
		return capture(() -> Console.start(version));
	}

	/** Runs console lines and returns what they printed. */
	static String run(String... lines) throws Exception {
		return capture(() -> {
			for (String line : lines) Console.run(line);
		});
	}

	static String capture(Action action) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			action.run();
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	static String lines(String... lines) {
		return String.join("\n", lines) + "\n";
	}

	static Block block(int x, int y, int z) {
		return Bukkit.getServer().getWorld().getBlockAt(x, y, z);
	}

	/** A block of that type at the world's origin. */
	static Block block(Material type) {
		Block b = block(0, 0, 0);
		b.setType(type);
		return b;
	}
}
