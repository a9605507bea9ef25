/*
 * Contract for putting a block state at a world position: a placement check, a random attempt that
 * reports success, and a place call with no result.
 */
package unnamed;

import java.util.Random;

public interface FeaturePlacer {
    boolean canPlace(World world, BlockPos pos, BlockState state, boolean flag);

    boolean tryPlace(World world, Random random, BlockPos pos, BlockState state);

    void place(World world, Random random, BlockPos pos, BlockState state);

}
