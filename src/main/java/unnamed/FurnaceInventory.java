package unnamed;

/** A trade in progress: the two payment slots and the offer that the current trade gives for them. */
public class FurnaceInventory implements Container {
	private final Navigable merchant;
	private final PlayerEntity player;
	private final ItemStack[] items = new ItemStack[3];
	private Trade currentTrade;
	private int progress;

	public FurnaceInventory(PlayerEntity player, Navigable merchant) {
		this.player = player;
		this.merchant = merchant;
	}

	@Override
	public ItemStack getItem(int index) {
		return this.items[index];
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		this.items[index] = stack;
		if (stack != null && stack.count > this.getMaxStackSize()) {
			stack.count = this.getMaxStackSize();
		}
		if (index != 2) {
			this.refresh();
		}
	}

	@Override
	public ItemStack removeItem(int index, int count) {
		ItemStack stack = this.items[index];
		if (stack == null) {
			return null;
		}
		if (index == 2 || stack.count <= count) {
			this.items[index] = null;
		} else {
			stack = stack.split(count);
		}
		if (index != 2) {
			this.refresh();
		}
		return stack;
	}

	@Override
	public ItemStack removeItemNoUpdate(int index) {
		ItemStack stack = this.items[index];
		this.items[index] = null;
		return stack;
	}

	/** Looks up the trade that the payment slots buy, and shows its offer in the result slot. */
	public void refresh() {
		this.currentTrade = null;
		ItemStack first = this.items[0], second = this.items[1];
		if (first == null) {
			first = second;
			second = null;
		}
		if (first == null) {
			this.setItem(2, null);
			return;
		}
		TradeList trades = this.merchant.getTradeList(this.player);
		if (trades != null) {
			Trade trade = trades.findTrade(first, second, this.progress);
			if (trade == null && second != null) {
				trade = trades.findTrade(second, first, this.progress);
			}
			if (trade != null && !trade.isMaxedOut()) {
				this.currentTrade = trade;
				this.setItem(2, trade.getSellItem().copy());
			} else {
				this.setItem(2, null);
			}
		}
		this.merchant.onTradeItem(this.getItem(2));
	}

	public Trade getCurrentTrade() {
		return this.currentTrade;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		this.refresh();
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.merchant.getTarget() == player;
	}

	@Override
	public boolean canPlaceItem(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int getContainerSize() {
		return this.items.length;
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public void onLoad() {
		this.refresh();
	}

	@Override
	public void clear() {
		for (int i = 0; i < this.items.length; ++i) {
			this.items[i] = null;
		}
	}

	@Override
	public String getName() {
		return MessageConstants.strings[706];
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public TreeNode getDataSource() {
		return new FormattedText(this.getName(), new Object[0]);
	}

	@Override
	public int getSlotLimit(int id) {
		return 0;
	}

	@Override
	public void setData(int id, int value) {
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public void startOpen(PlayerEntity player) {
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}
}
