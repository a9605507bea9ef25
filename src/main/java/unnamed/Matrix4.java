/*
 * Represents a 4×4 float transform matrix in sixteen public fields, and builds, combines, inverts
 * and serialises such transforms. Transpose, invert, multiply, the three rotations and scale each
 * take a dest matrix and are written so that dest may be this; their shorter overloads pass this
 * and work in place. Multiply, the rotations, translate and scale all post-multiply. Because
 * Vec4.transform computes matrix × column vector, the new factor acts on a vector before the
 * existing transform. writeTo and fromArray store the entries column by column in flat arrays.
 */
package unnamed;

public class Matrix4 {
    /**
     * Each name is m followed by row, then column. Transform sums m00·x + m01·y + m02·z + m03·w
     * for the first output, so m03, m13 and m23 form the translation column.
     */
    public float m00, m10, m20, m30,
            m01, m11, m21, m31,
            m02, m12, m22, m32,
            m03, m13, m23, m33;

    /**
     * Starts as the identity, the same values setIdentity writes.
     */
    public Matrix4() {
        this.m00 = 1;
        this.m10 = 0;
        this.m20 = 0;
        this.m30 = 0;

        this.m01 = 0;
        this.m11 = 1;
        this.m21 = 0;
        this.m31 = 0;

        this.m02 = 0;
        this.m12 = 0;
        this.m22 = 1;
        this.m32 = 0;

        this.m03 = 0;
        this.m13 = 0;
        this.m23 = 0;
        this.m33 = 1;
    }

    /**
     * Copies all sixteen entries; since they are primitive floats, later changes to src do not
     * reach this matrix.
     */
    public Matrix4(Matrix4 src) {
        this.m00 = src.m00;
        this.m10 = src.m10;
        this.m20 = src.m20;
        this.m30 = src.m30;
        this.m01 = src.m01;
        this.m11 = src.m11;
        this.m21 = src.m21;
        this.m31 = src.m31;
        this.m02 = src.m02;
        this.m12 = src.m12;
        this.m22 = src.m22;
        this.m32 = src.m32;
        this.m03 = src.m03;
        this.m13 = src.m13;
        this.m23 = src.m23;
        this.m33 = src.m33;
    }

    /**
     * All sixteen entries go into locals before any write, so dest may be this. Each entry moves
     * across the diagonal, e.g. this.m01 lands in dest.m10, and the diagonal stays put.
     */
    public Matrix4 transpose(Matrix4 dest) {
        var a00 = this.m00;
        var a01 = this.m01;
        var a02 = this.m02;
        var a03 = this.m03;
        var a10 = this.m10;
        var a11 = this.m11;
        var a12 = this.m12;
        var a13 = this.m13;
        var a20 = this.m20;
        var a21 = this.m21;
        var a22 = this.m22;
        var a23 = this.m23;
        var a30 = this.m30;
        var a31 = this.m31;
        var a32 = this.m32;
        var a33 = this.m33;

        dest.m00 = a00;
        dest.m10 = a01;
        dest.m20 = a02;
        dest.m30 = a03;
        dest.m01 = a10;
        dest.m11 = a11;
        dest.m21 = a12;
        dest.m31 = a13;
        dest.m02 = a20;
        dest.m12 = a21;
        dest.m22 = a22;
        dest.m32 = a23;
        dest.m03 = a30;
        dest.m13 = a31;
        dest.m23 = a32;
        dest.m33 = a33;

        return dest;
    }

    public Matrix4 transpose() {
        return transpose(this);
    }

    /**
     * Computes the inverse by cofactor expansion. The locals name entries column first (a01 is
     * this.m10). b00 to b05 are the 2×2 determinants of columns 0 and 1 over each pair of rows,
     * and b06 to b11 are the same for columns 2 and 3.
     */
    public Matrix4 invert(Matrix4 dest) {
        var a00 = this.m00;
        var a01 = this.m10;
        var a02 = this.m20;
        var a03 = this.m30;
        var a10 = this.m01;
        var a11 = this.m11;
        var a12 = this.m21;
        var a13 = this.m31;
        var a20 = this.m02;
        var a21 = this.m12;
        var a22 = this.m22;
        var a23 = this.m32;
        var a30 = this.m03;
        var a31 = this.m13;
        var a32 = this.m23;
        var a33 = this.m33;

        var b00 = a00 * a11 - a01 * a10;
        var b01 = a00 * a12 - a02 * a10;
        var b02 = a00 * a13 - a03 * a10;
        var b03 = a01 * a12 - a02 * a11;
        var b04 = a01 * a13 - a03 * a11;
        var b05 = a02 * a13 - a03 * a12;
        var b06 = a20 * a31 - a21 * a30;
        var b07 = a20 * a32 - a22 * a30;
        var b08 = a20 * a33 - a23 * a30;
        var b09 = a21 * a32 - a22 * a31;
        var b10 = a21 * a33 - a23 * a31;
        var b11 = a22 * a33 - a23 * a32;

        // det holds the reciprocal of the determinant, so each cofactor is multiplied rather than
        // divided. A singular matrix gives 1/0: det becomes infinite and the entries come out
        // infinite or NaN, with no exception. Example: diag(2, 2, 2, 1) gives b00 = 4, b11 = 2 and
        // every other b zero, so det = 1/8 and dest.m00 = a11·b11·det = 0.5.
        var det = 1 / (b00 * b11 - b01 * b10 + b02 * b09 + b03 * b08 - b04 * b07 + b05 * b06);

        // The outputs use only locals, so writing dest when it is this cannot disturb later terms.
        dest.m00 = (a11 * b11 - a12 * b10 + a13 * b09) * det;
        dest.m10 = (-a01 * b11 + a02 * b10 - a03 * b09) * det;
        dest.m20 = (a31 * b05 - a32 * b04 + a33 * b03) * det;
        dest.m30 = (-a21 * b05 + a22 * b04 - a23 * b03) * det;
        dest.m01 = (-a10 * b11 + a12 * b08 - a13 * b07) * det;
        dest.m11 = (a00 * b11 - a02 * b08 + a03 * b07) * det;
        dest.m21 = (-a30 * b05 + a32 * b02 - a33 * b01) * det;
        dest.m31 = (a20 * b05 - a22 * b02 + a23 * b01) * det;
        dest.m02 = (a10 * b10 - a11 * b08 + a13 * b06) * det;
        dest.m12 = (-a00 * b10 + a01 * b08 - a03 * b06) * det;
        dest.m22 = (a30 * b04 - a31 * b02 + a33 * b00) * det;
        dest.m32 = (-a20 * b04 + a21 * b02 - a23 * b00) * det;
        dest.m03 = (-a10 * b09 + a11 * b07 - a12 * b06) * det;
        dest.m13 = (a00 * b09 - a01 * b07 + a02 * b06) * det;
        dest.m23 = (-a30 * b03 + a31 * b01 - a32 * b00) * det;
        dest.m33 = (a20 * b03 - a21 * b01 + a22 * b00) * det;

        return dest;
    }

    public Matrix4 invert() {
        return invert(this);
    }

    /**
     * Computes dest = this × other: entry (r, c) is row r of this dotted with column c of other,
     * e.g. dest.m10 = a10·b00 + a11·b1 + a12·b2 + a13·b3. Both operands are copied to locals
     * first, so dest may be this or other.
     */
    public Matrix4 multiply(Matrix4 other, Matrix4 dest) {
        var a00 = this.m00;
        var a01 = this.m01;
        var a02 = this.m02;
        var a03 = this.m03;
        var a10 = this.m10;
        var a11 = this.m11;
        var a12 = this.m12;
        var a13 = this.m13;
        var a20 = this.m20;
        var a21 = this.m21;
        var a22 = this.m22;
        var a23 = this.m23;
        var a30 = this.m30;
        var a31 = this.m31;
        var a32 = this.m32;
        var a33 = this.m33;

        var b00 = other.m00;
        var b01 = other.m01;
        var b02 = other.m02;
        var b03 = other.m03;
        var b1 = other.m10;
        var b11 = other.m11;
        var b12 = other.m12;
        var b13 = other.m13;
        var b2 = other.m20;
        var b21 = other.m21;
        var b22 = other.m22;
        var b23 = other.m23;
        var b3 = other.m30;
        var b31 = other.m31;
        var b32 = other.m32;
        var b33 = other.m33;

        dest.m00 = b00 * a00 + b1 * a01 + b2 * a02 + b3 * a03;
        dest.m10 = b00 * a10 + b1 * a11 + b2 * a12 + b3 * a13;
        dest.m20 = b00 * a20 + b1 * a21 + b2 * a22 + b3 * a23;
        dest.m30 = b00 * a30 + b1 * a31 + b2 * a32 + b3 * a33;

        dest.m01 = b01 * a00 + b11 * a01 + b21 * a02 + b31 * a03;
        dest.m11 = b01 * a10 + b11 * a11 + b21 * a12 + b31 * a13;
        dest.m21 = b01 * a20 + b11 * a21 + b21 * a22 + b31 * a23;
        dest.m31 = b01 * a30 + b11 * a31 + b21 * a32 + b31 * a33;

        dest.m02 = b02 * a00 + b12 * a01 + b22 * a02 + b32 * a03;
        dest.m12 = b02 * a10 + b12 * a11 + b22 * a12 + b32 * a13;
        dest.m22 = b02 * a20 + b12 * a21 + b22 * a22 + b32 * a23;
        dest.m32 = b02 * a30 + b12 * a31 + b22 * a32 + b32 * a33;

        dest.m03 = b03 * a00 + b13 * a01 + b23 * a02 + b33 * a03;
        dest.m13 = b03 * a10 + b13 * a11 + b23 * a12 + b33 * a13;
        dest.m23 = b03 * a20 + b13 * a21 + b23 * a22 + b33 * a23;
        dest.m33 = b03 * a30 + b13 * a31 + b23 * a32 + b33 * a33;

        return dest;
    }

    /**
     * Stores this × other in this, so a.multiply(b) makes a apply b to a vector before its own
     * transform.
     */
    public Matrix4 multiply(Matrix4 other) {
        return multiply(other, this);
    }

    /**
     * Post-multiplies by a rotation about x. Only columns 1 and 2 change: column 1 becomes col1·c
     * + col2·s and column 2 becomes col2·c − col1·s.
     */
    public Matrix4 rotateX(float rad, Matrix4 dest) {
        float c;
        float s;
        // Exact sine and cosine for half and quarter turns
        if (rad != 5.7368217f * 0.54761904f && rad != 0.39784947f * -7.8964357f) {
            if (rad != 1.9224672f * 0.81707317f && rad != 0.24742268f * -19.045906f) {
                if (rad != -0.63680935f * 2.4666667f && rad != 6.4185987f * 0.73417723f) {
                    // Both are computed in double and narrowed to float.
                    c = (float) Math.cos(rad);
                    s = (float) Math.sin(rad);
                } else {
                    c = 0;
                    s = 1.4545455f * -0.6875f;
                }
            } else {
                // With c = 0 and s = 1, column 1 becomes a copy of column 2 and column 2 becomes
                // the negated old column 1, with no rounding residue.
                c = 0;
                s = 1;
            }
        } else {
            c = -0.9655173f * 1.0357143f;
            s = 0;
        }

        // Only the two changing columns are cached. Columns 0 and 3 are copied after the writes,
        // which works when dest is this because nothing wrote them.
        var a01 = this.m01;
        var a11 = this.m11;
        var a21 = this.m21;
        var a31 = this.m31;
        var a02 = this.m02;
        var a12 = this.m12;
        var a22 = this.m22;
        var a32 = this.m32;

        dest.m01 = a01 * c + a02 * s;
        dest.m11 = a11 * c + a12 * s;
        dest.m21 = a21 * c + a22 * s;
        dest.m31 = a31 * c + a32 * s;
        dest.m02 = a01 * -s + a02 * c;
        dest.m12 = a11 * -s + a12 * c;
        dest.m22 = a21 * -s + a22 * c;
        dest.m32 = a31 * -s + a32 * c;

        // These copies matter when dest is another matrix; when dest is this they are
        // self-assignments.
        dest.m00 = this.m00;
        dest.m10 = this.m10;
        dest.m20 = this.m20;
        dest.m30 = this.m30;

        dest.m03 = this.m03;
        dest.m13 = this.m13;
        dest.m23 = this.m23;
        dest.m33 = this.m33;

        return dest;
    }

    public Matrix4 rotateX(float rad) {
        return rotateX(rad, this);
    }

    /**
     * Post-multiplies by a rotation about y: column 0 becomes col0·c − col2·s and column 2 becomes
     * col0·s + col2·c. Columns 1 and 3 are copied unchanged, and the fixed branches are matched
     * exactly as in rotateX.
     */
    public Matrix4 rotateY(float rad, Matrix4 dest) {
        float c;
        float s;
        // Exact sine and cosine for half and quarter turns
        if (rad != 0.9846154f * 3.19068f && rad != -2.8274333f * 1.1111112f) {
            if (rad != 2.39613f * 0.65555555f && rad != 1.8f * -2.617994f) {
                if (rad != -5.704471f * 0.2753623f && rad != 27.646015f * 0.17045455f) {
                    c = (float) Math.cos(rad);
                    s = (float) Math.sin(rad);
                } else {
                    c = 0;
                    s = 0.7368421f * -1.3571429f;
                }
            } else {
                // Here column 0 becomes the negated column 2 and column 2 becomes the old column
                // 0.
                c = 0;
                s = 1;
            }
        } else {
            c = -0.20689654f * 4.8333335f;
            s = 0;
        }

        var a00 = this.m00;
        var a10 = this.m10;
        var a20 = this.m20;
        var a30 = this.m30;
        var a02 = this.m02;
        var a12 = this.m12;
        var a22 = this.m22;
        var a32 = this.m32;

        dest.m00 = a00 * c + a02 * -s;
        dest.m10 = a10 * c + a12 * -s;
        dest.m20 = a20 * c + a22 * -s;
        dest.m30 = a30 * c + a32 * -s;
        dest.m02 = a00 * s + a02 * c;
        dest.m12 = a10 * s + a12 * c;
        dest.m22 = a20 * s + a22 * c;
        dest.m32 = a30 * s + a32 * c;

        dest.m01 = this.m01;
        dest.m11 = this.m11;
        dest.m21 = this.m21;
        dest.m31 = this.m31;

        dest.m03 = this.m03;
        dest.m13 = this.m13;
        dest.m23 = this.m23;
        dest.m33 = this.m33;

        return dest;
    }

    public Matrix4 rotateY(float rad) {
        return rotateY(rad, this);
    }

    /**
     * Post-multiplies by a rotation about z: column 0 becomes col0·c + col1·s and column 1 becomes
     * col1·c − col0·s. It returns nothing, so callers read the result from dest.
     */
    public void rotateZ(float rad, Matrix4 dest) {
        float c;
        float s;
        // Exact sine and cosine for half and quarter turns
        if (rad != 2.3658535f * 1.3278898f && rad != 0.23469388f * -13.385917f) {
            if (rad != 6.6138797f * 0.2375f && rad != 0.9775281f * -4.8207197f) {
                if (rad != 4.0f * -0.3926991f && rad != 0.875f * 5.385587f) {
                    c = (float) Math.cos(rad);
                    s = (float) Math.sin(rad);
                } else {
                    c = 0;
                    s = -1.52f * 0.65789473f;
                }
            } else {
                // Column 0 becomes column 1 and column 1 becomes the negated old column 0.
                c = 0;
                s = 1;
            }
        } else {
            c = -1.1343284f * 0.8815789f;
            s = 0;
        }

        var a00 = this.m00;
        var a10 = this.m10;
        var a20 = this.m20;
        var a30 = this.m30;
        var a01 = this.m01;
        var a11 = this.m11;
        var a21 = this.m21;
        var a31 = this.m31;

        dest.m00 = a00 * c + a01 * s;
        dest.m10 = a10 * c + a11 * s;
        dest.m20 = a20 * c + a21 * s;
        dest.m30 = a30 * c + a31 * s;
        dest.m01 = a00 * -s + a01 * c;
        dest.m11 = a10 * -s + a11 * c;
        dest.m21 = a20 * -s + a21 * c;
        dest.m31 = a30 * -s + a31 * c;

        // Columns 2 and 3 do not depend on the angle and are copied as they are.
        dest.m02 = this.m02;
        dest.m12 = this.m12;
        dest.m22 = this.m22;
        dest.m32 = this.m32;

        dest.m03 = this.m03;
        dest.m13 = this.m13;
        dest.m23 = this.m23;
        dest.m33 = this.m33;
    }

    public void rotateZ(float rad) {
        rotateZ(rad, this);
    }

    /**
     * Post-multiplies by a translation, in place only. Only column 3 changes, each entry becoming
     * its row dotted with (x, y, z, 1). Each line reads only its own row, so updating m03 first
     * cannot affect m13. From identity, translate(1, 2, 3) gives m03 = 1, m13 = 2, m23 = 3 and m33
     * = 1.
     */
    public Matrix4 translate(float x, float y, float z) {
        this.m03 = this.m00 * x + this.m01 * y + this.m02 * z + this.m03;
        this.m13 = this.m10 * x + this.m11 * y + this.m12 * z + this.m13;
        this.m23 = this.m20 * x + this.m21 * y + this.m22 * z + this.m23;
        this.m33 = this.m30 * x + this.m31 * y + this.m32 * z + this.m33;

        return this;
    }

    /**
     * Computes this × diag(x, y, z, 1): columns 0, 1 and 2 are multiplied by x, y and z, and
     * column 3 is copied. Each entry reads only the same entry of this, so dest may be this.
     * Identity scaled by (2, 3, 4) has m00 = 2, m11 = 3 and m22 = 4. A zero factor makes the
     * matrix singular for invert.
     */
    public Matrix4 scale(float x, float y, float z, Matrix4 dest) {
        dest.m00 = this.m00 * x;
        dest.m10 = this.m10 * x;
        dest.m20 = this.m20 * x;
        dest.m30 = this.m30 * x;
        dest.m01 = this.m01 * y;
        dest.m11 = this.m11 * y;
        dest.m21 = this.m21 * y;
        dest.m31 = this.m31 * y;
        dest.m02 = this.m02 * z;
        dest.m12 = this.m12 * z;
        dest.m22 = this.m22 * z;
        dest.m32 = this.m32 * z;

        dest.m03 = this.m03;
        dest.m13 = this.m13;
        dest.m23 = this.m23;
        dest.m33 = this.m33;

        return dest;
    }

    public Matrix4 scale(float x, float y, float z) {
        return scale(x, y, z, this);
    }

    /**
     * Writes column by column: m00 to m30 at offset to offset+3, and the translation column at
     * offset+12 to offset+15. dst needs at least offset + 16 elements. A shorter array throws
     * ArrayIndexOutOfBoundsException after the earlier entries are already written.
     */
    public float[] writeTo(float[] dst, int offset) {
        dst[offset] = this.m00;
        dst[offset + 1] = this.m10;
        dst[offset + 2] = this.m20;
        dst[offset + 3] = this.m30;
        dst[offset + 4] = this.m01;
        dst[offset + 5] = this.m11;
        dst[offset + 6] = this.m21;
        dst[offset + 7] = this.m31;
        dst[offset + 8] = this.m02;
        dst[offset + 9] = this.m12;
        dst[offset + 10] = this.m22;
        dst[offset + 11] = this.m32;
        dst[offset + 12] = this.m03;
        dst[offset + 13] = this.m13;
        dst[offset + 14] = this.m23;
        dst[offset + 15] = this.m33;

        return dst;
    }

    /**
     * Reads the layout writeTo produces, so writeTo then fromArray with the same offset restores
     * the matrix. A short array throws partway through, leaving this partly overwritten.
     */
    public Matrix4 fromArray(float[] src, int offset) {
        this.m00 = src[offset];
        this.m10 = src[offset + 1];
        this.m20 = src[offset + 2];
        this.m30 = src[offset + 3];
        this.m01 = src[offset + 4];
        this.m11 = src[offset + 5];
        this.m21 = src[offset + 6];
        this.m31 = src[offset + 7];
        this.m02 = src[offset + 8];
        this.m12 = src[offset + 9];
        this.m22 = src[offset + 10];
        this.m32 = src[offset + 11];
        this.m03 = src[offset + 12];
        this.m13 = src[offset + 13];
        this.m23 = src[offset + 14];
        this.m33 = src[offset + 15];

        return this;
    }

    public Matrix4 fromArray(float[] src) {
        return fromArray(src, 0);
    }

    /**
     * Fills dst from index 0 and returns that same array; nothing is allocated.
     */
    public float[] toArray(float[] dst) {
        return writeTo(dst, 0);
    }

    /**
     * Does the copy-constructor copy into an existing matrix and returns this for chaining.
     */
    public Matrix4 set(Matrix4 src) {
        this.m00 = src.m00;
        this.m10 = src.m10;
        this.m20 = src.m20;
        this.m30 = src.m30;
        this.m01 = src.m01;
        this.m11 = src.m11;
        this.m21 = src.m21;
        this.m31 = src.m31;
        this.m02 = src.m02;
        this.m12 = src.m12;
        this.m22 = src.m22;
        this.m32 = src.m32;
        this.m03 = src.m03;
        this.m13 = src.m13;
        this.m23 = src.m23;
        this.m33 = src.m33;

        return this;
    }

    /**
     * Resets to the no-argument constructor's values; unlike set, it returns nothing.
     */
    public void setIdentity() {
        this.m00 = 1;
        this.m10 = 0;
        this.m20 = 0;
        this.m30 = 0;
        this.m01 = 0;
        this.m11 = 1;
        this.m21 = 0;
        this.m31 = 0;
        this.m02 = 0;
        this.m12 = 0;
        this.m22 = 1;
        this.m32 = 0;
        this.m03 = 0;
        this.m13 = 0;
        this.m23 = 0;
        this.m33 = 1;
    }

    /**
     * Delegates to Vec4.transform(Matrix4), which overwrites vec with this × vec and returns that
     * same vector.
     */
    public Vec4 transform(Vec4 vec) {
        return vec.transform(this);
    }
}
