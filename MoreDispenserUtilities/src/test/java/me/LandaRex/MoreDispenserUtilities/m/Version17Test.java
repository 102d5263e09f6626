/*
 * Starts a server at version 17, which the plugin cannot match. It checks that the plugin prints
 * its version error and ends up disabled. Console.power prints the dispensed line only for an
 * uncancelled event, so the later power shows the dispenser then acts without the plugin.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import static me.LandaRex.MoreDispenserUtilities.m.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * A version that the plugin does not know.
 */
class Version17Test {

	@Test
	void anUnknownVersionPrintsAnErrorAndDisablesThePlugin() throws Exception {
		TestServer.start("17");
		String out = run("setblock 0 64 0 DISPENSER east", "give 0 64 0 DIAMOND_PICKAXE", "power 0 64 0", "tick");
		assertTrue(out.contains("Error trying to get the server version"), out);
		assertFalse(Bukkit.getPluginManager().getPlugin("MoreDispenserUtilities").isEnabled());
		assertEquals("dispensed DIAMOND_PICKAXE\n", run("power 0 64 0"));
	}
}
