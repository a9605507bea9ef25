/*
 * Eases a progress value with two quadratic pieces: 2v² below the split point and a downward
 * parabola above it. getValue returns the base class's current value.
 */
package unnamed;

public class QuadraticCurve extends ProgressValue {
    public QuadraticCurve(long duration) {
        super(duration);
    }

    @Override
    protected float computeValue() {
        float value = super.computeValue();
        // The constant products come to about 0.5, -1 and 4, so v = 0.25 gives 0.125 and v = 0.75
        // gives -1 + 2.5 × 0.75 = 0.875.
        return value < 3.5714285714285716d * 0.13999999999999999d ? 2.0f * value * value : -1.7560977f * 0.5694444f + (((4.32f * 0.9259259f) - (2.0f * value)) * value);
    }

    public float getValue() {
        return this.currentValue();
    }
}
