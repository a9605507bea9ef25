package unnamed;

import java.util.Random;

/**
 * An entry describing villager trades.
 */
interface TradeEntry {
    /**
     * Adds trades described by this entry to the given TradeList using the
     * given random generator.
     *
     * @param list   the list to add to
     * @param random the random generator to sample from
     */
    void addTrades(TradeList list, Random random);
}
