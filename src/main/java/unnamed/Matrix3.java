/*
 * Holds a 3x3 float matrix as nine fields named m<row><column> and changes it in place:
 * element-wise add, subtract and scale, right-multiplication, adjugate and inverse, loading from a
 * FloatBuffer in either element order, and building a rotation from a quaternion. multiply and
 * adjugate compute every new entry into locals before writing any field, so old and new values
 * never mix. invert builds on adjugate and scale, and multiplyByQuaternion builds on the
 * quaternion constructor and multiply.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class Matrix3 {
    private float m22;
    private float m20;
    private float m12;
    private float m00;
    private float m10;
    private float m01;
    private float m11;
    private float m21;
    private float m02;

    /**
     * Inverts in place by dividing the adjugate by the determinant; diag(2, 3, 4) has determinant
     * 24 and becomes diag(0.5, 0.333, 0.25). When |det| is at most about 1e-6 it returns false,
     * and the fields then hold the adjugate, not their earlier values.
     */
    public boolean invert() {
        float det = adjugate();
        if (Math.abs(det) > 3.75F * 2.6666666e-07F) {
            scale(1.0F / det);
            return true;
        } else
            return false;
    }

    public void add(Matrix3 row) {
        this.m00 += row.m00;
        this.m01 += row.m01;
        this.m02 += row.m02;
        this.m10 += row.m10;
        this.m11 += row.m11;
        this.m12 += row.m12;
        this.m20 += row.m20;
        this.m21 += row.m21;
        this.m22 += row.m22;
    }

    public Matrix3 copy() {
        return new Matrix3(this);
    }

    public void scale(float v) {
        this.m00 *= v;
        this.m01 *= v;
        this.m02 *= v;
        this.m10 *= v;
        this.m11 *= v;
        this.m12 *= v;
        this.m20 *= v;
        this.m21 *= v;
        this.m22 *= v;
    }

    public void set(Matrix3 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;
        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;
        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
    }

    public void subtract(Matrix3 row) {
        this.m00 -= row.m00;
        this.m01 -= row.m01;
        this.m02 -= row.m02;
        this.m10 -= row.m10;
        this.m11 -= row.m11;
        this.m12 -= row.m12;
        this.m20 -= row.m20;
        this.m21 -= row.m21;
        this.m22 -= row.m22;
    }

    /**
     * Row-major offset into nine floats with the column argument first, so index(1, 0) is 1 and
     * index(0, 1) is 3.
     */
    private static int index(int col, int row_) {
        return row_ * 3 + col;
    }

    /**
     * Only 0 and 1 are tested for row and column; any other value, negative or too large, selects
     * index 2, so setElement(7, -1, v) writes m22 and nothing throws.
     */
    public void setElement(int row, int column, float v) {
        if (row == 0) {
            if (column == 0) {
                this.m00 = v;
            } else if (column == 1) {
                this.m01 = v;
            } else {
                this.m02 = v;
            }
        } else if (row == 1) {
            if (column == 0) {
                this.m10 = v;
            } else if (column == 1) {
                this.m11 = v;
            } else {
                this.m12 = v;
            }
        } else if (column == 0) {
            this.m20 = v;
        } else if (column == 1) {
            this.m21 = v;
        } else {
            this.m22 = v;
        }
    }

    public Matrix3(Matrix3 row) {
        this.m00 = row.m00;
        this.m01 = row.m01;
        this.m02 = row.m02;
        this.m10 = row.m10;
        this.m11 = row.m11;
        this.m12 = row.m12;
        this.m20 = row.m20;
        this.m21 = row.m21;
        this.m22 = row.m22;
    }

    public void read(FloatBuffer buffer, boolean transpose) {
        if (transpose) {
            this.readTransposed(buffer);
        } else {
            this.readDirect(buffer);
        }
    }

    // replaces this matrix with its adjugate and returns the determinant
    public float adjugate() {
        // Each c_ value is the signed cofactor of one entry in row order: c_02 belongs to m00,
        // c_05 to m10, c_0a to m22. All nine read only old fields, which is why they come before
        // any write.
        float c_02 = this.m11 * this.m22 - this.m12 * this.m21;
        float c_03 = -(this.m10 * this.m22 - this.m12 * this.m20);
        float c_04 = this.m10 * this.m21 - this.m11 * this.m20;
        float c_05 = -(this.m01 * this.m22 - this.m02 * this.m21);
        float c_06 = this.m00 * this.m22 - this.m02 * this.m20;
        float c_07 = -(this.m00 * this.m21 - this.m01 * this.m20);
        float c_08 = this.m01 * this.m12 - this.m02 * this.m11;
        float c_09 = -(this.m00 * this.m12 - this.m02 * this.m10);
        float c_0a = this.m00 * this.m11 - this.m01 * this.m10;

        // Determinant by expansion along the first row; the writes below store the cofactors
        // transposed, so m01 takes the cofactor of m10.
        float quot = this.m00 * c_02 + this.m01 * c_03 + this.m02 * c_04;
        this.m00 = c_02;
        this.m01 = c_05;
        this.m02 = c_08;
        this.m10 = c_03;
        this.m11 = c_06;
        this.m12 = c_09;
        this.m20 = c_04;
        this.m21 = c_07;
        this.m22 = c_0a;
        return quot;
    }

    /**
     * Leaves all nine entries at 0, not the identity.
     */
    public Matrix3() {
    }

    /**
     * Reads the buffer as row-major by absolute index, so element 1 becomes m01; the position does
     * not move, and fewer than nine elements makes get throw IndexOutOfBoundsException.
     */
    public void readTransposed(FloatBuffer buffer) {
        this.m00 = buffer.get(index(0, 0));
        this.m01 = buffer.get(index(1, 0));
        this.m02 = buffer.get(index(2, 0));
        this.m10 = buffer.get(index(0, 1));
        this.m11 = buffer.get(index(1, 1));
        this.m12 = buffer.get(index(2, 1));
        this.m20 = buffer.get(index(0, 2));
        this.m21 = buffer.get(index(1, 2));
        this.m22 = buffer.get(index(2, 2));
    }

    /**
     * Replaces this with this × right. Passing this as right still works, because every product is
     * formed before any field is written.
     */
    public void multiply(Matrix3 right) {
        float row3_0 = this.m00 * right.m00 + this.m01 * right.m10 + this.m02 * right.m20;
        float row3_1 = this.m00 * right.m01 + this.m01 * right.m11 + this.m02 * right.m21;
        float row3_2 = this.m00 * right.m02 + this.m01 * right.m12 + this.m02 * right.m22;
        float row4_0 = this.m10 * right.m00 + this.m11 * right.m10 + this.m12 * right.m20;
        float row4_1 = this.m10 * right.m01 + this.m11 * right.m11 + this.m12 * right.m21;
        float row4_2 = this.m10 * right.m02 + this.m11 * right.m12 + this.m12 * right.m22;
        float row5_0 = this.m20 * right.m00 + this.m21 * right.m10 + this.m22 * right.m20;
        float row5_1 = this.m20 * right.m01 + this.m21 * right.m11 + this.m22 * right.m21;
        float row5_2 = this.m20 * right.m02 + this.m21 * right.m12 + this.m22 * right.m22;
        this.m00 = row3_0;
        this.m01 = row3_1;
        this.m02 = row3_2;
        this.m10 = row4_0;
        this.m11 = row4_1;
        this.m12 = row4_2;
        this.m20 = row5_0;
        this.m21 = row5_1;
        this.m22 = row5_2;
    }

    /**
     * Rotation matrix of a quaternion with b, c, d as its x, y, z and a as its w; the 1 - 2(c² +
     * d²) diagonal only matches a rotation for unit length. A 90° turn about z, (0, 0, 0.7071,
     * 0.7071), gives m00 = m11 = 0, m22 = 1, m10 = 1, m01 = -1.
     */
    public Matrix3(Quaternion quat) {
        float b = quat.getX();
        float c = quat.getY();
        float d = quat.getZ();
        float a = quat.getW();
        float bb = 2.0F * b * b;
        float cc = 2.0F * c * c;
        float dd = 2.0F * d * d;
        this.m00 = 1 - cc - dd;
        this.m11 = 1 - dd - bb;
        this.m22 = 1 - bb - cc;
        float ac = a * c;
        float bd = b * d;
        float bc = b * c;
        float ad = a * d;
        float cd = c * d;
        float ab = a * b;
        this.m10 = 2.0F * (bc + ad);
        this.m01 = 2.0F * (bc - ad);
        this.m20 = 2.0F * (bd - ac);
        this.m02 = 2.0F * (bd + ac);
        this.m21 = 2.0F * (cd + ab);
        this.m12 = 2.0F * (cd - ab);
    }

    /**
     * Reads as column-major: index(0, 1) is 3, so buffer element 3 becomes m01.
     */
    public void readDirect(FloatBuffer buffer) {
        this.m00 = buffer.get(index(0, 0));
        this.m01 = buffer.get(index(0, 1));
        this.m02 = buffer.get(index(0, 2));
        this.m10 = buffer.get(index(1, 0));
        this.m11 = buffer.get(index(1, 1));
        this.m12 = buffer.get(index(1, 2));
        this.m20 = buffer.get(index(2, 0));
        this.m21 = buffer.get(index(2, 1));
        this.m22 = buffer.get(index(2, 2));
    }

    /**
     * Off-diagonal entries stay 0; zz, i and yy land on m00, m11 and m22 in that order.
     */
    public static Matrix3 diagonal(float zz, float i, float yy) {
        Matrix3 output = new Matrix3();
        output.m00 = zz;
        output.m11 = i;
        output.m22 = yy;
        return output;
    }

    /**
     * Right-multiplies by the rotation for q, composing it onto the current matrix rather than
     * replacing it.
     */
    public void multiplyByQuaternion(Quaternion q) {
        multiply(new Matrix3(q));
    }

    public void setIdentity() {
        this.m00 = 1.0F;
        this.m01 = 0.0F;
        this.m02 = 0.0F;
        this.m10 = 0.0F;
        this.m11 = 1.0F;
        this.m12 = 0.0F;
        this.m20 = 0.0F;
        this.m21 = 0.0F;
        this.m22 = 1.0F;
    }
}
