/*
 * Passes each uncancelled Bukkit dispense event to DispenserUtils, whose boolean result decides
 * whether the normal dispense is cancelled.
 */
package me.LandaRex.MoreDispenserUtilities.e;

import me.LandaRex.MoreDispenserUtilities.m.DispenserUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;

public class PluginEvents implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    private void blockPower(BlockDispenseEvent ev){
        // Returning here keeps a false result from un-cancelling an event already cancelled
        // elsewhere.
        if (ev.isCancelled())
            return;
        ev.setCancelled(DispenserUtils.dispenserFunctions(ev));
    }


}
