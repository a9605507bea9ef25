/*
 * Deepens the ocean: a 0 cell whose four direct neighbours are all 0 becomes deep ocean, and every
 * other cell keeps its parent value. The parent is read with a one-cell border so that edge cells
 * have neighbours.
 */
package unnamed;

public class ZoomFillLayer extends Layer {

    public ZoomFillLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {

        int startX = x - 1;
        int startZ = z - 1;
        int paddedWidth = 1 + width + 1;
        int[] parentIds = this.parent.generate(startX, startZ, paddedWidth, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                // width + 2 equals paddedWidth, so the neighbour reads and the centre read use the
                // same row stride.
                int top = parentIds[(j + 1 + (i + 1 - 1) * (width + 2))];
                int right = parentIds[(j + 1 + 1 + (i + 1) * (width + 2))];
                int left = parentIds[(j + 1 - 1 + (i + 1) * (width + 2))];
                int bottom = parentIds[(j + 1 + (i + 1 + 1) * (width + 2))];
                int center = parentIds[(j + 1 + (i + 1) * paddedWidth)];
                int oceanNeighbors = 0;

                if (top == 0) {

                    ++oceanNeighbors;
                }

                if (right == 0) {

                    ++oceanNeighbors;
                }

                if (left == 0) {

                    ++oceanNeighbors;
                }

                if (bottom == 0) {

                    ++oceanNeighbors;
                }

                // oceanNeighbors > 3 means all four; e.g. three ocean neighbours and one land
                // neighbour leave the cell at 0.
                if (center == 0 && oceanNeighbors > 3) {

                    result[(j + i * width)] = Biome.biomeDeepOcean.biomeId;

                } else {

                    result[(j + i * width)] = center;
                }
            }
        }

        return result;
    }
}
