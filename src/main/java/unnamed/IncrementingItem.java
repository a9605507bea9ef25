/*
 * Item that, when used on its own block, raises that block's LAYERS value by one if the grown
 * collision box is free. On success it plays the block's sound and consumes one item; otherwise it
 * falls back to normal item placement at the chosen position.
 */
package unnamed;

public class IncrementingItem extends ItemBlock {
	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (stack.count == 0) {
			return false;
		} else if (!player.canDestroy(pos, face, stack)) {
			return false;
		} else {
			BlockState state = world.getBlockState(pos);
			Block2 block = state.getBlock();
			BlockPos targetPos = pos;
			// Stay on the clicked cell when clicking the top of this block or when the block is
			// replaceable; otherwise work on the neighbour on the clicked face.
			if ((face != Direction.UP || block != this.block) && !block.canBeReplaced(world, pos)) {
				targetPos = pos.offset(face);
				state = world.getBlockState(targetPos);
				block = state.getBlock();
			}

			if (block == this.block) {
				int age = state.getValue(LayeredSnowBlock.LAYERS);
				// Values up to 7 grow, for example 3 becomes 4; at 8 or more nothing grows and the
				// call falls through to normal placement.
				if (age <= 7) {
					BlockState newState = state.withProperty(LayeredSnowBlock.LAYERS, age + 1);
					BoundingBox box = this.block.getCollisionBox(world, targetPos, newState);
					// A null collision box also skips growth.
					if (box != null && world.isFree(box) && world.setBlockState(targetPos, newState, 2)) {
						world.playSound((double)((float)targetPos.getX() + 0.5F), (double)((float)targetPos.getY() + 0.5F), (double)((float)targetPos.getZ() + 0.5F),
								this.block.soundType.getSound(), (this.block.soundType.getVolume() + 1.0F) / 2.0F, this.block.soundType.getPitch() * 0.8F);
						--stack.count;
						return true;
					}
				}
			}

			// targetPos may already be the offset cell, so the parent receives the adjusted
			// position.
			return super.onBlockActivated(stack, player, world, targetPos, face, hitX, hitY, hitZ);
		}
	}

	@Override
	public int getSpreadChance(int value) {
		return value;
	}

	public IncrementingItem(Block2 block) {
		super(block);
		this.setMaxDamage(0);
		this.setHidden(true);
	}
}
