/*
 * Dispenser variant that moves one item per trigger out of a random filled slot, into a container
 * in front if there is one, otherwise through its own ShootHandler. getDispenseBehavior returns
 * that handler for every stack.
 */
package unnamed;

public class DropperBlock extends DispenserBlock {
	private final ActionHandler fallbackHandler = new ShootHandler();
	
	@Override
	protected void dispense(World world, BlockPos pos) {
		BlockSourceImpl source = new BlockSourceImpl(world, pos);
		DispenserInventoryBlockEntity tile = (DispenserInventoryBlockEntity)source.getBlockEntity();
		if (tile != null) {
			int slot = tile.pickRandomFilledSlot();
			// With no filled slot, only aux event 1001 is played.
			if (slot < 0) {
				world.playAuxEvent(1001, pos, 0);
			} else {
				ItemStack stack = tile.getItem(slot);
				if (stack != null) {
					Direction direction = world.getBlockState(pos).getValue(facing);
					BlockPos target = pos.offset(direction);
					Container inv = Hopper.getContainerAt(world, target.getX(), target.getY(), target.getZ());
					ItemStack result;
					if (inv == null) {
						result = fallbackHandler.apply(source, stack);
						// A handler result with no items left empties the slot.
						if (result != null && result.count <= 0) {
							result = null;
						}
					} else if (Hopper.transferAll(inv, stack.copy().split(1), direction.getOpposite()) == null) {
						result = stack.copy();
						if (--result.count <= 0) {
							result = null;
						}
					} else {
						result = stack.copy();
					}
					tile.setItem(slot, result);
				}
			}
		}
	}
	
	@Override
	public BlockEntityBase createChunk(World worldIn, int meta) {
		return new DropperBlockEntity();
	}
	
	@Override
	protected ActionHandler getDispenseBehavior(ItemStack stack) {
		return this.fallbackHandler;
	}
}
