/*
 * Replaces dirt, and the fill block itself, with a fill block inside a flat disc three layers
 * thick around a start point; the default fill block is clay. It does nothing unless the start
 * block's material is FIRE_LIKE.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends Feature
{
    private final Block2 fillState;
    private final int radius;

    @Override
    public boolean generate(World world, Random random, BlockPos start)
    {
        if (world.getBlockState(start).getBlock().getMaterial() != Material.FIRE_LIKE)
        {
            return false;
        }
        else
        {
            // size ranges from 2 to radius-1, so radius 4 gives 2 or 3. radius must be greater
            // than 2, or nextInt throws.
            int size = random.nextInt(this.radius - 2) + 2;
            // Covers the layers from y-1 through y+1.
            byte height = 1;

            for (int x = start.getX() - size; x <= start.getX() + size; ++x)
            {
                for (int z = start.getZ() - size; z <= start.getZ() + size; ++z)
                {
                    int dx = x - start.getX();
                    int dz = z - start.getZ();

                    // Tests squared distance: with size 2, corner offset (2,2) gives 8 > 4 and is
                    // skipped, while (2,0) gives 4 and is kept.
                    if (dx * dx + dz * dz <= size * size)
                    {
                        for (int y = start.getY() - height; y <= start.getY() + height; ++y)
                        {
                            BlockPos target = new BlockPos(x, y, z);
                            Block2 block = world.getBlockState(target).getBlock();

                            // Only dirt and the fill block are replaced.
                            if (block == CoreRegistry.dirt || block == this.fillState)
                            {
                                world.setBlockState(target, this.fillState.getDefaultState(), 2);
                            }
                        }
                    }
                }
            }

            return true;
        }
    }

    public DiskFeature(int radius)
    {
        this.radius = radius;
        this.fillState = CoreRegistry.clay;
    }

    // A disk of another block, as the sand and gravel patches on water beds use.
    public DiskFeature(Block2 fillState, int radius)
    {
        this.radius = radius;
        this.fillState = fillState;
    }
}
