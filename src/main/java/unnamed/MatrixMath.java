/*
 * Small 4x4 float matrix helpers over flat 16-element arrays: a matrix product, a matrix applied
 * to a four-component vector, and a general inverse by cofactors. transferInverse ties the inverse
 * to NIO buffers. It reads floats from one buffer, inverts them and writes the result to another.
 * The arrays passed to it act as scratch space and keep their values afterwards.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Arrays;

public class MatrixMath
{
    /**
     * The order matters: output is filled from source, then inverted into matrix, then matrix is
     * written to input. get reads output.length floats and put writes matrix.length floats. Both
     * are relative operations that advance the buffer positions, and too few remaining elements
     * throw the usual NIO underflow or overflow exception.
     */
    static void transferInverse(FloatBuffer input, FloatBuffer source, float[] matrix, float[] output)
    {
        source.get(output);
        invertMatrix(matrix, output);
        input.put(matrix);
    }

    /**
     * Computes output = trans × view, indexed row*4+column, so element (i, j) is row i of trans
     * dotted with column j of view. output must be a different array from both inputs, because its
     * cells are written while later cells still read the inputs. For example, with trans as the
     * identity, output becomes a copy of view.
     */
    static void multiplyMatrix(float[] output, float[] trans, float[] view)
    {
        for (int i = 0; i < 4; ++i)
        {
            for (int j = 0; j < 4; ++j)
            {
                output[i * 4 + j] = (trans[i * 4 + 0] * view[0 * 4 + j])
                                  + (trans[i * 4 + 1] * view[1 * 4 + j])
                                  + (trans[i * 4 + 2] * view[2 * 4 + j])
                                  + (trans[i * 4 + 3] * view[3 * 4 + j]);
            }
        }
    }

    /**
     * Component k is the sum of viewport[r] × matrix[r*4+k] over r, so viewport acts as a row
     * vector on the left of the matrix. In OpenGL's column-major layout this equals the matrix
     * times a column vector. proj must not be viewport, since proj[0] is written before the later
     * components read viewport again. With matrix as the identity, viewport comes back unchanged.
     */
    static void multiplyVector(float[] proj, float[] matrix, float[] viewport)
    {
        proj[0] = (viewport[0] * matrix[0]) + (viewport[1] * matrix[4]) + (viewport[2] * matrix[8]) + (viewport[3] * matrix[12]);
        proj[1] = (viewport[0] * matrix[1]) + (viewport[1] * matrix[5]) + (viewport[2] * matrix[9]) + (viewport[3] * matrix[13]);
        proj[2] = (viewport[0] * matrix[2]) + (viewport[1] * matrix[6]) + (viewport[2] * matrix[10]) + (viewport[3] * matrix[14]);
        proj[3] = (viewport[0] * matrix[3]) + (viewport[1] * matrix[7]) + (viewport[2] * matrix[11]) + (viewport[3] * matrix[15]);
    }

    /**
     * Fills output with the adjugate, where each entry is a signed 3x3 cofactor of source, then
     * divides every entry by the determinant. source and output must be different arrays, because
     * each entry reads source cells that would already have been overwritten.
     */
    private static void invertMatrix(float[] output, float[] source)
    {
        output[0] = source[5]  * source[10] * source[15] -
                    source[5]  * source[11] * source[14] -
                    source[9]  * source[6]  * source[15] +
                    source[9]  * source[7]  * source[14] +
                    source[13] * source[6]  * source[11] -
                    source[13] * source[7]  * source[10];

        output[1] = -source[1]  * source[10] * source[15] +
                     source[1]  * source[11] * source[14] +
                     source[9]  * source[2]  * source[15] -
                     source[9]  * source[3]  * source[14] -
                     source[13] * source[2]  * source[11] +
                     source[13] * source[3]  * source[10];

        output[2] = source[1]  * source[6] * source[15] -
                    source[1]  * source[7] * source[14] -
                    source[5]  * source[2] * source[15] +
                    source[5]  * source[3] * source[14] +
                    source[13] * source[2] * source[7] -
                    source[13] * source[3] * source[6];

        output[3] = -source[1]  * source[6] * source[11] +
                     source[1]  * source[7] * source[10] +
                     source[5]  * source[2] * source[11] -
                     source[5]  * source[3] * source[10] -
                     source[9]  * source[2] * source[7] +
                     source[9]  * source[3] * source[6];

        output[4] = -source[4]  * source[10] * source[15] +
                     source[4]  * source[11] * source[14] +
                     source[8]  * source[6]  * source[15] -
                     source[8]  * source[7]  * source[14] -
                     source[12] * source[6]  * source[11] +
                     source[12] * source[7]  * source[10];

        output[5] = source[0]  * source[10] * source[15] -
                    source[0]  * source[11] * source[14] -
                    source[8]  * source[2]  * source[15] +
                    source[8]  * source[3]  * source[14] +
                    source[12] * source[2]  * source[11] -
                    source[12] * source[3]  * source[10];

        output[6] = -source[0]  * source[6] * source[15] +
                     source[0]  * source[7] * source[14] +
                     source[4]  * source[2] * source[15] -
                     source[4]  * source[3] * source[14] -
                     source[12] * source[2] * source[7] +
                     source[12] * source[3] * source[6];

        output[7] = source[0] * source[6] * source[11] -
                    source[0] * source[7] * source[10] -
                    source[4] * source[2] * source[11] +
                    source[4] * source[3] * source[10] +
                    source[8] * source[2] * source[7] -
                    source[8] * source[3] * source[6];

        output[8] = source[4]  * source[9]  * source[15] -
                    source[4]  * source[11] * source[13] -
                    source[8]  * source[5]  * source[15] +
                    source[8]  * source[7]  * source[13] +
                    source[12] * source[5]  * source[11] -
                    source[12] * source[7]  * source[9];

        output[9] = -source[0]  * source[9]  * source[15] +
                     source[0]  * source[11] * source[13] +
                     source[8]  * source[1]  * source[15] -
                     source[8]  * source[3]  * source[13] -
                     source[12] * source[1]  * source[11] +
                     source[12] * source[3]  * source[9];

        output[10] = source[0]  * source[5] * source[15] -
                     source[0]  * source[7] * source[13] -
                     source[4]  * source[1] * source[15] +
                     source[4]  * source[3] * source[13] +
                     source[12] * source[1] * source[7] -
                     source[12] * source[3] * source[5];

        output[11] = -source[0]  * source[5] * source[11] +
                      source[0]  * source[7] * source[9] +
                      source[4]  * source[1] * source[11] -
                      source[4]  * source[3] * source[9] -
                      source[8]  * source[1] * source[7] +
                      source[8]  * source[3] * source[5];

        output[12] = -source[4]  * source[9]  * source[14] +
                      source[4]  * source[10] * source[13] +
                      source[8]  * source[5]  * source[14] -
                      source[8]  * source[6]  * source[13] -
                      source[12] * source[5]  * source[10] +
                      source[12] * source[6]  * source[9];

        output[13] = source[0]  * source[9]  * source[14] -
                     source[0]  * source[10] * source[13] -
                     source[8]  * source[1]  * source[14] +
                     source[8]  * source[2]  * source[13] +
                     source[12] * source[1]  * source[10] -
                     source[12] * source[2]  * source[9];

        output[14] = -source[0]  * source[5] * source[14] +
                     source[0]  * source[6] * source[13] +
                     source[4]  * source[1] * source[14] -
                     source[4]  * source[2] * source[13] -
                     source[12] * source[1] * source[6] +
                     source[12] * source[2] * source[5];

        output[15] = source[0] * source[5] * source[10] -
                     source[0] * source[6] * source[9] -
                     source[4] * source[1] * source[10] +
                     source[4] * source[2] * source[9] +
                     source[8] * source[1] * source[6] -
                     source[8] * source[2] * source[5];

        // The determinant is expanded along the first row of source, reusing output[0], [4], [8]
        // and [12] as the cofactors instead of new minors, so it must come after those four are
        // set. For the identity, output[0] is 1 and the other three products have a zero factor
        // from source, giving 1.
        float det = source[0] * output[0] + source[1] * output[4] + source[2] * output[8] + source[3] * output[12];

        // The float det is widened to double for this test, which is exact, so only an exact zero
        // takes the else branch. A very small nonzero determinant still divides and can produce
        // very large entries.
        if (det != 0.0D)
        {
            for (int i = 0; i < 16; i++)
            {
                output[i] /= det;
            }
        }
        else
        {
            // A singular input produces a zero matrix rather than a division by zero.
            Arrays.fill(output, 0.0F);
        }
    }
}
