package unnamed;

/** The result of a crafting grid: taking it uses up one of each ingredient and leaves what recipes give back. */
public class CraftingResultSlot extends Slot {
	private final GridContainer grid;
	private final PlayerEntity player;
	private int taken;

	public CraftingResultSlot(PlayerEntity player, GridContainer grid, Container result, int index, int x, int y) {
		super(result, index, x, y);
		this.player = player;
		this.grid = grid;
	}

	@Override
	public boolean accepts(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack decrStackSize(int amount) {
		if (this.hasStack()) {
			this.taken += Math.min(amount, this.getStack().count);
		}
		return super.decrStackSize(amount);
	}

	@Override
	protected void onCrafting(ItemStack stack, int amount) {
		this.taken += amount;
		this.onCrafting(stack);
	}

	@Override
	protected void onCrafting(ItemStack stack) {
		if (this.taken > 0) {
			stack.onUsingTick(this.player.world, this.player, this.taken);
			this.grantAchievements(stack.getItemFunction(), stack.getDamage());
		}
		this.taken = 0;
	}

	/** Grants the achievement whose icon is the crafted item, or its kind of tool. */
	private void grantAchievements(Block item, int damage) {
		if (item == Block.getByKey(Blocks.iconCol4RowNeg1)) this.player.addStat(Achievements.achievementCol4RowNeg1);
		if (item instanceof PickaxeItem) this.player.addStat(Achievements.achievementCol4Row2);
		if (item == Block.getByKey(Blocks.iconCol3Row4)) this.player.addStat(Achievements.achievementCol3Row4);
		if (item instanceof HoeItem) this.player.addStat(Achievements.achievementCol2RowNeg3);
		if (item == Items.iconColNeg1RowNeg3) this.player.addStat(Achievements.achievementColNeg1RowNeg3);
		if (item == Items.iconCol0RowNeg5) this.player.addStat(Achievements.achievementCol0RowNeg5);
		if (item instanceof PickaxeItem && ((PickaxeItem) item).getMaterial2() != ToolMaterial.WOOD) this.player.addStat(Achievements.achievementCol6Row2);
		if (item instanceof SwordItem) this.player.addStat(Achievements.achievementCol6RowNeg1);
		if (item == Block.getByKey(Blocks.iconColNeg4Row4)) this.player.addStat(Achievements.achievementColNeg4Row4);
		if (item == Block.getByKey(Blocks.iconColNeg3Row6)) this.player.addStat(Achievements.achievementColNeg3Row6);
		if (item == Items.iconCol6Row4 && damage == 1) this.player.addStat(Achievements.achievementCol6Row4);
	}

	@Override
	public void onTake(PlayerEntity player, ItemStack stack) {
		this.onCrafting(stack);
		ItemStack[] remaining = RecipeRegistry.getInstance().getRemainingItems(this.grid, player.world);
		for (int i = 0; i < remaining.length; ++i) {
			ItemStack current = this.grid.getItem(i);
			if (current != null) {
				this.grid.removeItem(i, 1);
			}
			if (remaining[i] != null) {
				if (this.grid.getItem(i) == null) {
					this.grid.setItem(i, remaining[i]);
				} else if (!player.inventory.insertItem(remaining[i])) {
					player.dropItemSimple(remaining[i], false);
				}
			}
		}
	}
}
