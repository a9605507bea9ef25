/*
 * Spawns a boat where the player is looking. resolveState casts a ray 5 blocks long from the eye
 * along the look direction. It refuses when the eye lies inside a nearby entity's expanded box.
 * Otherwise it spawns a boat on top of the hit block, provided the boat's slightly shrunken box
 * collides with nothing. The stack is decremented only for non-creative players.
 */
package unnamed;

import java.util.List;

public class ItemBoat extends Block {

	@Override
	public ItemStack resolveState(ItemStack itemStack, World world, PlayerEntity player) {
		// With interp at 1.0, every interpolated value equals the current one and the prev terms
		// cancel out.
		float interp = 1.0F;
		float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * interp;
		float viewYaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * interp;
		double viewX = player.prevPosX + (player.posX - player.prevPosX) * interp;
		double viewY = player.prevPosY + (player.posY - player.prevPosY) * interp + player.getEyeHeight();
		double viewZ = player.prevPosZ + (player.posZ - player.prevPosZ) * interp;
		Vector3d from = new Vector3d(viewX, viewY, viewZ);

		// 0.017453292 turns degrees into radians. For example, yaw 0 and pitch 0 give yawSin ≈ 0,
		// yawCos = -1 and pitchFactor = -1, so the direction is (0, 0, 1), pointing along +z.
		float yawSin = MathHelper.sin(-viewYaw * 0.017453292F - 3.1415927F);
		float yawCos = MathHelper.cos(-viewYaw * 0.017453292F - 3.1415927F);
		float pitchFactor = -MathHelper.cos(-pitch * 0.017453292F);
		float dirY = MathHelper.sin(-pitch * 0.017453292F);
		float dirX = yawSin * pitchFactor;
		float dirZ = yawCos * pitchFactor;
		double reach = 5.0D;
		Vector3d aimEnd = from.add(dirX * reach, dirY * reach, dirZ * reach);
		BlockTarget target = world.rayTraceBlocks(from, aimEnd, true);
		if (target == null) {
			return itemStack;
		}
		Vector3d look = player.getPositionInterpolated(interp);
		boolean blocked = false;
		float grow = 1.0F;
		// Candidate entities come from the player's box stretched by the look vector times reach
		// and grown by 1 on each axis.
		List entities = world.getEntitiesInBox(player,
				player.getEntityBoundingBox()
						.addCoord(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach).expand(grow, grow, grow));
		// The placement is blocked when the eye position lies inside a nearby entity's box.
		for (int j = 0; j < entities.size(); j++) {
			Entity entity = (Entity) entities.get(j);
			if (entity.canTriggerWalking()) {
				float border = entity.getCollisionBorderSize();
				BoundingBox box = entity.getEntityBoundingBox().expand(border, border, border);
				if (box.isVecInside(from)) {
					blocked = true;
				}
			}
		}
		if (blocked) {
			return itemStack;
		}
		if (target.type == ClipType.BLOCK) {
			BlockPos blockRay = target.getPos();

			BlockState stateAtBlock = world.getBlockState(blockRay);

			// A hit on a snow layer is moved to the block below, so the boat is placed at the snow
			// layer's own height.
			if (stateAtBlock.getBlock() == CoreRegistry.SNOW_LAYER) {
				blockRay = blockRay.down();
			}
			Boat moveControl = new Boat(world, blockRay.getX() + 0.5F, blockRay.getY() + 1.0F,
					blockRay.getZ() + 0.5F);

			// The yaw is snapped to a quarter turn and shifted back one step. For example, yaw 100
			// gives floor(1.11 + 0.5) = 1, and (1 - 1) * 90 = 0.
			moveControl.rotationYaw = (((MathHelper.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 0x3) - 1) * 90);
			// The box is shrunk by 0.1 on each side so that merely touching surfaces do not count
			// as collisions.
			List collisions = world.getCollidingBoundingBoxes(moveControl,
					moveControl.getEntityBoundingBox().expand(-0.1D, -0.1D, -0.1D));

			if (!collisions.isEmpty()) {
				return itemStack;
			}
			// The entity is spawned only on the server, while the stack and statistic are updated
			// on both sides.
			if (!world.isRemote) {
				world.spawnEntity(moveControl);
			}
			if (!player.abilities.creativeMode) {
				itemStack.count -= 1;
			}
			player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
		}
		return itemStack;
	}

	public ItemBoat() {
		this.stackSize = 1;
		setMaterial(CreativeTab.STONE_CATEGORY);
	}

}
