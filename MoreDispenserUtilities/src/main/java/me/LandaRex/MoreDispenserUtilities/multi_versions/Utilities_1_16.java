/*
 * Implements VersionUtilities and matches Utilities_1_13 in every method except damageEntity.
 * Instead of computing damage, damageEntity spawns a hidden, silent baby zombie ten blocks under
 * the target and gives it the item. Two ticks later the zombie attacks the target and is then
 * removed.
 */
package me.LandaRex.MoreDispenserUtilities.multi_versions;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Utilities_1_16 implements VersionUtilities {
	@Override
	public void setItemInMainHand(LivingEntity ent, ItemStack item) {
		ent.getEquipment().setItemInMainHand(item);
	}

	@Override
	public void silent(LivingEntity ent) {
		ent.setSilent(true);
	}

	@Override
	public void setAttributeZero(LivingEntity ent) {
		ent.getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(1.0);
	}

	@Override
	public DispenserFaceEnum getDispenserFace(Block b) {
		// Matches direction words in the block data's text in this order; the first one found
		// wins, and null is returned if none appear.
		String s = b.getBlockData().toString();
		if (s.contains("north"))
			return DispenserFaceEnum.NORTH;
		if (s.contains("south"))
			return DispenserFaceEnum.SOUTH;
		if (s.contains("west"))
			return DispenserFaceEnum.WEST;
		if (s.contains("east"))
			return DispenserFaceEnum.EAST;
		if (s.contains("up"))
			return DispenserFaceEnum.UP;
		if (s.contains("down"))
			return DispenserFaceEnum.DOWN;

		return null;
	}

	@Override
	public void changeItemDurability(ItemStack item, Dispenser disp) {

		// Copies, clears and re-adds every non-null stack. The first stack equal to item gets one
		// point of damage, while a matching stack already at max durability is skipped by continue
		// and not re-added.
		ItemStack[] items = disp.getInventory().getContents().clone();
		disp.getInventory().clear();

		boolean durabilityApplied = false;
		for (ItemStack stackItem : items) {
			if (stackItem != null) {
				if (stackItem.equals(item) && durabilityApplied == false) {
					Damageable damageable = (Damageable) stackItem.getItemMeta();
					if (damageable.getDamage() >= stackItem.getType().getMaxDurability())
						continue;
					damageable.setDamage(damageable.getDamage() + 1);
					stackItem.setItemMeta((ItemMeta) damageable);
					durabilityApplied = true;
				}
				disp.getInventory().addItem(stackItem);
			}
		}
	}

	@Override
	public void spawnParticles(Location loc, int amount, ItemStack itemData) {
		loc.getWorld().spawnParticle(Particle.ITEM_CRACK, loc, amount, 0.25, 0.25, 0.25, 0, itemData);
	}

	@Override
	public double getHardness(Block block) {
		return block.getType().getHardness();
	}

	@Override
	public boolean isInMaxAge(Block block) {
		// Throws ClassCastException if the block data is not Ageable.
		Ageable ageable = (Ageable) block.getBlockData();
		if (ageable.getAge() == ageable.getMaximumAge()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void damageEntity(LivingEntity target, ItemStack item) {

		// Hidden zombie below the target attacks it with the item
		Zombie ent = (Zombie) target.getLocation().getWorld().spawnEntity(target.getLocation().add(0, -10, 0),
				EntityType.ZOMBIE);
		// These calls go through MultiVersion.utils(), so they use the registered implementation.
		// The attack damage base is set to 1.0 before the item goes in hand.
		MultiVersion.utils().silent(ent);
		MultiVersion.utils().setAttributeZero(ent);
		// Invisibility for 9999 ticks at amplifier 999, with the ambient flag and particles both
		// off.
		ent.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 9999, 999, false, false));
		ent.setCustomName("Dispenser");
		ent.setBaby();
		MultiVersion.utils().setItemInMainHand(ent, item);

		// The attack waits 2 ticks after spawning, and the zombie is removed right after it
		// attacks, so it exists only for that delay.
		new BukkitRunnable() {
			@Override
			public void run() {
				ent.attack(target);
				ent.remove();
			}
		}.runTaskLater(Main.getPlugin(Main.class), 2);

	}
}
