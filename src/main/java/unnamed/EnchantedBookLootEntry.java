package unnamed;

import java.util.Random;

/**
 * An entry for HorseEntity trades selling an ENCHANTED_BOOK stack with a random
 * enchantment for a BONE and a level-dependent amount of Emeralds.
 */
class EnchantedBookLootEntry implements TradeEntry {
    /**
     * Adds trades to the given TradeList using the given random generator.
     *
     * @param tradeList the list to add to
     * @param random    the random generator to sample from
     */
    @Override
    public void addTrades(TradeList tradeList, Random random) {
        // Picks one enchantment uniformly from Enchantment.ALL.
        Enchantment enchant = Enchantment.ALL[random.nextInt(Enchantment.ALL.length)];
        int level = MathHelper.nextInt(random, enchant.getMaxLevel(), enchant.getRarityWeight());
        ItemStack book = ItemRegistry.ENCHANTED_BOOK.createStack(new EnchantmentInstance(enchant, level));
        // The price grows with level. Level 1 gives 5 to 19, level 3 gives 11 to 45, and level 5
        // gives 17 to 71, which is capped to 64.
        int emerald = 2 + random.nextInt(5 + level * 10) + 3 * level;
        if (emerald > 64) {
            emerald = 64;
        }
        tradeList.add(new Trade(new ItemStack(ItemRegistry.BONE), new ItemStack(ItemRegistry.EMERALD, emerald), book));
    }

}
