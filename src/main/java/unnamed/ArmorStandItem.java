/*
 * Places a posed entity in a free two-block-tall space when the item is used on a block face. It
 * then gives the entity a small random head and body tilt and, if the stack's tag holds a compound
 * (type 10) under a given key, merges that compound into the entity's saved data. onBlockActivated
 * rejects the bottom face, picks the lower cell, and requires both cells to be free of solid
 * blocks and entities. Only when the world is not remote does it clear the cells and spawn the
 * entity, yet the stack count drops on both sides once placement succeeds.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ArmorStandItem extends Block {
	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (face == Direction.DOWN) {
			return false;
		} else {
			// Clicking a replaceable block places the stand into that cell; otherwise it goes into
			// the neighbouring cell on the clicked face.
			BlockPos lowerPos = world.getBlockState(pos).getBlock().canBeReplaced(world, pos) ? pos : pos.offset(face);
			if (!player.canDestroy(lowerPos, face, stack)) {
				return false;
			} else {
				BlockPos upperPos = lowerPos.up();
				// A cell blocks placement only if it is neither air nor replaceable, and both the
				// lower and the upper cell must pass.
				boolean blocked = !world.isAirAt(lowerPos) && !world.getBlockState(lowerPos).getBlock().canBeReplaced(world, lowerPos);
				blocked |= !world.isAirAt(upperPos) && !world.getBlockState(upperPos).getBlock().canBeReplaced(world, upperPos);
				if (blocked) {
					return false;
				} else {
					double x = (double)lowerPos.getX();
					double y = (double)lowerPos.getY();
					double z = (double)lowerPos.getZ();
					// The 1x2x1 box covers both cells, so any entity standing in either one
					// cancels placement.
					List entities = world.getEntitiesIn((Entity)null, BoundingBox.fromBounds(x, y, z, x + 1.0, y + 2.0, z + 1.0));
					if (!entities.isEmpty()) {
						return false;
					} else {
						if (!world.isRemote) {
							world.clearBlock(lowerPos);
							world.clearBlock(upperPos);
							PosedEntity boat = new PosedEntity(world, x + 0.5, y, z + 0.5);
							// Yaw is turned to face away from the player and snapped to a 45°
							// step. With yaw 100: wrap(-80) + 22.5 = -57.5, /45 = -1.28, floors to
							// -2, giving -90.
							boat.setPositionAndRotation(x + 0.5, y, z + 0.5, (float)MathHelper.floor((MathHelper.wrapDegrees(player.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F, 0.0F);
							// The random pose is applied before any tag merge, so values the
							// stack's compound supplies are written over it.
							this.randomizeBoat(boat, world.random);
							CompoundTag tag = stack.getTag();
							if (tag != null && tag.hasType(StringTable5.strings[0x000005df & ~0x00007cb8], 10)) {
								CompoundTag entityTag = new CompoundTag();
								// Writing the current state first means the merged result keeps
								// every value the stack's compound does not supply.
								boat.writeToNBT(entityTag);
								entityTag.merge(tag.getCompound(StringTable5.strings[0x0000014f & 0x00002147]));
								boat.readFromNBT(entityTag);
							}

							world.spawnEntity(boat);
						}

						// This runs on remote worlds too, so both sides see the stack shrink even
						// though only one spawns the entity.
						--stack.count;
						return true;
					}
				}
			}
		}
	}

	/**
	 * Adds 0 to 5 degrees to the head pose's X and -10 to 10 degrees to its Y, and -5 to 5 degrees
	 * to the body pose's Y; every Z component stays unchanged.
	 */
	private void randomizeBoat(PosedEntity boat, Random random) {
		Vector3f2 vector = boat.getHeadPose();
		float offsetX = random.nextFloat() * 5.0F;
		float offsetY = random.nextFloat() * 20.0F - 10.0F;
		boat.setHeadPose(new Vector3f2(vector.getX() + offsetX, vector.getY() + offsetY, vector.getZ()));
		vector = boat.getBodyPose();
		offsetX = random.nextFloat() * 10.0F - 5.0F;
		boat.setBodyPose(new Vector3f2(vector.getX(), vector.getY() + offsetX, vector.getZ()));
	}

	public ArmorStandItem() {
		this.setMaterial(CreativeTab.WATER_CATEGORY);
	}
}
