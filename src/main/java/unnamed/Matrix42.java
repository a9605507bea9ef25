/*
 * Holds a 4x4 float matrix as sixteen fields named m<row><column>, changed in place, with m03, m13
 * and m23 taking translation. It offers element-wise add, subtract and scale,
 * right-multiplication, adjugate-based inversion, loading from a FloatBuffer in either element
 * order, and builders for scale, perspective and quaternion rotation. multiply is the composition
 * point: setRotation multiplies by the quaternion constructor's matrix, while translateLocal
 * applies the same product for a translation by hand.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class Matrix42 {
    float m11;
    float m30;
    float m12;
    float m21;
    float m22;
    float m31;
    float m10;
    float m01;
    float m33;
    float m23;
    float m02;
    float m20;
    float m13;
    float m00;
    float m03;
    float m32;

    public Matrix42(Matrix42 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;
        this.m03 = other.m03;
        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;
        this.m13 = other.m13;
        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
        this.m23 = other.m23;
        this.m30 = other.m30;
        this.m31 = other.m31;
        this.m32 = other.m32;
        this.m33 = other.m33;
    }

    public void multiply(Matrix42 right) {
        // for unrolling purposes:
        // this[r][c] = this.row(r) * right.column(c)
        float f_1 = this.m00 * right.m00 + this.m01 * right.m10 + this.m02 * right.m20 + this.m03 * right.m30;
        float f_2 = this.m00 * right.m01 + this.m01 * right.m11 + this.m02 * right.m21 + this.m03 * right.m31;
        float f_3 = this.m00 * right.m02 + this.m01 * right.m12 + this.m02 * right.m22 + this.m03 * right.m32;
        float f_4 = this.m00 * right.m03 + this.m01 * right.m13 + this.m02 * right.m23 + this.m03 * right.m33;
        float f_5 = this.m10 * right.m00 + this.m11 * right.m10 + this.m12 * right.m20 + this.m13 * right.m30;
        float f_6 = this.m10 * right.m01 + this.m11 * right.m11 + this.m12 * right.m21 + this.m13 * right.m31;
        float f_7 = this.m10 * right.m02 + this.m11 * right.m12 + this.m12 * right.m22 + this.m13 * right.m32;
        float f_8 = this.m10 * right.m03 + this.m11 * right.m13 + this.m12 * right.m23 + this.m13 * right.m33;
        float f_9 = this.m20 * right.m00 + this.m21 * right.m10 + this.m22 * right.m20 + this.m23 * right.m30;
        float f_10 = this.m20 * right.m01 + this.m21 * right.m11 + this.m22 * right.m21 + this.m23 * right.m31;
        float f_11 = this.m20 * right.m02 + this.m21 * right.m12 + this.m22 * right.m22 + this.m23 * right.m32;
        float f_12 = this.m20 * right.m03 + this.m21 * right.m13 + this.m22 * right.m23 + this.m23 * right.m33;
        float f_13 = this.m30 * right.m00 + this.m31 * right.m10 + this.m32 * right.m20 + this.m33 * right.m30;
        float f_14 = this.m30 * right.m01 + this.m31 * right.m11 + this.m32 * right.m21 + this.m33 * right.m31;
        float f_15 = this.m30 * right.m02 + this.m31 * right.m12 + this.m32 * right.m22 + this.m33 * right.m32;
        float f_16 = this.m30 * right.m03 + this.m31 * right.m13 + this.m32 * right.m23 + this.m33 * right.m33;
        // Writes wait until all sixteen products exist, because each output entry reads a full row
        // of this and a full column of right; writing early would corrupt later products and break
        // a call with right == this.
        this.m00 = f_1;
        this.m01 = f_2;
        this.m02 = f_3;
        this.m03 = f_4;
        this.m10 = f_5;
        this.m11 = f_6;
        this.m12 = f_7;
        this.m13 = f_8;
        this.m20 = f_9;
        this.m21 = f_10;
        this.m22 = f_11;
        this.m23 = f_12;
        this.m30 = f_13;
        this.m31 = f_14;
        this.m32 = f_15;
        this.m33 = f_16;
    }

    /**
     * Builds diag(sx, sy, sz, 1) with every other entry 0; multiplying it on the right scales the
     * first three columns by sx, sy and sz.
     */
    public static Matrix42 ofScale(float sx, float sy, float sz) {
        Matrix42 mat = new Matrix42();
        mat.m00 = sx;
        mat.m11 = sy;
        mat.m22 = sz;
        mat.m33 = 1.0f;
        return mat;
    }

    /**
     * Reads sixteen floats as row-major: index(column, row) is row*4+column, so element 1 becomes
     * m01 and element 4 becomes m10. Absolute gets leave the position alone; fewer than sixteen
     * elements makes get throw IndexOutOfBoundsException.
     */
    public void readTransposed(FloatBuffer buffer) {
        this.m00 = buffer.get(index(0, 0));
        this.m01 = buffer.get(index(1, 0));
        this.m02 = buffer.get(index(2, 0));
        this.m03 = buffer.get(index(3, 0));
        this.m10 = buffer.get(index(0, 1));
        this.m11 = buffer.get(index(1, 1));
        this.m12 = buffer.get(index(2, 1));
        this.m13 = buffer.get(index(3, 1));
        this.m20 = buffer.get(index(0, 2));
        this.m21 = buffer.get(index(1, 2));
        this.m22 = buffer.get(index(2, 2));
        this.m23 = buffer.get(index(3, 2));
        this.m30 = buffer.get(index(0, 3));
        this.m31 = buffer.get(index(1, 3));
        this.m32 = buffer.get(index(2, 3));
        this.m33 = buffer.get(index(3, 3));
    }

    /**
     * Adds the vector straight into the translation column without passing it through the upper
     * 3x3 part; with m00 = 2, translateBy(1, 0, 0) raises m03 by 1 where translateLocal(1, 0, 0)
     * raises it by 2.
     */
    public void translateBy(Vector3f2 vector) {
        this.m03 += vector.getX();
        this.m13 += vector.getY();
        this.m23 += vector.getZ();
    }

    /**
     * Reads as column-major: index(0, 1) is 4, so element 4 becomes m01 and element 1 becomes m10.
     */
    public void readDirect(FloatBuffer buffer) {
        m00 = buffer.get(index(0, 0));
        m01 = buffer.get(index(0, 1));
        m02 = buffer.get(index(0, 2));
        m03 = buffer.get(index(0, 3));
        m10 = buffer.get(index(1, 0));
        m11 = buffer.get(index(1, 1));
        m12 = buffer.get(index(1, 2));
        m13 = buffer.get(index(1, 3));
        m20 = buffer.get(index(2, 0));
        m21 = buffer.get(index(2, 1));
        m22 = buffer.get(index(2, 2));
        m23 = buffer.get(index(2, 3));
        m30 = buffer.get(index(3, 0));
        m31 = buffer.get(index(3, 1));
        m32 = buffer.get(index(3, 2));
        m33 = buffer.get(index(3, 3));
    }

    public void subtract(Matrix42 row) {
        this.m00 -= row.m00;
        this.m01 -= row.m01;
        this.m02 -= row.m02;
        this.m03 -= row.m03;
        this.m10 -= row.m10;
        this.m11 -= row.m11;
        this.m12 -= row.m12;
        this.m13 -= row.m13;
        this.m20 -= row.m20;
        this.m21 -= row.m21;
        this.m22 -= row.m22;
        this.m23 -= row.m23;
        this.m30 -= row.m30;
        this.m31 -= row.m31;
        this.m32 -= row.m32;
        this.m33 -= row.m33;
    }

    public boolean hasIntegerCoords() {
        Matrix42 testPoint = new Matrix42();
        testPoint.m30 = 1.0F;
        testPoint.m31 = 1.0F;
        testPoint.m32 = 1.0F;
        testPoint.m33 = 0.0F;
        Matrix42 transformedTestPoint = copy();
        transformedTestPoint.multiply(testPoint);
        return isInteger(transformedTestPoint.m00 / transformedTestPoint.m03) && isInteger(transformedTestPoint.m10 / transformedTestPoint.m13) && isInteger(transformedTestPoint.m20 / transformedTestPoint.m23) && isInteger(transformedTestPoint.m01 / transformedTestPoint.m03) && isInteger(transformedTestPoint.m11 / transformedTestPoint.m13) && isInteger(transformedTestPoint.m21 / transformedTestPoint.m23) && isInteger(transformedTestPoint.m02 / transformedTestPoint.m03) && isInteger(transformedTestPoint.m12 / transformedTestPoint.m13) && (isInteger(transformedTestPoint.m22 / transformedTestPoint.m23));
    }

    /**
     * Same rotation formulas as Matrix3's quaternion constructor plus m33 = 1; the translation
     * column and the rest of the bottom row stay 0. The 1 - 2(y² + z²) diagonal assumes a unit
     * quaternion.
     */
    public Matrix42(Quaternion quaternion) {
        float x = quaternion.getX();
        float y = quaternion.getY();
        float z = quaternion.getZ();
        float w = quaternion.getW();
        float xx = 2.0F * x * x;
        float yy = 2.0F * y * y;
        float zz = 2.0F * z * z;
        this.m00 = 1.0F - yy - zz;
        this.m11 = 1.0F - zz - xx;
        this.m22 = 1.0F - xx - yy;
        this.m33 = 1.0F;
        float xy = x * y;
        float yz = y * z;
        float zx = z * x;
        float xw = x * w;
        float yw = y * w;
        float zw = z * w;
        this.m10 = 2.0F * (xy + zw);
        this.m01 = 2.0F * (xy - zw);
        this.m20 = 2.0F * (zx - yw);
        this.m02 = 2.0F * (zx + yw);
        this.m21 = 2.0F * (yz + xw);
        this.m12 = 2.0F * (yz - xw);
    }

    /**
     * Accepts n within 1e-5 of its nearest integer: 3.000004 passes, 3.1 fails. NaN fails because
     * Math.round gives 0 and comparisons with NaN are false; infinities fail because the
     * difference stays infinite.
     */
    private static boolean isInteger(float n) {
        double tolerance = 2.25e-05 * 0.4444444444444444;
        return Math.abs(n - Math.round(n)) <= tolerance;
    }

    /**
     * Despite the name it composes: it right-multiplies by the rotation, so existing translation
     * and scale stay and the rotation acts in the local frame.
     */
    public void setRotation(Quaternion quaternion) {
        multiply(new Matrix42(quaternion));
    }

    /**
     * Same as right-multiplying by a translation matrix: the fourth column gains columns 0 to 2
     * weighted by x, y, z, so the offset is in local units, and row 3 is included for projective
     * matrices. With m00 = 2 and m03 = 5, translateLocal(1, 0, 0) makes m03 7.
     */
    public void translateLocal(float x, float y, float z) {
        this.m03 += this.m00 * x + this.m01 * y + this.m02 * z;
        this.m13 += this.m10 * x + this.m11 * y + this.m12 * z;
        this.m23 += this.m20 * x + this.m21 * y + this.m22 * z;
        this.m33 += this.m30 * x + this.m31 * y + this.m32 * z;
    }

    public void add(Matrix42 row) {
        this.m00 += row.m00;
        this.m01 += row.m01;
        this.m02 += row.m02;
        this.m03 += row.m03;
        this.m10 += row.m10;
        this.m11 += row.m11;
        this.m12 += row.m12;
        this.m13 += row.m13;
        this.m20 += row.m20;
        this.m21 += row.m21;
        this.m22 += row.m22;
        this.m23 += row.m23;
        this.m30 += row.m30;
        this.m31 += row.m31;
        this.m32 += row.m32;
        this.m33 += row.m33;
    }

    public Matrix42 copy() {
        return new Matrix42(this);
    }

    public void read(FloatBuffer buffer, boolean transpose) {
        if (transpose) {
            readTransposed(buffer);

            return;
        }
        else {
            readDirect(buffer);
        }
    }

    public void set(Matrix42 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;
        this.m03 = other.m03;
        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;
        this.m13 = other.m13;
        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
        this.m23 = other.m23;
        this.m30 = other.m30;
        this.m31 = other.m31;
        this.m32 = other.m32;
        this.m33 = other.m33;
    }

    public void setIdentity() {
        this.m00 = 1.0f;
        this.m01 = 0.0f;
        this.m02 = 0.0f;
        this.m03 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 1.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m20 = 0.0f;
        this.m21 = 0.0f;
        this.m22 = 1.0f;
        this.m23 = 0.0f;
        this.m30 = 0.0f;
        this.m31 = 0.0f;
        this.m32 = 0.0f;
        this.m33 = 1.0f;
    }

    /**
     * Row-major offset into sixteen floats, column argument first: index(3, 1) is 7.
     */
    private static int index(int column, int row) {
        return (row * 4) + column;
    }

    /**
     * After the divide by w, view z = -zNear maps to -1 and z = -zFar to +1. angle is the full y
     * field of view in degrees: 90 gives f = 1, and aspectRatio 2 then gives m00 = 0.5. zNear
     * equal to zFar, or aspectRatio 0, divides by zero.
     */
    public static Matrix42 perspective(double angle, float aspectRatio, float zNear, float zFar) {
        // cotangent of half the field of view, given in degrees
        float f = (float) (1.0 / Math.tan(angle * (0.5737704918032787 * 0.030418595299124718) / (0.022222222222222223 * 90.0)));
        Matrix42 mat = new Matrix42();

        mat.m00 = f / aspectRatio;
        mat.m11 = f;
        mat.m22 = (zFar + zNear) / (zNear - zFar);
        // This comes to about -1, so output w is minus input z while m33 stays 0, which makes the
        // divide by w perspective.
        mat.m32 = -5.833333F * 0.17142858F;
        mat.m23 = (2.0f * zFar * zNear) / (zNear - zFar);

        return mat;
    }

    public Matrix42() {
    }

    /**
     * If |det| is at most about 1e-6 it returns false with the adjugate left in the fields.
     * diag(2, 2, 2, 1) has determinant 8 and becomes diag(0.5, 0.5, 0.5, 1).
     */
    public boolean invert() {
        float det = adjugate();
        if (Math.abs(det) > 1.2058824e-06F * 0.8292683F) {
            scale(1.0F / det);
            return true;
        } else
            return false;
    }

    /**
     * Multiplies every entry, m33 and the bottom row included, so this is the scalar product
     * invert needs, not the geometric scale ofScale builds.
     */
    public void scale(float v) {
        this.m00 *= v;
        this.m01 *= v;
        this.m02 *= v;
        this.m03 *= v;
        this.m10 *= v;
        this.m11 *= v;
        this.m12 *= v;
        this.m13 *= v;
        this.m20 *= v;
        this.m21 *= v;
        this.m22 *= v;
        this.m23 *= v;
        this.m30 *= v;
        this.m31 *= v;
        this.m32 *= v;
        this.m33 *= v;
    }

    // replaces this matrix with its adjugate and returns the determinant
    public float adjugate() {
        // 2x2 minors of the upper two rows
        float c_02 = this.m00 * this.m11 - this.m01 * this.m10;
        float c_03 = this.m00 * this.m12 - this.m02 * this.m10;
        float c_04 = this.m00 * this.m13 - this.m03 * this.m10;
        float c_05 = this.m01 * this.m12 - this.m02 * this.m11;
        float c_06 = this.m01 * this.m13 - this.m03 * this.m11;
        float c_07 = this.m02 * this.m13 - this.m03 * this.m12;
        // 2x2 minors of the lower two rows
        float c_08 = this.m20 * this.m31 - this.m21 * this.m30;
        float c_09 = this.m20 * this.m32 - this.m22 * this.m30;
        float c_0a = this.m20 * this.m33 - this.m23 * this.m30;
        float c_0b = this.m21 * this.m32 - this.m22 * this.m31;
        float c_0c = this.m21 * this.m33 - this.m23 * this.m31;
        float c_0d = this.m22 * this.m33 - this.m23 * this.m32;

        // adjugate entries, assembled from the minors
        float new_00 = +(this.m11 * c_0d - this.m12 * c_0c + this.m13 * c_0b);
        float new_10 = -(this.m10 * c_0d - this.m12 * c_0a + this.m13 * c_09);
        float new_20 = +(this.m10 * c_0c - this.m11 * c_0a + this.m13 * c_08);
        float new_30 = -(this.m10 * c_0b - this.m11 * c_09 + this.m12 * c_08);
        float new_01 = -(this.m01 * c_0d - this.m02 * c_0c + this.m03 * c_0b);
        float new_11 = +(this.m00 * c_0d - this.m02 * c_0a + this.m03 * c_09);
        float new_21 = -(this.m00 * c_0c - this.m01 * c_0a + this.m03 * c_08);
        float new_31 = +(this.m00 * c_0b - this.m01 * c_09 + this.m02 * c_08);
        float new_02 = +(this.m31 * c_07 - this.m32 * c_06 + this.m33 * c_05);
        float new_12 = -(this.m30 * c_07 - this.m32 * c_04 + this.m33 * c_03);
        float new_22 = +(this.m30 * c_06 - this.m31 * c_04 + this.m33 * c_02);
        float new_32 = -(this.m30 * c_05 - this.m31 * c_03 + this.m32 * c_02);
        float new_03 = -(this.m21 * c_07 - this.m22 * c_06 + this.m23 * c_05);
        float new_13 = +(this.m20 * c_07 - this.m22 * c_04 + this.m23 * c_03);
        float new_23 = -(this.m20 * c_06 - this.m21 * c_04 + this.m23 * c_02);
        float new_33 = +(this.m20 * c_05 - this.m21 * c_03 + this.m22 * c_02);

        // Laplace expansion over complementary minors of rows 0-1 and rows 2-3; new_rc above is
        // the cofactor of entry (c, r), giving the transpose. For diag(2, 2, 2, 1), c_02 = 4, c_0d
        // = 2 and every other product is 0, so det is 8.
        float quot = c_02 * c_0d - c_03 * c_0c + c_04 * c_0b + c_05 * c_0a - c_06 * c_09 + c_07 * c_08;
        this.m00 = new_00;
        this.m10 = new_10;
        this.m20 = new_20;
        this.m30 = new_30;
        this.m01 = new_01;
        this.m11 = new_11;
        this.m21 = new_21;
        this.m31 = new_31;
        this.m02 = new_02;
        this.m12 = new_12;
        this.m22 = new_22;
        this.m32 = new_32;
        this.m03 = new_03;
        this.m13 = new_13;
        this.m23 = new_23;
        this.m33 = new_33;
        return quot;
    }
}
