/*
 * Holds one face as read from JSON: its facing, tint index (-1 when none), texture string and UV
 * data.
 */
package unnamed;

public class ModelFace {
    public static final Direction nullFacing = null;

    public final Direction facing;
    public final int tintIndex;
    public final String texture;
    public final FaceUv faceUv;

    public ModelFace(Direction facingIn, int tintIndexIn, String textureIn, FaceUv faceUvIn) {
        this.facing = facingIn;
        this.tintIndex = tintIndexIn;
        this.texture = textureIn;
        this.faceUv = faceUvIn;
    }

}
