/*
 * A ModelVariant over several weighted entries: every ModelVariant query is answered by the first
 * entry, while pickVariant chooses an entry from a seed.
 */
package unnamed;

import java.util.List;

public class WeightedVariant
implements ModelVariant {
    private final int totalWeight;
    private final List<WeightedVariantEntry> entries;
    private final ModelVariant defaultVariant;

    @Override
    public List<FaceQuad> getQuads() {
        return this.defaultVariant.getQuads();
    }

    @Override
    public boolean isFallback() {
        return this.defaultVariant.isFallback();
    }

    // Picks an entry deterministically from the given seed, weighted by entry weight.
    public ModelVariant pickVariant(long l) {
        // The seed is cut to its low 32 bits and shifted right by 16 with sign, so the value lies
        // in -32768..32767 and Math.abs cannot overflow; the remainder by totalWeight gives the
        // weight position. Example: seed 0x30000 gives 3, which with a total weight of 10 is
        // position 3.
        int n = Math.abs((int)l >> 16) % this.totalWeight;
        return WeightedRandom.selectByWeight(this.entries, n).variant;
    }

    @Override
    public ModelTransforms getTransforms() {
        return this.defaultVariant.getTransforms();
    }

    @Override
    public Sprite getParticle() {
        return this.defaultVariant.getParticle();
    }

    public WeightedVariant(List<WeightedVariantEntry> list) {
        this.entries = list;
        this.totalWeight = WeightedRandom.getTotalWeight(list);
        // The list must be non-empty. After WeightedBuilder.build its first entry has the highest
        // weight and, among ties, the fewest quads.
        this.defaultVariant = list.get(0).variant;
    }

    @Override
    public boolean isGui3d() {
        return this.defaultVariant.isGui3d();
    }

    @Override
    public List<FaceQuad> getFaceQuads(Direction direction) {
        return this.defaultVariant.getFaceQuads(direction);
    }

    @Override
    public boolean isAmbientOcclusion() {
        return this.defaultVariant.isAmbientOcclusion();
    }
}
