package unnamed;

/**
 * How a keyframe's value runs to the next one over the fraction t (0..1) of the gap between them.
 */
public enum Interpolation {
    LINEAR,
    STEP,
    /**
     * Cubic curve through the current key's out handle and the next key's in handle, both given
     * as absolute (time, value) points.
     */
    BEZIER;

    public float interpolate(Keyframe current, float t, Keyframe next) {
        switch (this) {
            case STEP:
                return current.value;
            case BEZIER:
                float span = next.time - current.time;
                float x1 = (current.outX - current.time) / span;
                float x2 = (next.inX - current.time) / span;
                float param = Keyframe.findParameterForX(x1, x2, t);
                return Keyframe.cubicBezier(current.value, current.outY, next.inY, next.value, param);
            default:
                return Keyframe.lerp(current.value, next.value, t);
        }
    }
}
