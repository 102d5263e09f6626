/*
 * Declares, as one interface, the entity, item, block and dispenser operations the plugin needs,
 * so callers work through whatever implementation they hold rather than a concrete class.
 */
package me.LandaRex.MoreDispenserUtilities.multi_versions;

import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public interface VersionUtilities {

    void setItemInMainHand(LivingEntity entity, ItemStack itemStack);
    void silent(LivingEntity entity);
    void setAttributeZero(LivingEntity entity);
    /**
     * Gives a block's facing as the plugin's own DispenserFaceEnum, not as a library type.
     */
    DispenserFaceEnum getDispenserFace(Block block);
    void changeItemDurability(ItemStack itemStack, Dispenser dispenser);
    void spawnParticles(Location loc, int amount, ItemStack itemStack);
    double getHardness(Block block);
    boolean isInMaxAge(Block block);
    void damageEntity(LivingEntity entity, ItemStack item);
}
