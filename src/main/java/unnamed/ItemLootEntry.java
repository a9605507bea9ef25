package unnamed;

import java.util.Random;

/**
 * An entry for HorseEntity trades exchanging a random count of one item type for
 * an Emerald.
 */
class ItemLootEntry implements TradeEntry {
    /**
     * The item type traded.
     */
    public Block item;

    /**
     * The range of possible amounts of items for each trade.
     */
    public IntRange countRange;

    /**
     * Adds trades to the given TradeList using the given random generator.
     *
     * @param tradeList the list to add to
     * @param random    the random generator to sample from
     */
    @Override
    public void addTrades(TradeList tradeList, Random random) {
        // A null range gives a count of 1.
        int count = 1;
        if (this.countRange != null) {
            count = countRange.roll(random);
        }
        // Sets the damage value to 0. Each call adds one trade with a freshly rolled count.
        tradeList.add(new Trade(new ItemStack(item, count, 0), ItemRegistry.EMERALD));
    }

    /**
     * Creates a new ItemLootEntry with the given content.
     *
     * @param item       the item type traded
     * @param countRange the range of possible amounts for each trade
     */
    public ItemLootEntry(Block item, IntRange countRange) {
        this.item = item;
        this.countRange = countRange;
    }

}
