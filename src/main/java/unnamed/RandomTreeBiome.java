/*
 * Biome mutation that picks bigTreeFeature or treeFeature with equal chance on each call, keeping
 * the source VariantBiome as rootBiome.
 */
package unnamed;

import java.util.Random;

class RandomTreeBiome extends BiomeMutation {
    final VariantBiome rootBiome;

    @Override
    public SpawnHolder pickSpawnHolder(Random random) {
        return random.nextBoolean() ? VariantBiome.bigTreeFeature : VariantBiome.treeFeature;
    }

    RandomTreeBiome(VariantBiome root, int id, Biome parent) {
        super(id, parent);
        this.rootBiome = root;
    }
}
