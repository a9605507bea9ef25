package unnamed;

/**
 * The trade-side contract: trade list, target player, display name and trade callbacks.
 */
public interface Navigable {

    TradeList getTradeList(PlayerEntity player);

    PlayerEntity getTarget();

    void setTradeList(TradeList list);

    void onTradeOpened(PlayerEntity player);

    void onTradeItem(ItemStack item);

    TreeNode getDisplayName();

    void onTrade(Trade trade);

    /** The trade screen's names: getTrades for the trade list, setTarget for the trading player (null when it closes), getTitle for the name. */
    default TradeList getTrades(PlayerEntity player) {
        return this.getTradeList(player);
    }

    default TreeNode getTitle() {
        return this.getDisplayName();
    }
}
