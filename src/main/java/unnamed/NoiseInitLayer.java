/*
 * Seeds the first grid: each cell is land (1) with odds 1/10 and ocean (0) otherwise.
 */
package unnamed;

public class NoiseInitLayer extends Layer {

    public NoiseInitLayer(long seed) {
        super(seed);
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {

        int[] result = IntArrays.allocate(width * height);

        for (int i = 0; i < height; ++i) {

            for (int j = 0; j < width; ++j) {

                this.initPosition(x + j, z + i);
                result[(j + i * width)] = (this.nextInt(10) == 0 ? 1 : 0);
            }
        }

        // the origin is always land when it lies inside the requested area
        if ((x > -width) && (x <= 0) && (z > -height) && (z <= 0)) {

            // This is the index of the world origin inside the area; e.g. x = -3, z = -2 and width
            // 5 give 3 + 2 * 5 = 13, which is column 3, row 2.
            result[(-x + -z * width)] = 1;
        }

        return result;
    }
}
