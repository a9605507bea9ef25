/*
 * Tests a 3D grid of block-state predicates against the world. find creates a fresh cache and
 * tries each start position in the box from origin to origin plus (size-1) on every axis, where
 * size is the largest pattern dimension. For each start it tries every facing and up pair that are
 * not parallel, and it returns the first PatternMatch, or null if none fits. getPositionAt turns
 * pattern coordinates into world offsets: rows run against up, columns along facing crossed with
 * up, and depth along facing.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

public class PatternMatcher {
    /**
     * Indexed [depth][height][width], in the layout PatternBuilder produces.
     */
    private final Predicate<LazyBlockState>[][][] predicates;
    private final int height;
    private final int width;
    private final int depth;

    private PatternMatch matchAt(BlockPos start, Direction facing, Direction up, LoadingCache<BlockPos, LazyBlockState> cache) {
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                for (int k = 0; k < depth; k++) {
                    // Stops at the first failing cell, so positions after it are not loaded for
                    // this start and orientation.
                    if (!this.predicates[k][j][i].apply(cache.getUnchecked(getPositionAt(start, facing, up, i, j, k)))) {
                        return null;
                    }
                }
            }
        }
        return new PatternMatch(start, facing, up, cache, this.width, this.height);
    }

    public static LoadingCache<BlockPos, LazyBlockState> createCache(World world, boolean b) {
        return CacheBuilder.newBuilder().build(new PatternCacheLoader(world, b));
    }

    public int getHeight() {
        return this.height;
    }

    protected static BlockPos getPositionAt(BlockPos origin, Direction facing, Direction up, int column, int row, int depth) {
        // A parallel or opposite pair has no usable side axis, so such pairs are refused.
        if (facing == up || facing == up.getOpposite()) {
            throw new IllegalArgumentException(StringTable.strings[~0x6602 & 0x21cb]);
        }
        Vector3i facingVec = new Vector3i(facing.getXOffset(), facing.getYOffset(), facing.getZOffset());
        Vector3i upVec = new Vector3i(up.getXOffset(), up.getYOffset(), up.getZOffset());
        Vector3i sideVec = facingVec.crossProduct(upVec);
        // Example: with facing vector f, up vector u and side vector s, column 2, row 1, depth 3
        // lands at origin + 2s - u + 3f; with u = (0,1,0), row 1 is one block lower.
        return origin.offset((upVec.getX() * (-row)) + (sideVec.getX() * column) + (facingVec.getX() * depth), (upVec.getY() * (-row)) + (sideVec.getY() * column) + (facingVec.getY() * depth), (upVec.getZ() * (-row)) + (sideVec.getZ() * column) + (facingVec.getZ() * depth));
    }

    public int getWidth() {
        return this.width;
    }

    public PatternMatch find(World world, BlockPos origin) {
        // Non-recursive, and shared by every start and orientation in this call, so a position
        // checked several times is read through the same cache.
        LoadingCache<BlockPos, LazyBlockState> cache = createCache(world, false);
        // Example: a 3-wide, 2-high, 4-deep pattern gives size 4, so starts span origin to origin
        // + (3,3,3).
        int size = Math.max(Math.max(this.width, this.height), this.depth);
        for (BlockPos pos : BlockPos.getAllInBox(origin, origin.offset(size - 1, size - 1, size - 1))) {
            for (Direction direction : Direction.values()) {
                for (Direction direction2 : Direction.values()) {
                    // Skips pairs that getPositionAt would reject.
                    if (direction2 != direction && direction2 != direction.getOpposite()) {
                        PatternMatch match = matchAt(pos, direction, direction2, cache);
                        if (match != null) {
                            return match;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sizes come from the first layer and its first row only; an empty array gives all zeros.
     */
    public PatternMatcher(Predicate<LazyBlockState>[][][] predicates) {
        this.predicates = predicates;
        this.depth = predicates.length;
        if (this.depth > 0) {
            this.height = predicates[0].length;
            if (this.height > 0) {
                this.width = predicates[0][0].length;
            } else {
                this.width = 0;
            }
        } else {
            this.height = 0;
            this.width = 0;
        }
    }
}
