package unnamed;

import java.util.Random;

/**
 * An entry for HorseEntity trades selling an item enchanted with a random
 * enchantment for a random amount of Emeralds.
 */
class EnchantedItemLootEntry implements TradeEntry {
    /**
     * The Item type to enchant.
     */
    public ItemStack item;

    /**
     * The range of possible amounts of Emeralds for each trade.
     */
    public IntRange countRange;

    /**
     * Creates a new EnchantedItemLootEntry with the given content.
     *
     * @param item       the type of Item to enchant
     * @param countRange the range of Emerald amounts for each trade
     */
    public EnchantedItemLootEntry(Block item, IntRange countRange) {
        // Only the type is kept. Each trade builds a new single stack from it.
        this.item = new ItemStack(item);
        this.countRange = countRange;
    }

    /**
     * Adds trades to the given TradeList using the given random generator.
     *
     * @param list   the list to add to
     * @param random the random generator to sample from
     */
    @Override
    public void addTrades(TradeList list, Random random) {
        // A null range makes the item cost one emerald.
        int count = 1;
        if (this.countRange != null) {
            count = countRange.roll(random);
        }
        ItemStack cost = new ItemStack(ItemRegistry.EMERALD, count, 0);
        ItemStack sale = new ItemStack(this.item.getItemFunction(), 1, this.item.getDamage());
        // The enchanting power is rolled from 5 to 19 for each trade.
        sale = EnchantmentHelper.enchantItem(random, sale, 5 + random.nextInt(15));
        list.add(new Trade(cost, sale));
    }

}
