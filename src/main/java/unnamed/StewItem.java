/*
 * Food item that stacks to one; after the parent's consumption handling runs, it returns a new
 * bowl stack in place of the used one.
 */
package unnamed;

public class StewItem extends FoodItem {
	public StewItem(int nourishment) {
		super(nourishment, false);
		this.setStackSize(1);
	}

	@Override
	public ItemStack onUpdate(ItemStack stack, World world, PlayerEntity player) {
		super.onUpdate(stack, world, player);
		return new ItemStack(ItemRegistry.bowl);
	}
}
