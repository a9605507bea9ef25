/*
 * Passes each scaled request straight to the inherited scale method with the same arguments.
 */
package unnamed;

public class WrapperLayer extends ScaledLayer {

    public WrapperLayer(long seed, Layer parent) {
        super(seed, parent);
    }

    @Override
    protected int generateScaled(int x, int z, int width, int length) {

        return this.scale(x, z, width, length);
    }
}
