package unnamed;

import java.util.Random;

public class BlockPatchFeature extends Feature
{
    /**
     * Handed to place unchanged; null until setFlowerType is called.
     */
    private DoublePlantType blockType;

    public void setFlowerType(DoublePlantType blockType)
    {
        this.blockType = blockType;
    }

    // The flower forest picks its patches by tall grass kind; each of the three kinds stands for
    // one of the three two-block bush flowers.
    public void setType(TallGrassType kind)
    {
        this.blockType = new DoublePlantType[] {DoublePlantType.LILAC, DoublePlantType.ROSE_BUSH, DoublePlantType.PEONY}[kind.getMeta()];
    }

    @Override
    public boolean generate(World world, Random random, BlockPos start)
    {
        int placed = 0;

        // 64 attempts with offsets -7..7 horizontally and -3..3 vertically, biased toward 0.
        for (int i = 0; i < 64; ++i)
        {
            BlockPos target = start.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));

            // In a nether provider, targets at y 254 or higher are skipped.
            if (world.isAir(target) && (!world.provider.isNether() || target.getY() < 254) && CoreRegistry.doublePlant.canPlaceBlockAt(world, target))
            {
                CoreRegistry.doublePlant.placeAt(world, target, this.blockType, 2);
                ++placed;
            }
        }

        // True only if at least one plant was placed.
        return placed > 0;
    }
}
