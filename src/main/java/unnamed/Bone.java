/*
 * Holds one skeleton bone's rest pose and its animated translate, scale, rotation and offset
 * values, and turns them into a skinning matrix. composeTransform builds the bone's own matrix in
 * composedTransform and prefixes the parent's composedTransform. getSkinMatrix then stores that
 * combined result back in composedTransform and appends the rest inverse. Children read their
 * parent's composedTransform, so each frame a parent must be posed before its children.
 */
package unnamed;

public class Bone {
    public int index;
    public String name;
    public float rotation;
    
    public float offsetX, offsetY;
    public float translateX, translateY, translateZ;
    public float scaleX = 1, scaleY = 1, scaleZ = 1;
    public Bone parent;
    public String parentName;
    public Vec3 pivot;
    public Vec3 restPosition;
    public Matrix4 restTransform;
    public Matrix4 restInverse;
    public Matrix4 composedTransform = new Matrix4();
    public Matrix4 localTransform = new Matrix4();

    /**
     * The rest position comes from the translation entries of restTransform. The inverse is
     * computed once here, so skinning needs no inversion each frame.
     */
    public Bone(int index, String name, String parent, Vec3 pivot, Matrix4 restTransform) {
        this.index = index;
        this.name = name;
        parentName = parent;
        this.restTransform = restTransform;
        this.restPosition = new Vec3(restTransform.m03, restTransform.m13, restTransform.m23);
        this.pivot = pivot;
        this.restInverse = new Matrix4();
        this.restInverse.set(restTransform).invert();
    }

    public Matrix4 getSkinMatrix(float extraX, float extraY) {
        // composed transform multiplied by the inverse rest transform
        Matrix4 mat = composeTransform(new Matrix4(), extraX, extraY);
        composedTransform.set(mat);
        mat.multiply(restInverse);
        return mat;
    }

    /**
     * Steps run in a fixed order: the local rest-relative transform, then translate, scale, Z
     * rotation, then a Y turn by offsetX plus extraX and an X turn by offsetY plus extraY. Zero
     * angles are skipped. The passed mat is used only when there is no parent.
     */
    public Matrix4 composeTransform(Matrix4 mat, float extraX, float extraY) {
        composedTransform.set(localTransform);
        composedTransform.translate(translateX, translateY, translateZ);
        composedTransform.scale(scaleX, scaleY, scaleZ);
        if (rotation != 0) {
            composedTransform.rotateZ(rotation);
        }
        float x = offsetX + extraX, y = offsetY + extraY;
        if (x != 0) {
            composedTransform.rotateY(x);
        }
        if (y != 0) {
            composedTransform.rotateX(y);
        }
        if (parent != null) {
            mat = new Matrix4(parent.composedTransform);
        }
        return mat.multiply(composedTransform);
    }

    public Matrix4 getBindMatrix() {
        return getSkinMatrix(0, 0);
    }

    /**
     * Restores the identity pose: zero translation and angles, unit scale.
     */
    public void resetTransform() {
        translateX = translateY = translateZ = 0;
        offsetX = offsetY = rotation = 0;
        scaleX = scaleY = scaleZ = 1;
    }
}
