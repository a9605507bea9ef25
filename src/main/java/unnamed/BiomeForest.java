/*
 * Configures a forest biome whose variant number picks one of two setups. Variants 1 and 2 get
 * denser grass, mushrooms and flowers, mossy-cobblestone boulders, podzol and coarse-dirt
 * surfaces, and a mix of big and normal oak generators. Every other variant gets one grass and one
 * flower per chunk and keeps its surface blocks. The constructor fixes the decorator counts,
 * decorateSurface chooses surface blocks before building them, and decorate places boulders and
 * ferns before running the base decoration.
 */
package unnamed;

import java.util.Random;

public class BiomeForest extends Biome
{
    /**
     * Only 1 and 2 are treated specially; every other value takes the sparse branches.
     */
    private final int variant;
    /**
     * These generators are static, so all instances of this biome share them.
     */
    private static final EmptyGenerator emptyGenerator = new EmptyGenerator();
    private static final BasicTreeFeature flowerGenerator = new BasicTreeFeature(false);
    private static final OakTreeFeature treeNormal = new OakTreeFeature(false, false);
    private static final OakTreeFeature treeBig = new OakTreeFeature(false, true);
    private static final SingleBlockFeature bonusFeature = new SingleBlockFeature(CoreRegistry.mossyCobblestone, 0);

    /**
     * Scatters extra boulders in variants 1 and 2, then tall plants, before the default decoration.
     */
    @Override
    public void decorate(World world, Random random, BlockPos pos)
    {
        if (this.variant == 1 || this.variant == 2)
        {
            // Zero to two boulders per call.
            int count = random.nextInt(3);

            for (int i = 0; i < count; ++i)
            {
                // Offsets run from 8 to 23 on each horizontal axis.
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                BlockPos top = world.getTopPosition(pos.offset(offsetX, 0, offsetZ));
                bonusFeature.generate(world, random, top);
            }
        }

        // Set before the fern loop so the shared default decorator places ferns.
        biomeDecoratorDefault.setFlowerType(DoublePlantType.FERN);
        for (int i = 0; i < 7; ++i)
        {
            int offsetX = random.nextInt(16) + 8;
            int offsetZ = random.nextInt(16) + 8;
            // The bound is the surface height plus 32, so a top at y 64 gives y in 0..95. The
            // bound must be positive, so this needs the top y to be above -32.
            int y = random.nextInt(world.getTopPosition(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
            biomeDecoratorDefault.generate(world, random, pos.offset(offsetX, y, offsetZ));
        }
        // The base decoration runs after the boulders and ferns.
        super.decorate(world, random, pos);
    }

    @Override
    protected Biome createMutation(int id)
    {
        // Only the mutation of the biome whose id matches biomeMegaTaiga's becomes a variant-2
        // forest with its own colours, climate and name, keeping the parent's height values. Every
        // other biome uses the base mutation.
        if (this.biomeId == Biome.biomeMegaTaiga.biomeId)
        {
            return new BiomeForest(id, 2).setColorIndex(5858897, true).setName(StringTableE.strings[30]).setGrassColor(5159473).setClimate(0.25F, 0.8F).setHeight(new BiomeHeight(minHeight, heightVariation));
        }
        else
        {
            return super.createMutation(id);
        }
    }

    @Override
    public Feature createTree(Random random)
    {
        // nextInt(5) is nonzero four times in five, so ferns outnumber grass 4 to 1.
        return random.nextInt(5) > 0 ? new SimpleTreeFeature(ShrubKind.FERN) : new SimpleTreeFeature(ShrubKind.GRASS);
    }

    /**
     * Gets a WorldGen appropriate for this biome.
     */
    @Override
    public SpawnHolder pickSpawnHolder(Random random)
    {
        // For variants other than 1 and 2, or when nextInt(3) is nonzero (2 in 3), the result is
        // emptyGenerator 1 time in 3 and flowerGenerator otherwise. In the remaining case variant
        // 2 always gets treeBig, and variant 1 gets treeBig 1 time in 13 and treeNormal otherwise.
        return this.variant != 1 && this.variant != 2 || random.nextInt(3) != 0 ? (random.nextInt(3) == 0 ? emptyGenerator : flowerGenerator) : (this.variant == 2 || random.nextInt(13) == 0 ? treeBig : treeNormal);
    }

    public BiomeForest(int id, int variant)
    {
        super(id);
        this.variant = variant;
        this.creatureSpawns.add(new BiomeSpawnEntry(WolfEntity.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;

        // Variants other than 1 and 2 stay sparse.
        if (variant != 1 && variant != 2)
        {
            this.decorator.grassPerChunk = 1;
            this.decorator.flowersPerChunk = 1;
        }
        else
        {
            this.decorator.grassPerChunk = 7;
            this.decorator.mushroomsPerChunk = 1;
            this.decorator.flowersPerChunk = 3;
        }
    }

    /**
     * Picks the surface and filler blocks for variants 1 and 2, then builds the surface.
     */
    @Override
    public void decorateSurface(World world, Random random, ChunkBlockStorage storage, int x, int z, double noise)
    {
        if (this.variant == 1 || this.variant == 2)
        {
            // Reset on every call because these are fields that persist between columns; without
            // this, a podzol pick would carry over to the next column.
            this.surfaceBlock = CoreRegistry.grass.getDefaultState();
            this.fillerBlock = CoreRegistry.dirt.getDefaultState();

            // Noise above 1.75 gives coarse dirt, noise from just above -0.95 up to 1.75 gives
            // podzol, and -0.95 or lower keeps the grass set above.
            if (noise > 1.75D)
            {
                this.surfaceBlock = CoreRegistry.dirt.getDefaultState().withProperty(TypedBlock.type, DirtType.COARSE_DIRT);
            }
            else if (noise > -0.95D)
            {
                this.surfaceBlock = CoreRegistry.dirt.getDefaultState().withProperty(TypedBlock.type, DirtType.PODZOL);
            }
        }

        this.buildSurfaceBlocks(world, random, storage, x, z, noise);
    }
}
