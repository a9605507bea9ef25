/*
 * Guava cache loader that, on a miss, creates a LazyBlockState for the requested position in the
 * bound world, passing the recursive flag given at construction.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

class PatternCacheLoader extends CacheLoader<BlockPos, LazyBlockState> {
    private final World world;
    private final boolean recursive;

    @Override
    public LazyBlockState load(BlockPos pos) {
        return createPattern(pos);
    }

    public PatternCacheLoader(World world, boolean recursive) {
        this.world = world;
        this.recursive = recursive;
    }

    public LazyBlockState createPattern(BlockPos pos) {
        return new LazyBlockState(this.world, pos, this.recursive);
    }
}
