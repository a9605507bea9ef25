/*
 * Biome mutation whose decorate passes every call to the inherited delegate, keeping the source
 * VariantBiome as rootBiome.
 */
package unnamed;

import java.util.Random;

class DelegatingBiome extends BiomeMutation {
    final VariantBiome rootBiome;

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        this.delegate.decorate(world, random, pos);
    }

    DelegatingBiome(VariantBiome root, int id, Biome parent) {
        super(id, parent);
        this.rootBiome = root;
    }
}
