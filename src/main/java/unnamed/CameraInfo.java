package unnamed;

/**
 * The camera's right and up directions for facing particles at the camera, kept up to date by
 * ShaderUtil.updateHandLighting each frame.
 */
public class CameraInfo {
    static float rotationX;
    static float rotationXZ;
    static float rotationZ;
    static float rotationYZ;
    static float rotationXY;

    public static float getRotationX() {
        return rotationX;
    }

    public static float getRotationXZ() {
        return rotationXZ;
    }

    public static float getRotationZ() {
        return rotationZ;
    }

    public static float getRotationYZ() {
        return rotationYZ;
    }

    public static float getRotationXY() {
        return rotationXY;
    }
}
