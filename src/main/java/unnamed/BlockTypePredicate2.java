package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches by block identity only, ignoring properties.
 */
public class BlockTypePredicate2 implements Predicate<BlockState> {
    private final Block2 block;

    private BlockTypePredicate2(Block2 block) {
        this.block = block;
    }

    public static BlockTypePredicate2 forBlock(Block2 blockIn) {
        return new BlockTypePredicate2(blockIn);
    }

    @Override
    public boolean apply(BlockState state) {
        return matches(state);
    }

    public boolean matches(BlockState state) {
        // A null state never matches.
        return state != null && state.getBlock() == this.block;
    }
}
