/*
 * An int shader uniform that caches the last uploaded value and calls GL only while located and
 * when the value changes.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public class IntUniform extends ShaderUniform
{
   private int value;

   public int getValue()
   {
      return this.value;
   }

   public void setValue(int value)
   {
      if (this.getLocation() >= 0 && this.value != value)
      {
         ARBShaderObjects.glUniform1iARB(this.getLocation(), value);
         ShaderContext.onUniformSet(this.getName());
         this.value = value;
      }

   }

   @Override
   protected void onBound()
   {
      // -1 marks the cache as stale after a rebind; setting -1 itself is then skipped.
      this.value = -1;
   }

   public IntUniform(String name)
   {
      super(name);
      this.value = -1;
   }
}
