/*
 * An EffectUniform whose setters, every one overridden here, do nothing, so any value written to
 * it is dropped.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;

public class NoOpUniform extends EffectUniform {
   @Override
   public void setVec2(float x, float y) {
   }

   @Override
   public void setVec4(float x, float y, float z, float w) {
   }

   @Override
   public void setFloat(float value) {
   }

   @Override
   public void setVec4Flip(float x, float y, float z, float w) {
   }

   @Override
   public void setVec3(float x, float y, float z) {
   }

   /**
    * Passes a fixed name from StringPool, 4, 1 and null to EffectUniform; no setter here reads
    * them.
    */
   public NoOpUniform() {
      super(StringPool.strings[~0x3e8a & 0x30d4], 4, 1, null);
   }

   @Override
   public void setFloatArray(float[] values) {
   }

   @Override
   public void setMatrixValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
   }

   @Override
   public void setInt4(int x, int y, int z, int w) {
   }

   @Override
   public void setMatrix(Matrix4f matrix) {
   }
}
