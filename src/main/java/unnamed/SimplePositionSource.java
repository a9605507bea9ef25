/*
 * Fixed position: three doubles captured at construction and returned through the PositionSource
 * getters; the protected final fields let subclasses read them but not change them.
 */
package unnamed;

public class SimplePositionSource implements PositionSource {
    protected final double z;
    protected final double x;
    protected final double y;

    public SimplePositionSource(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getY() {
        return this.x;
    }

    @Override
    public double getZ() {
        return this.y;
    }

    @Override
    public double getX() {
        return this.z;
    }
}
