/*
 * Applies one of three passes over a grid of climate codes, chosen by the mode fixed at
 * construction. SMOOTH turns a code-4 cell into 3 when any direct neighbour is 1 or 2. VARIANT
 * sets a random marker in bits 8-11 on about one in thirteen non-zero cells. Every other mode
 * turns a code-1 cell into 2 next to a 3 or 4. The two neighbour passes fetch the parent with a
 * one-cell border, while VARIANT fetches exactly the requested area.
 */
package unnamed;

public class SmoothLayer extends Layer {

    private final LayerMode mode;

    public SmoothLayer(long seed, Layer parent, LayerMode mode) {
        super(seed);
        this.parent = parent;
        this.mode = mode;
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {

        switch (this.mode) {
        case SMOOTH:
            return this.generateSmooth(x, z, width, length);
        case VARIANT:
            return this.addVariant(x, z, width, length);
        default:
            return this.generateEdges(x, z, width, length);
        }
    }

    /**
     * Draws no random numbers and never calls initPosition, so the result depends only on the
     * parent grid.
     */
    private int[] generateSmooth(int x, int z, int width, int length) {

        int startX = x - 1;
        int startZ = z - 1;
        int paddedWidth = 1 + width + 1;
        int[] parentIds = this.parent.generate(startX, startZ, paddedWidth, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                int center = parentIds[(j + 1 + (i + 1) * paddedWidth)];

                // Both checks assign 3, so their order does not matter. Neighbours are read only
                // for code-4 cells.
                if (center == 4) {

                    int top = parentIds[(j + 1 + (i + 1 - 1) * paddedWidth)];
                    int right = parentIds[(j + 1 + 1 + (i + 1) * paddedWidth)];
                    int left = parentIds[(j + 1 - 1 + (i + 1) * paddedWidth)];
                    int bottom = parentIds[(j + 1 + (i + 1 + 1) * paddedWidth)];

                    if (top == 1 || right == 1 || left == 1 || bottom == 1) {

                        center = 3;
                    }

                    if (top == 2 || right == 2 || left == 2 || bottom == 2) {

                        center = 3;
                    }
                }

                result[(j + i * width)] = center;
            }
        }

        return result;
    }

    private int[] generateEdges(int x, int z, int width, int length) {

        int startX = x - 1;
        int startZ = z - 1;
        int paddedWidth = 1 + width + 1;
        int[] parentIds = this.parent.generate(startX, startZ, paddedWidth, length + 2);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);

                int center = parentIds[(j + 1 + (i + 1) * paddedWidth)];

                // Only code-1 cells change, and codes 3 and 4 are copied as they are, so after
                // this pass no output 1 has a direct neighbour of 3 or 4.
                if (center == 1) {

                    int top = parentIds[(j + 1 + (i + 1 - 1) * paddedWidth)];
                    int right = parentIds[(j + 1 + 1 + (i + 1) * paddedWidth)];
                    int left = parentIds[(j + 1 - 1 + (i + 1) * paddedWidth)];
                    int bottom = parentIds[(j + 1 + (i + 1 + 1) * paddedWidth)];

                    if (top == 3 || right == 3 || left == 3 || bottom == 3) {

                        center = 2;
                    }

                    if (top == 4 || right == 4 || left == 4 || bottom == 4) {

                        center = 2;
                    }
                }

                result[(j + i * width)] = center;
            }
        }

        return result;
    }

    private int[] addVariant(int x, int z, int width, int length) {

        int[] parentIds = this.parent.generate(x, z, width, length);
        int[] result = IntArrays.allocate(width * length);

        for (int i = 0; i < length; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(j + x, i + z);
                int value = parentIds[j + i * width];

                // store a random variant marker in bits 8-11
                if (value != 0 && this.nextInt(13) == 0) {

                    // + binds tighter than <<, which binds tighter than &. So 1 + nextInt(15)
                    // gives 1 to 15, and the shift moves it into bits 8-11; e.g. 3 becomes 0x300,
                    // which the mask keeps, before the result is ORed into value.
                    value |= 1 + this.nextInt(15) << 8 & 0xf00;
                }

                result[j + i * width] = value;
            }
        }

        return result;
    }
}
