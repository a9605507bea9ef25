package unnamed;

/**
 * Matrix helpers for the model rig, in degrees.
 */
public class GlHelper {
    public static void glPush() {
        GlState.pushMatrix();
    }

    public static void glPop() {
        GlState.popMatrix();
    }

    public static void glTranslate(float x, float y, float z) {
        GlState.translate(x, y, z);
    }

    public static void glRotate(float angle, float x, float y, float z) {
        GlState.rotate(angle, x, y, z);
    }

    public static void glScale(float x, float y, float z) {
        GlState.scale(x, y, z);
    }
}
