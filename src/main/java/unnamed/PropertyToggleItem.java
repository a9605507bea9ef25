/*
 * Item for a two-half block. Using it on a half of the same variant from the matching side swaps
 * that cell to the target block's default state with the variant copied over, plays the target's
 * sound and uses one item. onBlockActivated tries the clicked cell first, then the neighbour on
 * the clicked face through toggle, and only then falls back to normal placement. canPlaceBlock
 * repeats these checks so placement is allowed wherever a swap could happen. Variants are compared
 * by reference against the value taken from the stack.
 */
package unnamed;

public class PropertyToggleItem extends ItemBlock {
	private final AbstractDoubleHeightBlock property;
	private final AbstractDoubleHeightBlock target;

	@Override
	public boolean canPlaceBlock(World world, BlockPos pos, Direction face, PlayerEntity player, ItemStack stack) {
		BlockPos startPos = pos;
		NamedItem variantProperty = this.property.getVariantProperty();
		Object variant = this.property.getVariantFromStack(stack);
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() == this.property) {
			boolean isLower = state.getValue(AbstractDoubleHeightBlock.half) == SlabHalf.BOTTOM;
			// The clicked face must be the top of an upper half or the bottom of a lower half.
			if ((face == Direction.UP && !isLower || face == Direction.DOWN && isLower) && variant == state.getValue(variantProperty)) {
				return true;
			}
		}

		state = world.getBlockState(pos.offset(face));
		// The neighbour check ignores which half the block is, unlike the check on the clicked
		// cell.
		return state.getBlock() == this.property && variant == state.getValue(variantProperty) ? true : super.canPlaceBlock(world, startPos, face, player, stack);
	}

	/**
	 * Returns true whenever the cell holds the property block with the matching variant, even if
	 * the swap fails and no item is used; that keeps the caller from falling through to normal
	 * placement.
	 */
	private boolean toggle(ItemStack stack, World world, BlockPos pos, Object variant) {
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() == this.property) {
			Comparable value = state.getValue(this.property.getVariantProperty());
			if (value == variant) {
				BlockState newState = this.target.getDefaultState().withProperty(this.property.getVariantProperty(), value);
				// The swap happens only when the target's collision box is free and setBlockState
				// succeeds.
				if (world.isFree(this.target.getCollisionBox(world, pos, newState)) && world.setBlockState(pos, newState, 3)) {
					world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F),
							this.target.soundType.getSound(), (this.target.soundType.getVolume() + 1.0F) / 2.0F, this.target.soundType.getPitch() * 0.8F);
					--stack.count;
				}

				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (stack.count == 0) {
			return false;
		} else if (!player.canDestroy(pos.offset(face), face, stack)) {
			return false;
		} else {
			Object variant = this.property.getVariantFromStack(stack);
			BlockState state = world.getBlockState(pos);
			if (state.getBlock() == this.property) {
				NamedItem variantProperty = this.property.getVariantProperty();
				Comparable value = state.getValue(variantProperty);
				SlabHalf half = state.getValue(AbstractDoubleHeightBlock.half);
				if ((face == Direction.UP && half == SlabHalf.TOP || face == Direction.DOWN && half == SlabHalf.BOTTOM) && value == variant) {
					BlockState newState = this.target.getDefaultState().withProperty(variantProperty, value);
					if (world.isFree(this.target.getCollisionBox(world, pos, newState)) && world.setBlockState(pos, newState, 3)) {
						world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F),
								this.target.soundType.getSound(), (this.target.soundType.getVolume() + 1.0F) / 2.0F, this.target.soundType.getPitch() * 0.8F);
						--stack.count;
					}

					return true;
				}
			}

			// If toggle reports false, normal placement runs with the original clicked position.
			return this.toggle(stack, world, pos.offset(face), variant) ? true : super.onBlockActivated(stack, player, world, pos, face, hitX, hitY, hitZ);
		}
	}

	@Override
	public int getSpreadChance(int value) {
		return value;
	}

	public PropertyToggleItem(Block2 block, AbstractDoubleHeightBlock property, AbstractDoubleHeightBlock target) {
		super(block);
		this.property = property;
		this.target = target;
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		// The name comes from the property block's variant, selected by the stack's damage value.
		return this.property.getVariantName(stack.getDamage());
	}
}
