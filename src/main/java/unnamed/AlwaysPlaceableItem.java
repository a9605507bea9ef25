package unnamed;

public class AlwaysPlaceableItem extends Block {
	@Override
	public boolean isReplaceableBy(ItemStack stack) {
		return true;
	}
}
