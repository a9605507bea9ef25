/*
 * Matches a block state against one block and a set of per-property tests. forBlock binds a
 * block's state table, withProperty adds a test for one property of that table, and matches first
 * compares blocks, then requires every registered test to accept the state's value for its
 * property.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

public class BlockStatePredicate implements Predicate<BlockState> {
    private BlockStatePredicate(StateTable container) {
        this.predicates = Maps.newHashMap();
        this.container = container;
    }
    private final StateTable container;
    /**
     * Keyed by property, so a second withProperty call for the same property replaces the earlier
     * test.
     */
    private final Map<NamedItem, Predicate> predicates;

    public static BlockStatePredicate forBlock(Block2 block) {
        return new BlockStatePredicate(block.getStateContainer());
    }

    public boolean matches(BlockState state) {
        // A null state, or a state of a different block, fails before any property test runs; with
        // no tests added, any state of the block passes.
        if (state == null || !state.getBlock().equals(this.container.getBlock())) {
            return false;
        }
        for (Map.Entry<NamedItem, Predicate> e : this.predicates.entrySet()) {
            Comparable<?> prop = state.getValue(e.getKey());
            if (!e.getValue().apply(prop)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean apply(BlockState state) {
        return matches(state);
    }

    public <V extends Comparable<V>> BlockStatePredicate withProperty(NamedItem<V> prop, Predicate<? extends V> pred) {
        // Properties outside the bound block's state table are rejected here rather than at match
        // time.
        if (!this.container.getProperties().contains(prop)) {
            throw new IllegalArgumentException(this.container + StringTableE.strings[0x41c1 & 0x314a] + prop);
        }
        this.predicates.put(prop, pred);
        return this;
    }
}
