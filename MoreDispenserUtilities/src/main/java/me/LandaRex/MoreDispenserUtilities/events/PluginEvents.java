/*
 * Listens for block dispense events at the lowest priority, skips events that are already
 * cancelled, and cancels each one DispenserUtils takes over.
 */
package me.LandaRex.MoreDispenserUtilities.events;

import me.LandaRex.MoreDispenserUtilities.m.DispenserUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;

public class PluginEvents implements Listener{

	@EventHandler (priority = EventPriority.LOWEST)
	private void blockPower(BlockDispenseEvent ev) {
		if (ev.isCancelled()) return;
		ev.setCancelled(DispenserUtils.dispenserFunctions(ev));
	}
}
