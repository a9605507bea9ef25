/*
 * Forest-style biome where the variant number, fixed at construction, decides decorator counts,
 * colours, climate, spawns, tree choice and flower temperature; each override tests it. decorate
 * first places variant 3's 4 by 4 grid of trees and big mushrooms, then scattered tall-grass
 * patches, then the base decoration. createMutation builds a variant 1 copy for the forest id, a
 * RandomTreeBiome for the two birch ids and a DelegatingBiome otherwise. The three tree features
 * are static and shared by every instance.
 */
package unnamed;

import java.util.Random;

/**
 * variant selects the behaviour. 0 adds WolfEntity spawns. 1 adds springs and noise-based
 * temperature. 2 uses its own tint. 3 uses a dense canopy and a blended grass colour.
 */
public class VariantBiome extends Biome {
    private final int variant;
    protected static final SpruceTreeFeature treeFeature = new SpruceTreeFeature(false, false);
    protected static final AcaciaTreeFeature altTreeFeature = new AcaciaTreeFeature(false);
    protected static final SpruceTreeFeature bigTreeFeature = new SpruceTreeFeature(false, true);

    @Override
    public int getGrassColorAt(BlockPos pos) {
        int color = super.getGrassColorAt(pos);
        // Addition binds before the shift, so the result is (colour with each channel's low bit
        // cleared + 2634762) halved; a colour of 0 gives 1317381.
        return this.variant == 3 ? (color & 16711422) + 2634762 >> 1 : color;
    }

    @Override
    public FlowerType pickTempType(Random random, BlockPos pos) {
        if (this.variant == 1) {
            // (1 + noise) / 2 is clamped to 0..0.9999, so multiplying by the number of types and
            // truncating always yields a valid index; for N types the top value gives N - 1. ICY
            // results become COLD.
            double noise = MathHelper.clamp((1.0D + this.downfallNoise.sample((double) pos.getX() / 48.0D, (double) pos.getZ() / 48.0D)) / 2.0D, 0.0D, 0.9999D);
            FlowerType category = FlowerType.values()[(int) (noise * (double) FlowerType.values().length)];
            return category == FlowerType.ICY ? FlowerType.COLD : category;
        } else {
            return super.pickTempType(random, pos);
        }
    }

    public VariantBiome(int id, int variant) {
        super(id);
        this.variant = variant;
        this.decorator.treesPerChunk = 10;
        this.decorator.grassPerChunk = 2;
        // Variant settings come after the shared defaults, and variant 2's setClimate after the
        // shared call, so they replace them.
        if (this.variant == 1) {
            this.decorator.treesPerChunk = 6;
            this.decorator.flowersPerChunk = 100;
            this.decorator.grassPerChunk = 1;
        }

        this.setGrassColor(5159473);
        this.setClimate(0.7F, 0.8F);
        if (this.variant == 2) {
            this.tint = 353825;
            this.color = 3175492;
            this.setClimate(0.6F, 0.6F);
        }

        if (this.variant == 0) {
            this.creatureSpawns.add(new BiomeSpawnEntry(WolfEntity.class, 5, 4, 4));
        }

        if (this.variant == 3) {
            this.decorator.treesPerChunk = -999;
        }

    }

    @Override
    protected Biome setColorIndex(int color, boolean darken) {
        if (this.variant == 2) {
            this.tint = 353825;
            this.color = color;
            if (darken) {
                // Clearing each channel's low bit before the shift halves every channel without a
                // bit moving into the channel below.
                this.tint = (this.tint & 16711422) >> 1;
            }

            return this;
        } else {
            return super.setColorIndex(color, darken);
        }
    }

    @Override
    public SpawnHolder pickSpawnHolder(Random random) {
        // Variant 3 takes altTreeFeature on 2 of 3 draws; otherwise any variant but 2 takes
        // randomSpawnHolder 4 times in 5, else treeFeature, so variant 3 ends at 2/3, 4/15 and
        // 1/15. Variant 2 draws no random number here.
        return this.variant == 3 && random.nextInt(3) > 0 ? altTreeFeature : (this.variant != 2 && random.nextInt(5) != 0 ? this.randomSpawnHolder : treeFeature);
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        if (this.variant == 3) {
            for (int cellX = 0; cellX < 4; ++cellX) {
                for (int cellZ = 0; cellZ < 4; ++cellZ) {
                    // Each of the 16 cells adds cell * 4 + 1 to an offset of 8 to 10, so x and z
                    // offsets run from 9 to 23; cellX 3 with offset 10 gives 23.
                    int offsetX = 8 + random.nextInt(3);
                    int offsetZ = 8 + random.nextInt(3);
                    BlockPos treePos = world.getTopBlockPos(pos.offset(cellX * 4 + 1 + offsetX, 0, cellZ * 4 + 1 + offsetZ));
                    if (random.nextInt(20) == 0) {
                        (new BigMushroomFeature()).generate(world, random, treePos);
                    } else {
                        SpawnHolder tree = this.pickSpawnHolder(random);
                        tree.prepare();
                        // finish runs only when generate reports success.
                        if (tree.generate(world, random, treePos)) {
                            tree.finish(world, random, treePos);
                        }
                    }
                }
            }
        }

        // nextInt(5) - 3 gives -3 to 1, so four calls in five place no patch and one places one;
        // variant 1 shifts the range to -1 to 3.
        int patches = random.nextInt(5) - 3;
        if (this.variant == 1) {
            patches += 2;
        }

        for (int patch = 0; patch < patches; ++patch) {
            int type = random.nextInt(3);
            if (type == 0) {
                this.biomeDecoratorDefault.setType(TallGrassType.GRASS);
            } else if (type == 1) {
                this.biomeDecoratorDefault.setType(TallGrassType.FERN);
            } else if (type == 2) {
                this.biomeDecoratorDefault.setType(TallGrassType.DEAD_BUSH);
            }

            for (int attempt = 0; attempt < 5; ++attempt) {
                int offsetX = random.nextInt(16) + 8;
                int offsetZ = random.nextInt(16) + 8;
                // Heights run from 0 to the top block's y plus 31; the first successful attempt
                // ends the patch, after at most 5 tries.
                int y = random.nextInt(world.getTopBlockPos(pos.offset(offsetX, 0, offsetZ)).getY() + 32);
                if (this.biomeDecoratorDefault.generate(world, random, new BlockPos(pos.getX() + offsetX, y, pos.getZ() + offsetZ))) {
                    break;
                }
            }
        }

        super.decorate(world, random, pos);
    }

    @Override
    protected Biome createMutation(int id) {
        // The forest copy is variant 1 with height variation 0.2 above this biome's and a darkened
        // colour index; since it is not variant 2, setColorIndex goes to the base class.
        if (this.biomeId == Biome.biomeForest.biomeId) {
            VariantBiome mutated = new VariantBiome(id, 1);
            mutated.setHeight(new BiomeHeight(this.minHeight, this.heightVariation + 0.2F));
            mutated.setName(KeyTableR.strings[77]);
            mutated.setColorIndex(6976549, true);
            mutated.setGrassColor(8233509);
            return mutated;
        } else {
            // Both birch ids get a RandomTreeBiome; every other id gets a DelegatingBiome, each
            // with this biome as both root and parent.
            return (this.biomeId != Biome.biomeBirchForest.biomeId && this.biomeId != Biome.biomeBirchForestHills.biomeId ? new DelegatingBiome(this, id, this) : new RandomTreeBiome(this, id, this));
        }
    }
}
