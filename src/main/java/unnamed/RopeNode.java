/*
 * Holds one rope point's current and previous 2D positions, plus a pinned flag that RopeSimulation
 * checks before moving it in most steps; the interpolate methods pass previous then position to
 * MathUtil.lerp with the partial tick.
 */
package unnamed;

public class RopeNode {
    public Vec22 position = new Vec22(0, 0);
    public Vec22 previous = new Vec22(0, 0);
    public boolean pinned;

    public float interpolateX(float partialTicks) {
        return MathUtil.lerp(partialTicks, previous.x, position.x);
    }

    public float interpolateY(float partialTicks) {
        return MathUtil.lerp(partialTicks, previous.y, position.y);
    }

    /** The cape layer's names: the node's horizontal coordinate lies along the player's Z. */
    public float getInterpolatedZ(float partialTicks) {
        return this.interpolateX(partialTicks);
    }

    public float getInterpolatedY(float partialTicks) {
        return this.interpolateY(partialTicks);
    }
}
