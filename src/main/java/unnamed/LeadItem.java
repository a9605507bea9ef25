package unnamed;

import java.util.List;

/** A lead: clicked on a fence, every creature the player leads within 7 blocks is tied there. */
public class LeadItem extends Block {

	public LeadItem() {
		this.setMaterial(Category3.ARMOR_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (!(world.getBlockState(pos).getBlock() instanceof DoubleSlabBlock2)) {
			return false;
		}
		if (world.isRemote) {
			return true;
		}
		LeashKnot knot = null;
		double range = 7.0D;
		List<Creature> creatures = world.getEntitiesWithinAABB(Creature.class, new BoundingBox(pos.getX() - range, pos.getY() - range, pos.getZ() - range, pos.getX() + range, pos.getY() + range, pos.getZ() + range));
		for (Creature creature : creatures) {
			if (creature.isFollowingTarget() && creature.getAttackTarget() == player) {
				if (knot == null) {
					knot = LeashKnot.getKnotAt(world, pos);
					if (knot == null) {
						knot = LeashKnot.spawnAt(world, pos);
					}
				}
				creature.setLeashHolder(knot, true);
			}
		}
		return true;
	}
}
