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
}
