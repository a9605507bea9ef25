/*
 * Holds a depth and scale pair; smoothed returns a new copy scaled by 0.8 and 0.6, so (1.0, 0.5)
 * becomes (0.8, 0.3).
 */
package unnamed;

public class BiomeHeight {
    public float depth;
    public float scale;

    public BiomeHeight(float depth, float scale) {
        this.depth = depth;
        this.scale = scale;
    }

    public BiomeHeight smoothed() {
        return new BiomeHeight(this.depth * 0.8F, this.scale * 0.6F);
    }
}
