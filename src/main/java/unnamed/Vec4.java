/*
 * Holds a mutable four-component float vector whose operations change it in place and return it
 * for chaining. transform multiplies a matrix by the vector treated as a column: a Matrix4
 * translated by (1, 2, 3) maps (0, 0, 0, 1) to (1, 2, 3, 1). scale and add act on all four
 * components, including w.
 */
package unnamed;

public class Vec4 {
    /**
     * w starts at 1, so the no-argument constructor gives (0, 0, 0, 1), a point that picks up a
     * matrix's translation column.
     */
    public float x, y, z, w = 1;

    public Vec4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Vec4() {
    }

    /**
     * All four sums are evaluated from the old components before set writes any of them, so dest
     * may be this.
     */
    public Vec4 transform(Matrix4 mat, Vec4 dest) {
        dest.set(
                mat.m00 * this.x + mat.m01 * this.y + mat.m02 * this.z + mat.m03 * this.w,
                mat.m10 * this.x + mat.m11 * this.y + mat.m12 * this.z + mat.m13 * this.w,
                mat.m20 * this.x + mat.m21 * this.y + mat.m22 * this.z + mat.m23 * this.w,
                mat.m30 * this.x + mat.m31 * this.y + mat.m32 * this.z + mat.m33 * this.w
        );

        return dest;
    }

    public Vec4 transform(Matrix4 mat) {
        return this.transform(mat, this);
    }

    /**
     * Multiplies w as well: scale(2) turns (1, 2, 3, 1) into (2, 4, 6, 2).
     */
    public Vec4 scale(float x) {
        this.x *= x;
        this.y *= x;
        this.z *= x;
        this.w *= x;

        return this;
    }

    public Vec4 set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;

        return this;
    }

    /**
     * Adds w too, so adding two vectors whose w is 1 gives w = 2.
     */
    public Vec4 add(Vec4 other) {
        this.x += other.x;
        this.y += other.y;
        this.z += other.z;
        this.w += other.w;

        return this;
    }

    /** this = mat × this, for the render matrices. */
    public Vec4 transform(Matrix42 mat) {
        // As in transform(Matrix4), every argument to set is computed from the old components
        // before any is written, so the in-place update stays consistent.
        return this.set(
                mat.m00 * this.x + mat.m01 * this.y + mat.m02 * this.z + mat.m03 * this.w,
                mat.m10 * this.x + mat.m11 * this.y + mat.m12 * this.z + mat.m13 * this.w,
                mat.m20 * this.x + mat.m21 * this.y + mat.m22 * this.z + mat.m23 * this.w,
                mat.m30 * this.x + mat.m31 * this.y + mat.m32 * this.z + mat.m33 * this.w);
    }

    /**
     * Getters exist only for x, y and z; w is read through its public field.
     */
    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }
}
