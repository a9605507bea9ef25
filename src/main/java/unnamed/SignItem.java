/*
 * Places a sign from a stack of up to 16. On a top face it places a standing sign rotated from the
 * player's yaw, and on a side face a wall sign facing the clicked face. Bottom faces and clicked
 * blocks whose material is not primary are refused. Remote worlds return true without changing
 * anything, while the other side sets the block, consumes one item and hands the sign entity to
 * the player.
 */
package unnamed;

public class SignItem extends Block {
	public SignItem() {
		this.stackSize = 16;
		this.setMaterial(CreativeTab.WATER_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (face == Direction.DOWN) {
			return false;
		} else if (!world.getBlockState(pos).getBlock().getMaterial().isPrimary()) {
			return false;
		} else {
			BlockPos target = pos.offset(face);
			if (!player.canDestroy(target, face, stack)) {
				return false;
			} else if (!CoreRegistry.standingSign.canPlaceBlockAt(world, target)) {
				return false;
			} else if (world.isRemote) {
				return true;
			} else {
				if (face == Direction.UP) {
					// player yaw mapped to one of 16 rotation steps
					int rotation = MathHelper.floor((double)((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5) & 15;
					world.setBlockState(target, CoreRegistry.standingSign.getDefaultState().withProperty(StandingSignBlock.LAYERS, rotation), 3);
				} else {
					world.setBlockState(target, CoreRegistry.wallSign.getDefaultState().withProperty(WallSignBlock.facing, face), 3);
				}

				--stack.count;
				BlockEntityBase blockEntity = world.getBlockEntity(target);
				// The player receives the sign entity only when applyEntityNbt returns false.
				if (blockEntity instanceof SignBlockEntity && !ItemBlock.applyEntityNbt(world, player, target, stack)) {
					player.onNetEvent((SignBlockEntity)blockEntity);
				}

				return true;
			}
		}
	}
}
