package unnamed;

/** The result of a trade: taking it pays with the items in the payment slots. */
public class FurnaceResultSlot extends Slot {
	private final FurnaceInventory trade;
	private final PlayerEntity player;
	private final Navigable merchant;
	private int taken;

	public FurnaceResultSlot(PlayerEntity player, Navigable merchant, FurnaceInventory trade, int index, int x, int y) {
		super(trade, index, x, y);
		this.player = player;
		this.merchant = merchant;
		this.trade = trade;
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
		stack.onUsingTick(this.player.world, this.player, this.taken);
		this.taken = 0;
	}

	@Override
	public void onTake(PlayerEntity player, ItemStack stack) {
		this.onCrafting(stack);
		Trade current = this.trade.getCurrentTrade();
		if (current != null) {
			ItemStack first = this.trade.getItem(0), second = this.trade.getItem(1);
			if (this.pay(current, first, second) || this.pay(current, second, first)) {
				this.merchant.onTrade(current);
				this.trade.setItem(0, first != null && first.count <= 0 ? null : first);
				this.trade.setItem(1, second != null && second.count <= 0 ? null : second);
			}
		}
	}

	private boolean pay(Trade current, ItemStack first, ItemStack second) {
		ItemStack buy = current.getBuyItem(), secondBuy = current.getSecondBuyItem();
		if (first == null || first.getItemFunction() != buy.getItemFunction()) {
			return false;
		}
		if (secondBuy != null && second != null && secondBuy.getItemFunction() == second.getItemFunction()) {
			first.count -= buy.count;
			second.count -= secondBuy.count;
			return true;
		}
		if (secondBuy == null && second == null) {
			first.count -= buy.count;
			return true;
		}
		return false;
	}
}
