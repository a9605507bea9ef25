/*
 * Simple trade partner for one player. For any player asked, it returns the list setTradeList
 * stored, or null before that. A completed trade only raises its use count, and the title falls
 * back to fixed text when no display name was given. The other trade callbacks do nothing.
 */
package unnamed;

public class BasicNavigator implements Navigable {
    private final PlayerEntity player;
    private final FurnaceInventory inventory;
    private final TreeNode displayName;
    private TradeList tradeList;

    @Override
    public void setTradeList(TradeList tradeList) {
        this.tradeList = tradeList;
    }

    @Override
    public void onTradeItem(ItemStack tradeSuccess) {

    }

    @Override
    public TradeList getTradeList(PlayerEntity player) {
        return tradeList;
    }

    @Override
    public TreeNode getDisplayName() {
        return displayName != null ? displayName : new FormattedText(ErrorStrings.strings[~0x78cd & 0x1336]);
    }

    @Override
    public void onTradeOpened(PlayerEntity player) {

    }

    public BasicNavigator(PlayerEntity player, TreeNode displayName) {
        this.player = player;
        this.displayName = displayName;
        // The inventory is given both the player and this partner.
        inventory = new FurnaceInventory(player, this);
    }

    @Override
    public void onTrade(Trade trade) {
        trade.incrementUses();
    }

    @Override
    public PlayerEntity getTarget() {
        return player;
    }

}
