package unnamed;

import java.util.Random;

/**
 * An entry for HorseEntity trades where one Item type is traded together with
 * one Emerald against another Item type.
 */
class PairedItemLootEntry implements TradeEntry {
    /**
     * The first Item type of the trade.
     */
    public ItemStack firstItem;

    /**
     * The range of possible amounts of the first Item for each trade.
     */
    public IntRange firstCount;

    /**
     * The second Item type of the trade.
     */
    public ItemStack secondItem;

    /**
     * The range of possible amounts of the second Item type for each trade.
     */
    public IntRange secondCount;

    /**
     * Adds trades to the given TradeList using the given random generator.
     *
     * @param tradeList the list to add to
     * @param random    the random generator to sample from
     */
    @Override
    public void addTrades(TradeList tradeList, Random random) {
        // A null range gives 1 for that side.
        int first = 1;
        if (this.firstCount != null) {
            first = this.firstCount.roll(random);
        }
        int second = 1;
        if (this.secondCount != null) {
            second = this.secondCount.roll(random);
        }
        // Pairs the first stack with one emerald against the second stack. Damage values come from
        // the template stacks, and counts come from the rolls.
        tradeList.add(new Trade(new ItemStack(this.firstItem.getItemFunction(), first, this.firstItem.getDamage()), new ItemStack(ItemRegistry.EMERALD), new ItemStack(this.secondItem.getItemFunction(), second, this.secondItem.getDamage())));
    }

    /**
     * Creates a new PairedItemLootEntry with the given content.
     *
     * @param firstItem   the first Item type of the trade
     * @param firstCount  the range of possible amounts of the first Item for
     *                    each trade
     * @param secondItem  the second Item type of the trade
     * @param secondCount the range of possible amounts of the second Item type
     *                    for each trade
     */
    public PairedItemLootEntry(Block firstItem, IntRange firstCount, Block secondItem, IntRange secondCount) {
        // Only the type is kept here. Counts are rolled on each addTrades call.
        this.firstItem = new ItemStack(firstItem);
        this.firstCount = firstCount;
        this.secondItem = new ItemStack(secondItem);
        this.secondCount = secondCount;
    }

}
