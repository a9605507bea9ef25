/*
 * A four-float shader uniform that skips the GL upload when the location is missing or all four
 * components equal the cached ones.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class Vec4Uniform extends ShaderUniform
{
   private final float[] values = new float[4];

   /**
    * Returns the cache array itself, so writing into it changes what setVec4 compares against.
    */
   public float[] getValues()
   {
      return this.values;
   }

   public void setVec4(float x, float y, float z, float w)
   {
      if (this.getLocation() >= 0 && (this.values[0] != x || this.values[1] != y || this.values[2] != z || this.values[3] != w))
      {
         ARBShaderObjects.glUniform4fARB(this.getLocation(), x, y, z, w);
         ShaderContext.onUniformSet(this.getName());
         this.values[0] = x;
         this.values[1] = y;
         this.values[2] = z;
         this.values[3] = w;
      }

   }

   public Vec4Uniform(String name)
   {
      super(name);
   }

   @Override
   protected void onBound()
   {
      // Zeros the cache after a rebind, so a first setVec4(0, 0, 0, 0) on the new program is
      // skipped.
      this.values[0] = 0.0F;
      this.values[1] = 0.0F;
      this.values[2] = 0.0F;
      this.values[3] = 0.0F;
   }
}
