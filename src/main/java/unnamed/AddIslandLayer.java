/*
 * Turns a cell into land (1) with odds 1/2 when the cell and its four direct neighbours in the
 * parent grid are all 0, and copies every other value unchanged. The parent is asked for a
 * one-cell border around the area so that edge cells also have neighbours.
 */
package unnamed;

public class AddIslandLayer extends Layer {

    public AddIslandLayer(long seed, Layer parent) {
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

                // The parent grid is paddedWidth wide and shifted by one, so output (j, i) sits at
                // parent (j + 1, i + 1); e.g. width 4 gives paddedWidth 6, and output (0, 0) reads
                // its centre at index 7.
                int top = parentIds[(j + 1 + (i + 1 - 1) * paddedWidth)];
                int right = parentIds[(j + 1 + 1 + (i + 1) * paddedWidth)];
                int left = parentIds[(j + 1 - 1 + (i + 1) * paddedWidth)];
                int bottom = parentIds[(j + 1 + (i + 1 + 1) * paddedWidth)];
                int center = parentIds[(j + 1 + (i + 1) * paddedWidth)];

                result[(j + i * width)] = center;
                this.initPosition(j + x, i + z);

                // nextInt is drawn only when all five cells are 0, because && stops early, so
                // other cells draw no random number.
                if (center == 0 && top == 0 && right == 0 && left == 0 && bottom == 0 && this.nextInt(2) == 0) {

                    result[(j + i * width)] = 1;
                }
            }
        }

        return result;
    }
}
