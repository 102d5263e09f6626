/*
 * Handles one dispense event by going through the dispenser's slots and acting with the first item
 * that succeeds: hoes till or harvest, items facing air attack, place blocks or plant, and items
 * with an ItemType break one block. Targets come from a box in front of the dispenser, sized by
 * the DefaultRange config and rotated to its facing. The item field holds the current slot's stack
 * for the action helpers. A block state update is scheduled one tick after the work.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;
import me.LandaRex.MoreDispenserUtilities.multi_versions.VersionUtilities;
import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;
import me.LandaRex.MoreDispenserUtilities.utils.McMMOImplementer;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FunctionalDispenser {


	VersionUtilities utils = MultiVersion.utils();
	BlockDispenseEvent ev;
	Dispenser disp;
	DispenserFaceEnum dispFace;
	ItemStack item;
	/**
	 * The cast requires the event's block to be a dispenser; any other block throws
	 * ClassCastException.
	 */
	public FunctionalDispenser(BlockDispenseEvent ev) {
		this.ev = ev;
		disp = (Dispenser) ev.getBlock().getState();
		dispFace = MultiVersion.utils().getDispenserFace(ev.getBlock());

		newDispenserMethod();
		updateDispenser();
	}

	private void updateDispenser() {
		new BukkitRunnable() {
			@Override
			public void run() {
				disp.getBlock().getState().update();
			}
		}.runTaskLater(Main.getPlugin(Main.class), 1L);
	}
	
	private void newDispenserMethod() {
		for(ItemStack item : disp.getInventory().getContents()) {
			this.item = item;
			// Empty slots are null and skipped.
			if(item==null) continue;
			
			// Hoes are matched by material name, e.g. IRON_HOE; if no block was tilled or
			// harvested, the same item goes on to the checks below.
			if(item.getType().toString().contains("_HOE")) {
				boolean boo = false;
				for(Block b : getAffectedBlocks()) {
					// |= keeps calling plowFuncion for every block instead of stopping at the
					// first success.
					boo |= plowFuncion(b);
				}
				if(boo) {
					return;	
				}
			}
			

			// Only the single block directly in front decides whether the air actions are tried.
			if(dispFace.inFrontBlock(ev.getBlock()).getType().equals(Material.AIR)) {
				if(inFrontAirFunctions()) return;
			}
			
			ItemType type = DispenserUtils.getItemType(item);
			if(type !=null) {
				boolean breaking = false;
				for(Block b : getAffectedBlocks()) {
					if(!type.canBreak(item, b)) continue;
					if(breaking) break;
					new BreakBlock(disp, item, b);
					breaking = true;
				}
				// Returns once an item has an ItemType, even if no block was breakable, so later
				// slots are not tried.
				return;
			}
		}
	}

	
	private boolean plowFuncion(Block b) {
		// bb is the block under b, tilled instead when b is not solid, e.g. air above dirt.
		Block bb = b.getLocation().add(0, -1, 0).getBlock();

		if(Farmables.isArable(b)) {
			DispenserUtils.plowBlock(disp, b, item);
			return true;
		}else if(!b.getType().isSolid()&& Farmables.isArable(bb)) {
			DispenserUtils.plowBlock(disp, bb, item);
			return true;
		}else if(Farmables.getFarmableItem(b) != null && MultiVersion.utils().isInMaxAge(b)) {
			b.breakNaturally();
			MultiVersion.utils().changeItemDurability(item, disp);
			return true;
		}
		return false;
	}
	
	private boolean inFrontAirFunctions() {
		ItemType type = DispenserUtils.getItemType(item);
		if(type != null && type.canAttack()) {
			boolean boo = false;
			for(Block b : getAffectedBlocks()) {
				// With no affected blocks this is false; otherwise it is the last attack result,
				// which is always true.
				boo = attack(b);
			}
			return boo;


		}else if(item.getType().isBlock()) {
			boolean boo = false;
			for(Block b : getAffectedBlocks()) {
				boo |= placeBlocks(b);
			}
			return boo;

		}else if(DispenserUtils.isFarmable(item)) {
			boolean boo = false;
			for(Block b : getAffectedBlocks()) {
				boo |= farm(b);
			}
			return boo;
		}
		return false;
	}

	private boolean farm(Block b) {

		// Plants only into air, while items are left.
		if(!b.getType().equals(Material.AIR) || item.getAmount() <= 0) return false;
		Block bb = b.getLocation().add(0, -1, 0).getBlock();
		// Nether wart needs soul sand below; any other farmable needs farmland.
		if(item.getType().equals(Farmables.netherWartItemMaterial())) {
			if(bb.getType().equals(Material.SOUL_SAND)) {
				b.setType(Farmables.getFarmableBlock(item));

				// Each planted block uses one item, so the stack size caps how many targets get
				// planted.
				item.setAmount(item.getAmount() - 1);
				return true;
			}
		}else {
			if(bb.getType().equals(Farmables.farmLandMaterial())) {
				b.setType(Farmables.getFarmableBlock(item));

				item.setAmount(item.getAmount() - 1);
				return true;
			}
		}
		return false;
	}

	private boolean placeBlocks(Block b) {
		
		// Only air is replaced, while items are left. Any other block is left as it is.
		if(!b.getType().equals(Material.AIR) || item.getAmount() <= 0) return false;

		b.setType(item.getType());
		McMMOImplementer.addPlacedBlock(b);
		
		item.setAmount(item.getAmount() - 1);
		if(item.getAmount() - 1 <=0) {
			return true;
		}
		return true;
	}

	private boolean attack(Block b) {
		// Searches half a block each way around the block's location, which is its lower corner.
		Collection<Entity> nearby = b.getWorld().getNearbyEntities(b.getLocation(), 0.5, 0.5, 0.5);

		for(Entity ent : nearby) {
			if(!(ent instanceof LivingEntity)) continue;
			LivingEntity lent = (LivingEntity) ent;
			MultiVersion.utils().damageEntity(lent, item);
			MultiVersion.utils().changeItemDurability(item, disp);
		}
		return true;
	}

	/**
	 * x runs from 1 to DefaultRange.x ahead, while y and z run from -(range-1) to range-1. With
	 * all three ranges at 2, that gives 2 layers of 3x3, or 18 blocks, listed nearest layer first.
	 * A range below 1 on any axis gives an empty list.
	 */
	private List<Block> getAffectedBlocks() {
		List<Block> list = new ArrayList<>();
		int x = getXRange();
		int y = getYRange() - 1;
		int z = getZRange() - 1;

		for(int ix = 1; ix<=x ; ix++) {
			for(int iy = -y; iy<=y ; iy++) {
				for(int iz = -z; iz<=z ; iz++) {
					int[] xyz = rotateRelative(ix, iy, iz);

					Block b = disp.getWorld().getBlockAt( (xyz[0] + disp.getX()), (xyz[1] + disp.getY()), (xyz[2] + disp.getZ()));
					list.add(b);
				}
			}
		}
		return list;
	}

	private int getXRange() {
		return Main.config.getInt("DefaultRange.x");
	}

	private int getYRange() {
		return Main.config.getInt("DefaultRange.y");
	}

	private int getZRange() {
		return Main.config.getInt("DefaultRange.z");
	}

	// Turns an offset relative to the dispenser's facing into world offsets
    private int[] rotateRelative(int x, int y, int z) {
        // Forward (+x) follows the facing: NORTH turns (1,0,0) into (0,0,-1), SOUTH into (0,0,1),
        // WEST into (-1,0,0), UP into (0,1,0) and DOWN into (0,-1,0). Faces not listed keep the
        // offsets unchanged.
        switch (dispFace) {
            case NORTH: {
            	int nX = x;
                x = z;
                z = (nX * -1);
                break;
            }
            case SOUTH: {
            	int sX = x;
                x = (z * -1);
                z = sX;
                break;
            }
            case WEST: {
                x *= -1;
                z *= -1;
                break;
            }
            case UP: {
            	int upX = x;
            	x = y;
            	y = upX;
            	break;
            }
            case DOWN: {
            	int dX = x;
            	x = y;
            	y = -dX;
            	break;
            }
			default:
				break;
        }

        return new int[]{x, y, z};
    }

}
