/*
 * Carries out a claimed dispense one tick after it was cancelled. It walks the dispenser's
 * inventory slots in order, and the first item that triggers an action ends the walk. A hoe tills
 * soil or harvests ripe crops. When the block in front is air, the item can instead attack
 * entities, be placed as a block, or be planted. Otherwise a tool with a configured ItemType
 * starts a timed BreakBlock. Every action targets the blocks from getAffectedBlocks, a
 * configurable box in front of the dispenser turned to match its facing. A state update is also
 * scheduled one tick later.
 */
package me.LandaRex.MoreDispenserUtilities.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.LandaRex.MoreDispenserUtilities.a.Main;
import me.LandaRex.MoreDispenserUtilities.multi_versions.MultiVersion;
import me.LandaRex.MoreDispenserUtilities.multi_versions.VersionUtilities;
import me.LandaRex.MoreDispenserUtilities.utils.DispenserFaceEnum;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FunctionalDispenser{

	VersionUtilities utils = MultiVersion.utils();
	
	BlockDispenseEvent ev;
	Dispenser disp;
	DispenserFaceEnum dispFace;
	ItemStack item;
	public FunctionalDispenser(BlockDispenseEvent ev) {
		this.ev = ev;
		this.disp = (Dispenser) ev.getBlock().getState();
		this.dispFace = MultiVersion.utils().getDispenserFace(ev.getBlock());
		
		newDispenserMethod();
		updateDispenser();
	}
	private void updateDispenser() {
		new BukkitRunnable() {
			
			@Override
			public void run() {
				// Writes the dispenser's current block state back to the world one tick after the
				// actions have run.
				disp.getBlock().getState().update();
			}
		}.runTaskLater(Main.getPlugin(Main.class), 1);
	}
	
	private void newDispenserMethod() {
		
		for (ItemStack item : disp.getInventory().getContents()) {
			// The item field is shared with the helper methods, so it must be set before they are
			// called.
			this.item = item;
			
			if (item == null) continue;
			
			//Hoe function
			if (item.getType().toString().contains("_HOE"))
				{boolean boo = false;
				for (Block b : getAffectedBlocks()) {
				// Every block in the area is tried, and any block's success stops the scan.
				boo |= plowFuncion(b);
				}
				if (boo) {return;}
				}
			
			//Attack & Place function
			if (dispFace.inFrontBlock(ev.getBlock()).getType().equals(Material.AIR))
				if (inFrontAirFunctions()) return;
			
			//Break Block
			ItemType type = DispenserUtils.getItemType(item);
			// Items with no configured type move on to the next slot.
			if (type == null) continue;
			
			boolean breaking = false; // A little breaker so the dispenser won't try to break multiple blocks.
			for (Block b : getAffectedBlocks()) {
				if (!type.canBreak(item,b)) continue;
				if (breaking) break;
				new BreakBlock(disp, item, b);
				breaking = true;
				}
			// The walk ends at the first typed item even if no block in range qualified, so later
			// slots are never tried.
			return;
			}
	}
	
	private boolean plowFuncion(Block b) {
		Block bb = b.getLocation().add(0.0, -1.0,0.0).getBlock();
		// A block that can be tilled is tilled. If it is not solid, the block below it is tried
		// instead. Otherwise a farmable crop at full age is broken with its drops, and the hoe
		// wears.
		if (Farmables.isArable(b)) {
			//Plow Blocks
			DispenserUtils.plowBlock(disp, b, item);
			return true;
		} else if (!b.getType().isSolid() && Farmables.isArable(bb)){
			DispenserUtils.plowBlock(disp, bb, item);
			return true;
		} else {
			if (Farmables.getFarmableItem(b) != null) {
				//Harvest Crops
				if (MultiVersion.utils().isInMaxAge(b)) {
					b.breakNaturally();
					MultiVersion.utils().changeItemDurability(item, disp);
					return true;
					}
				}
			}
		return false;
	}
	
	private boolean inFrontAirFunctions() {
		//Attack Entities
		ItemType type = DispenserUtils.getItemType(item);
		if (type != null) {
		if (type.canAttack()) {
			
			boolean boo = false;
			for (Block b : getAffectedBlocks()) {
				boo = attack(b);
			}
			return boo;
		}}
		
		//Place Blocks
		if (item.getType().isBlock()) {
			boolean boo = false;
			for (Block b : getAffectedBlocks()) {
				boo |= placeBlocks(b);
			}
			return boo;
		}
		
		//Plant crops
		if (DispenserUtils.isFarmable(item)) {
			boolean boo = false;
			for (Block b : getAffectedBlocks()) {
				boo |= farm(b);
			}
			return boo;
		}
		return false;
	}
	
	private boolean farm(Block b) {
		// Only an empty block above farmland can be planted, or above soul sand for nether wart,
		// and each planting uses one item.
		if (!b.getType().equals(Material.AIR) || item.getAmount() <= 0) return false;
		Block bb = b.getLocation().add(0.0,-1.0,0.0).getBlock();
		if (item.getType().equals(Farmables.netherWartItemMaterial())) {
			if (bb.getType().equals(Material.SOUL_SAND)) {
				b.setType(Farmables.getFarmableBlock(item));
				item.setAmount(item.getAmount()-1);
				return true;
			}
		} else {
			if (bb.getType().equals(Farmables.farmLandMaterial())){
			b.setType(Farmables.getFarmableBlock(item));
			item.setAmount(item.getAmount()-1);
			return true;
			}
		}
		return false;
	}
	
	private boolean placeBlocks(Block b) {
		if (!b.getType().equals(Material.AIR) || item.getAmount() <= 0) return false;
		b.setType(item.getType());
		item.setAmount(item.getAmount()-1);
		if ((item.getAmount() - 1) <= 0) {
			return true;
		}
		return true;
	}
	
	private boolean attack(Block b) {
		// The search box reaches half a block around the block's corner location. Every living
		// entity found is damaged, and the item wears once per hit.
		Collection<Entity> nearby = b.getWorld().getNearbyEntities(b.getLocation(), 0.5, 0.5, 0.5);
		for (Entity ent : nearby) {
			if (!(ent instanceof LivingEntity)) continue;
			LivingEntity lent = (LivingEntity) ent;
			MultiVersion.utils().damageEntity(lent, item);
			MultiVersion.utils().changeItemDurability(item, disp);
		}
		return true;
	}
	
	
	private List<Block> getAffectedBlocks() {
		List<Block> list = new ArrayList<Block>();
		
		//Treat the x axis as front
		int x = getXRange();
		//y and z are the side ranges around the front line
		int y = getYRange()-1;
		int z = getZRange()-1;
		
		// Depth runs from 1 to x in front, and the y and z ranges are half-widths. For example
		// x=2, y=2, z=1 gives 2 rows of 3 blocks, 6 blocks in all.
		for (int ix = 1; ix <= x; ix++) {
		for (int iy = -y; iy <= y; iy++) {
		for (int iz = -z; iz <= z; iz++) {
		int[] xyz = rotateRelative(ix, iy, iz);
		Block b = disp.getWorld().getBlockAt(xyz[0] + disp.getX(), xyz[1] + disp.getY(), xyz[2] + disp.getZ());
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
	
	private int[] rotateRelative(int x, int y, int z) {
		// Offsets are built as if the front were +x, then turned. For NORTH, the front offset
		// becomes -z and the sideways offset becomes x, so (2, 0, 1) maps to (1, 0, -2). For UP
		// and DOWN, the front and y offsets swap. Any face not listed keeps the offsets unchanged.
		switch (dispFace) {
		case NORTH:
			int nX = x;
			x = z;
			z = nX*-1;
			break;
		case SOUTH:
			int sX = x;
			x = z*-1;
			z = sX;
			break;
		case WEST:
			x = x*-1;
			z = z*-1;
			break;
		case UP:
			int upX = x;
			x = y;
			y = upX;
			break;
		case DOWN:
			int dX = x;
			x = y;
			y = -dX;
			break;
		default:
			break;
		}
		return new int[] {x,y,z};
	}
	
}
