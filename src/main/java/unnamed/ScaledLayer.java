package unnamed;

/**
 * Doubles the resolution of its parent: each parent cell becomes four, and the cells between
 * corners take a value chosen from the corners around them by generateScaled.
 */
public abstract class ScaledLayer extends Layer {
    public ScaledLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    /** Picks the value of the cell between the four corners a, b, c and d. */
    protected abstract int generateScaled(int a, int b, int c, int d);

    protected int scale(int a, int b, int c, int d) {
        return this.selectModeOrRandom(a, b, c, d);
    }

    @Override
    public int[] generate(int x, int z, int width, int length) {
        int parentX = x >> 1;
        int parentZ = z >> 1;
        int parentWidth = (width >> 1) + 2;
        int parentLength = (length >> 1) + 2;
        int[] parentIds = this.parent.generate(parentX, parentZ, parentWidth, parentLength);
        int stride = parentWidth - 1 << 1;
        int[] scaled = new int[stride * (parentLength - 1 << 1)];
        for (int i = 0; i < parentLength - 1; ++i) {
            int index = (i << 1) * stride;
            int topLeft = parentIds[(i + 0) * parentWidth];
            int bottomLeft = parentIds[(i + 1) * parentWidth];
            for (int j = 0; j < parentWidth - 1; ++j) {
                this.initPosition((long) (j + parentX << 1), (long) (i + parentZ << 1));
                int topRight = parentIds[j + 1 + (i + 0) * parentWidth];
                int bottomRight = parentIds[j + 1 + (i + 1) * parentWidth];
                scaled[index] = topLeft;
                scaled[index++ + stride] = this.selectRandom(topLeft, bottomLeft);
                scaled[index] = this.selectRandom(topLeft, topRight);
                scaled[index++ + stride] = this.generateScaled(topLeft, topRight, bottomLeft, bottomRight);
                topLeft = topRight;
                bottomLeft = bottomRight;
            }
        }
        int[] result = IntArrays.allocate(width * length);
        for (int i = 0; i < length; ++i) {
            System.arraycopy(scaled, (i + (z & 1)) * stride + (x & 1), result, i * width, width);
        }
        return result;
    }
}
