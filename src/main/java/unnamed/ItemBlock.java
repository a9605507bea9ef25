/*
 * Item form of a block. onBlockActivated resolves the target position: the clicked block if it is
 * replaceable, otherwise its neighbour on the clicked face. It then asks the world whether the
 * block fits, builds the state through onBlockPlaced with metadata from getSpreadChance, writes
 * it, and copies block-entity data from the stack through applyEntityNbt. canPlaceBlock applies
 * the same position rule without changing the world, with snow layers taken as clicks on the top
 * face. The name, creative listing and tab are taken from the wrapped block.
 */
package unnamed;

import java.util.List;

public class ItemBlock extends Block {

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos,
			Direction side, float hitX, float hitY, float hitZ) {
		BlockState state = world.getBlockState(pos);
		Block2 existing = state.getBlock();

		if (!existing.isReplaceable(world, pos)) {
			pos = pos.offset(side);
		}
		// An empty stack places nothing, even though the position has already been adjusted.
		if (stack.count == 0) {
			return false;
		}
		if (!player.canDestroy(pos, side, stack)) {
			return false;
		}
		if (world.canBlockBePlaced(this.block, pos, false, side, null, stack)) {
			// getSpreadChance maps the stack damage to placement metadata; subclasses override it.
			int i = getSpreadChance(stack.getDamage());
			BlockState placedState = this.block.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, i, player);

			// After a successful write the state is read back, and the entity-data and placed-by
			// hooks run only if the block at pos is still this block.
			if (world.setBlockState(pos, placedState, 3)) {
				placedState = world.getBlockState(pos);
				if (placedState.getBlock() == this.block) {
					applyEntityNbt(world, player, pos, stack);
					this.block.onBlockPlacedBy(world, pos, placedState, player, stack);
				}
				world.playSoundEffect(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F,
						this.block.stepSound.getPlaceSound(), (this.block.stepSound.getVolume() + 1.0F) / 2.0F,
						this.block.stepSound.getFrequency() * 0.8F);

				// One item is used per successful write. true is returned whenever the world
				// allowed placement, even if setBlockState reported failure.
				stack.count -= 1;
			}

			return true;
		}
		return false;
	}

	public Block2 getBlock() {
		return this.block;
	}

	public boolean canPlaceBlock(World world, BlockPos pos, Direction side, PlayerEntity player,
			ItemStack stack) {
		BlockState state = world.getBlockState(pos);
		Block2 existing = state.getBlock();

		// A snow layer is placed into directly and treated as a click on the top face.
		if (existing == CoreRegistry.SNOW_LAYER)
			side = Direction.UP;
		else if (!existing.isReplaceable(world, pos)) {
			pos = pos.offset(side);
		}
		return world.canBlockBePlaced(this.block, pos, false, side, null, stack);
	}

	@Override
	public void collectDrops(Block item, CreativeTab category, List<ItemStack> stacks) {
		this.block.getDrops(item, category, stacks);
	}

	protected final Block2 block;

	public ItemBlock(Block2 block) {
		this.block = block;
	}

	@Override
	public Block setName(String name) {
		return setUnlocalizedNameSelf(name);
	}

	@Override
	public String getTranslationKey() {
		return this.block.getUnlocalizedName();
	}

	// Merges the block entity data stored on the stack into the block entity at the given position.
	public static boolean applyEntityNbt(World world, PlayerEntity player, BlockPos pos,
			ItemStack stack) {
		// Nothing is applied when no server instance exists.
		GameServer server = GameServer.getInstance();
		if (server == null) {
			return false;
		}
		// Only an entry of type 10 (compound) under the stack tag's key is merged.
		if ((stack.hasTag()) && (stack.getTag().hasKeyOfType(StringTable5.strings[0x43ee & ~0x5451], 10))) {
			BlockEntityBase blockEntity = world.getTileEntity(pos);
			if (blockEntity != null) {
				// A block entity that requires permission is not written on the server unless the
				// player may send commands; otherwise the method returns false.
				if ((!world.isRemote) && (blockEntity.requiresPermission())
						&& (!server.getWorldManager().canSendCommands(player.getGameProfile()))) {
					return false;
				}
				CompoundTag tag = new CompoundTag();
				CompoundTag original = (CompoundTag) tag.copy();

				// The entity's own data is written first, then the stack data is merged over it,
				// and the three coordinate keys are set from pos so the entity keeps its real
				// position.
				blockEntity.writeToNBT(tag);
				tag.merge(stack.getTag().getCompoundTag(StringTable5.strings[0x43ae & 0x1bae]));
				tag.setInt(KeyTableQ.strings[~0x6d80 & 0xd3], pos.getX());
				tag.setInt(KeyTableQ.strings[0x455 & 0x2075], pos.getY());
				tag.setInt(KeyTableQ.strings[0x457 & 0x125f], pos.getZ());
				if (!tag.equals(original)) {
					blockEntity.readFromNBT(tag);
					blockEntity.onLoad();
					return true;
				}
			}
		}

		return false;
	}

	public ItemBlock setUnlocalizedNameSelf(String name) {
		super.setName(name);
		return this;
	}

	@Override
	public String getUnlocalizedName(ItemStack itemstack) {
		return this.block.getUnlocalizedName();
	}

	@Override
	public CreativeTab getMaterial() {
		return this.block.getSoundType();
	}

}
