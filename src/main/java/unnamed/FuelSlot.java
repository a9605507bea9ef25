package unnamed;

/** The furnace's fuel slot: fuel, or an empty bucket, which stacks only one high. */
public class FuelSlot extends Slot {

	public FuelSlot(Container inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	@Override
	public boolean accepts(ItemStack stack) {
		return FurnaceBlockEntity.isFuel(stack) || isBucket(stack);
	}

	@Override
	public int getItemStackLimit(ItemStack stack) {
		return isBucket(stack) ? 1 : super.getItemStackLimit(stack);
	}

	public static boolean isBucket(ItemStack stack) {
		return stack != null && stack.getItemFunction() != null && stack.getItemFunction() == Items.bucket;
	}
}
