package unnamed;

public class RopeNode {
    public Vec22 position = new Vec22(0, 0);
    public Vec22 previous = new Vec22(0, 0);
    public boolean pinned;

    /**
     * partialTicks 0 gives previous and 1 gives position.
     */
    public float interpolateX(float partialTicks) {
        return MathUtil.lerp(partialTicks, previous.x, position.x);
    }

    public float interpolateY(float partialTicks) {
        return MathUtil.lerp(partialTicks, previous.y, position.y);
    }
}
