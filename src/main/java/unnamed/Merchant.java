package unnamed;

/**
 * A mob players trade with, under the names the villager uses; the trade screen's names lead to
 * the same calls. Not hostile, it is tracked for the players who see it as the other animals are.
 */
public interface Merchant extends Navigable, NonHostile {
    void setCustomer(PlayerEntity player);

    TradeList getOffers(PlayerEntity player);

    void onTradesUpdated(TradeList trades);

    void onTradeComplete(Trade trade);

    void onInventoryChanged(ItemStack stack);

    @Override
    default void onTradeOpened(PlayerEntity player) {
        this.setCustomer(player);
    }

    @Override
    default TradeList getTradeList(PlayerEntity player) {
        return this.getOffers(player);
    }

    @Override
    default void setTradeList(TradeList trades) {
        this.onTradesUpdated(trades);
    }

    @Override
    default void onTrade(Trade trade) {
        this.onTradeComplete(trade);
    }

    @Override
    default void onTradeItem(ItemStack stack) {
        this.onInventoryChanged(stack);
    }
}
