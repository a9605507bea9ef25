/*
 * Records where a pattern matched: the origin, the facing and up directions, the pattern's width
 * and height, and the block-state cache used while matching. getBlockAt maps pattern coordinates
 * to world positions with PatternMatcher.getPositionAt, the same transform the search used, and
 * reads them through that cache, so states loaded during matching are reused.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.cache.LoadingCache;

public class PatternMatch {
    private final BlockPos origin;
    private final Direction facing;
    private final Direction up;
    private final LoadingCache<BlockPos, LazyBlockState> cache;
    private final int width;
    private final int height;

    public Direction getFacing() {
        return this.facing;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public Direction getUp() {
        return this.up;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add(KeyTableQ.keys[~0x736f & 0x27a], this.up).add(KeyConstants.keys[0x64f & 0x326f], this.facing).add(KeyConstants.keys[0x6654 & ~0x7d27], this.origin).toString();
    }

    public PatternMatch(BlockPos origin, Direction facing, Direction up, LoadingCache<BlockPos, LazyBlockState> cache, int width, int height) {
        this.origin = origin;
        this.facing = facing;
        this.up = up;
        this.cache = cache;
        this.width = width;
        this.height = height;
    }

    public BlockPos getOrigin() {
        return this.origin;
    }

    /**
     * x is the column, y the row and z the depth into the pattern; (0,0,0) is the origin itself.
     */
    public LazyBlockState getBlockAt(int x, int y, int z) {
        return this.cache.getUnchecked(PatternMatcher.getPositionAt(this.origin, getFacing(), getUp(), x, y, z));
    }
}
