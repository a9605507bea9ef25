/*
 * Holds a cuboid element: two corners, its faces, an optional rotation and a shade flag. On
 * construction it fills in UVs for any face whose FaceUv has none, taking them from the corners as
 * seen from that face's direction.
 */
package unnamed;

import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class ModelElement {
    public final Vector3f from;
    public final Vector3f to;
    /**
     * Null when the JSON gave no rotation.
     */
    public final ElementRotation rotationInfo;
    public final boolean shade;
    public final Map<Direction, ModelFace> faces;

    private void applyFaceUvs() {
        for (Map.Entry<Direction, ModelFace> entry : faces.entrySet()) {
            float af[] = computeUvForFacing(entry.getKey());
            // Only fills faces whose uv was missing. Faces with explicit UVs keep them.
            entry.getValue().faceUv.setUvIfAbsent(af);
        }
    }

    public ModelElement(Vector3f from, Vector3f to, Map<Direction, ModelFace> faces, ElementRotation rotationInfo, boolean shade) {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.rotationInfo = rotationInfo;
        this.shade = shade;
        applyFaceUvs();
    }

    /**
     * V is flipped for side faces because it grows downward. For example, from (0, 0, 0) to (16,
     * 8, 16) on NORTH gives {0, 16 - 8, 16, 16 - 0} = {0, 8, 16, 16}.
     */
    private float[] computeUvForFacing(Direction facing) {
        switch (facing) {
            case DOWN:
            case UP:
                return new float[] {from.x, from.z, to.x, to.z};
            case NORTH:
            case SOUTH:
                return new float[] {from.x, 16.0f - to.y, to.x, 16.0f - from.y};
            case WEST:
            case EAST:
                return new float[] {from.z, 16.0f - to.y, to.z, 16.0f - from.y};
            default:
                throw new NullPointerException();
        }
    }
}
