/*
 * Accepts a block state only if it is non-null and its block is the very instance given to
 * forBlock; apply and matches always agree.
 */
package unnamed;

import com.google.common.base.Predicate;

public class SameBlockPredicate implements Predicate<BlockState> {
    private final Block2 block;

    private SameBlockPredicate(Block2 block) {
        this.block = block;
    }

    public static SameBlockPredicate forBlock(Block2 blockIn) {
        return new SameBlockPredicate(blockIn);
    }

    @Override
    public boolean apply(BlockState state) {
        return matches(state);
    }

    public boolean matches(BlockState state) {
        return state != null && state.getBlock() == this.block;
    }
}
