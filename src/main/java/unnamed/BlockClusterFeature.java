/*
 * Scatters dead bushes near a start point. It first walks down through EMPTY or ROCK_DARK material
 * until it reaches another material or y 0. It then makes four random tries around that point,
 * placing a bush only in air where the bush can survive.
 */
package unnamed;

import java.util.Random;

public class BlockClusterFeature extends Feature
{
    @Override
    public boolean generate(World world, Random random, BlockPos start)
    {
        Block2 block;
        for (; ((block = world.getBlockState(start).getBlock()).getMaterial() == Material.EMPTY || block.getMaterial() == Material.ROCK_DARK) && start.getY() > 0; start = start.down())
        {
            ;
        }

        for (int i = 0; i < 4; ++i)
        {
            BlockPos target = start.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));

            if (world.isAir(target) && CoreRegistry.deadBush.canSurvive(world, target, CoreRegistry.deadBush.getDefaultState()))
            {
                world.setBlockState(target, CoreRegistry.deadBush.getDefaultState(), 2);
            }
        }

        // Reports success even when no bush was placed.
        return true;
    }
}
