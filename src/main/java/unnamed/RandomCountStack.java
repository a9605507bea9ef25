/*
 * Turns one item and an optional count range into a single currency trade each time addTrades
 * runs. The rolled count sets either how much currency one item costs or how many items one
 * currency buys.
 */
package unnamed;

import java.util.Random;

class RandomCountStack implements TradeEntry {

    public IntRange countRange;
    public ItemStack stack;

    public RandomCountStack(Block block, IntRange countRange) {
        stack = new ItemStack(block);
        this.countRange = countRange;
    }

    public RandomCountStack(ItemStack stack, IntRange countRange) {
        this.stack = stack;
        this.countRange = countRange;
    }

    @Override
    public void addTrades(TradeList trades, Random rand) {
        int count = 1;
        if (countRange != null)
            count = countRange.roll(rand);
        // A roll of -3 gives one currency for three items, and a roll of 4 gives four currency for
        // one item. A null range means a count of 1, so the trade is one for one.
        if (count < 0) {
            ItemStack price = new ItemStack(Items.tradeCurrency, 1, 0);
            ItemStack offer = new ItemStack(stack.getItemFunction(), -count, stack.getDamage());
            trades.add(new Trade(price, offer));
        } else {
            ItemStack price = new ItemStack(Items.tradeCurrency, count, 0);
            ItemStack offer = new ItemStack(stack.getItemFunction(), 1, stack.getDamage());
            trades.add(new Trade(price, offer));
        }
    }
}
