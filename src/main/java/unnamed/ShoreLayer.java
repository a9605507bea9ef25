/*
 * Copies the centre of a padded parent grid, except that a plains cell becomes its +128 variant
 * with odds 1/57.
 */
package unnamed;

public class ShoreLayer extends Layer {

    public ShoreLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {

        // Only the centre of the padded grid is read; output (j, i) maps to index (1 + j) + (1 +
        // i) * (width + 2).
        int[] parentIds = this.parent.generate(x - 1, z - 1, width + 2, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);
                int biome = parentIds[(1 + j + (1 + i) * (width + 2))];

                // The roll is drawn for every cell, plains or not, so the number of random draws
                // does not depend on the biome.
                if (this.nextInt(57) == 0) {

                    if (biome == Biome.biomePlains.biomeId) {

                        result[(j + i * width)] = (Biome.biomePlains.biomeId + 128);

                    } else {

                        result[(j + i * width)] = biome;
                    }

                } else {

                    result[(j + i * width)] = biome;
                }
            }
        }

        return result;
    }
}
