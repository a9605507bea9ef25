/*
 * Output slot of AnvilMenu that refuses placement and charges for what it gives. Taking the item
 * subtracts menu.levelCost from the player's foodLevel outside creative mode. It also empties
 * input 0, uses up menu.materialCost items from input 1, and may wear the anvil block.
 */
package unnamed;

class AnvilResultSlot extends Slot {

	final BlockPos pos;
	final AnvilMenu menu;
	final World level;

	@Override
	public boolean mayPickup(PlayerEntity player) {
		// Pickup needs a positive price and an item, and outside creative mode a foodLevel of at
		// least levelCost.
		return (player.abilities.creativeMode || player.foodLevel >= menu.levelCost) && menu.levelCost > 0 && hasItem();
	}

	AnvilResultSlot(AnvilMenu menu, Container container, int index, int x, int y, World level, BlockPos pos) {
		super(container, index, x, y);
		this.menu = menu;
		this.level = level;
		this.pos = pos;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return false;
	}

	@Override
	public void onTake(PlayerEntity player, ItemStack stack) {
		if(!player.abilities.creativeMode) {
			player.addFoodLevel(-menu.levelCost);
		}

		// Clearing slot 0 fires the inputs' change hook, so updateResult runs and empties the
		// result.
		menu.inputContainer.setItem(0, null);
		// With materialCost 0 (a combine or a book) the whole second input is used; otherwise 5
		// items with materialCost 3 leave 2.
		if(menu.materialCost > 0) {
			ItemStack material = menu.inputContainer.getItem(1);
			if(material != null && material.count > menu.materialCost) {
				material.count -= menu.materialCost;
				menu.inputContainer.setItem(1, material);
			} else {
				menu.inputContainer.setItem(1, null);
			}
		} else {
			menu.inputContainer.setItem(1, null);
		}

		menu.levelCost = 0;
		BlockState state = level.getBlockState(pos);
		// Outside instabuild, each use has a 12% chance to advance AnvilBlock.stage. Past stage 2
		// the anvil is removed.
		if(!player.abilities.creativeMode && !level.isClientSide && state.getBlock() == CoreRegistry.ANVIL && player.getRandom().nextFloat() < 0.12F) {
			int damage = state.getValue(AnvilBlock.stage).intValue();
			++damage;
			if(damage > 2) {
				level.setBlockToAir(pos);
				level.levelEvent(1020, pos, 0);
			} else {
				level.setBlockState(pos, state.withProperty(AnvilBlock.stage, Integer.valueOf(damage)), 2);
				level.levelEvent(1021, pos, 0);
			}
		} else if(!level.isClientSide) {
			level.levelEvent(1021, pos, 0);
		}

	}
}
