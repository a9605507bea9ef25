/*
 * Builds LWJGL Matrix4f values either from a 16-float array or as an all-zero matrix.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class Matrix4fCopy extends Matrix4f {
   public Matrix4fCopy(float[] values) {
      // values[i] fills m(i/4)(i%4), so values[6] goes to m12; the array needs at least 16
      // entries.
      this.m00 = values[0];
      this.m01 = values[1];
      this.m02 = values[2];
      this.m03 = values[3];
      this.m10 = values[4];
      this.m11 = values[5];
      this.m12 = values[6];
      this.m13 = values[7];
      this.m20 = values[8];
      this.m21 = values[9];
      this.m22 = values[10];
      this.m23 = values[11];
      this.m30 = values[12];
      this.m31 = values[13];
      this.m32 = values[14];
      this.m33 = values[15];
   }

   public Matrix4fCopy() {
      // Sets all sixteen fields to 0, overriding whatever the Matrix4f constructor set.
      this.m33 = 0.0F;
      this.m32 = 0.0F;
      this.m31 = 0.0F;
      this.m30 = 0.0F;
      this.m23 = 0.0F;
      this.m22 = 0.0F;
      this.m21 = 0.0F;
      this.m20 = 0.0F;
      this.m13 = 0.0F;
      this.m12 = 0.0F;
      this.m11 = 0.0F;
      this.m10 = 0.0F;
      this.m03 = 0.0F;
      this.m02 = 0.0F;
      this.m01 = 0.0F;
      this.m00 = 0.0F;
   }
}
