package unnamed;

import java.util.Random;

/** A temple of the kind the biome at its chunk calls for. */
public class FeatureStart extends StartBase {
    public FeatureStart() {
    }

    public FeatureStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        Biome biome = world.getBiome(new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));
        int kind = biome == Biome.biomeJungle || biome == Biome.biomeJungleHills ? 1 : (biome == Biome.biomeSwampland ? 2 : 0);
        this.pieces.add(new FeaturePieces(random, chunkX * 16, chunkZ * 16, kind));
        this.updateBoundingBox();
    }
}
