/*
 * Stores one keyframe's time, value, interpolation mode and four curve handle numbers, and
 * provides static helpers to parse keyframes and evaluate curves. interpolate hands the segment to
 * the keyframe's Interpolation mode. cubicBezier evaluates a one-dimensional cubic from 0 to 1,
 * and solveCubicParameter inverts it to find the parameter whose value matches a given x.
 */
package unnamed;

public class Keyframe {
    
    public float time;
    public float value;
    public Interpolation interpolation = Interpolation.LINEAR;
    public float inX, inY, outX, outY;
    
    public Keyframe(float time, float value) {
        this.time = time;
        this.value = value;
    }
    
    public Keyframe(float time, float value, String interpolation) {
        this(time, value);
        this.interpolation = parseInterpolation(interpolation);
    }
    
    public Keyframe(float time, float value, String interpolation, float inX, float inY, float outX, float outY) {
        this(time, value, interpolation);
        this.inX = inX;
        this.inY = inY;
        this.outX = outX;
        this.outY = outY;
    }
    
    public float interpolate(float t, Keyframe next) {
        return interpolation.interpolate(this, t, next);
    }
    
    public static float lerp(float a, float b, float k) {
        return a + (b - a) * k;
    }
    
    /**
     * parts[0] is never read. Three parts give time and value, four add an interpolation name, and
     * eight also add inX, inY, outX and outY. Any other length returns null, and a non-numeric
     * field makes Float.parseFloat throw.
     */
    public static Keyframe parseKeyframe(String[] parts) {
        if (parts.length == 8) {
            float inX = Float.parseFloat(parts[4]);
            float inY = Float.parseFloat(parts[5]);
            float outX = Float.parseFloat(parts[6]);
            float outY = Float.parseFloat(parts[7]);
            return new Keyframe(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
                    parts[3], inX, inY, outX, outY);
        } else if (parts.length == 4) {
            return new Keyframe(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
            parts[3]);
        } else if (parts.length == 3) {
            return new Keyframe(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
        }
        return null;
    }
    
    /**
     * Starts with t equal to x and steps 0.1 toward the target. Whenever the error's sign stops
     * matching the step's sign, the step reverses and shrinks to a quarter, for example 0.1
     * becomes -0.025. The search repeats until the curve value is within tolerance of x.
     */
    public static float solveCubicParameter(float x1, float x2, float x, float tolerance) {
        float t = x;
        float current = cubicBezier(0, x1, x2, 1, t);
        float dt = Math.copySign(0.1f, x - current);
        while (Math.abs(x - current) > tolerance) {
            float last = dt;
            t += dt;
            current = cubicBezier(0, x1, x2, 1, t);
            if (Math.copySign(dt, x - current) != last) {
                dt *= -0.25f;
            }
        }
        return t;
    }

    /**
     * De Casteljau evaluation: three rounds of lerp reduce the four control values to one point at
     * t.
     */
    public static float cubicBezier(float p0, float p1, float p2, float p3, float t) {
        float ip0 = lerp(p0, p1, t), ip1 = lerp(p1, p2, t), ip2 = lerp(p2, p3, t);
        float dp0 = lerp(ip0, ip1, t), dp1 = lerp(ip1, ip2, t);
        return lerp(dp0, dp1, t);
    }

    public static float findParameterForX(float x1, float x2, float x) {
        return Keyframe.solveCubicParameter(x1, x2, x, 0.0005f);
    }

    /**
     * Comparison is case-sensitive, and any string matching neither table entry yields LINEAR.
     */
    public static Interpolation parseInterpolation(String str) {
        if (str.equals(StringTable4.strings[458])) {
            return Interpolation.STEP;
        } else if (str.equals(StringTable4.strings[459])) {
            return Interpolation.BEZIER;
        }
        return Interpolation.LINEAR;
    }
}
