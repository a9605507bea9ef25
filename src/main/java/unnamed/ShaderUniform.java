/*
 * Tracks one uniform's name and its location in the last program bound; subclasses cache values
 * and upload only while the location is not -1.
 */
package unnamed;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniform
{
   private final String name;
   private int programId;
   private int location;

   public String getName()
   {
      return this.name;
   }

   public boolean isLocated()
   {
      return this.location >= 0;
   }

   /**
    * Location is queried only when the program id changes, then onBound clears the subclass cache;
    * the initial -1 makes the first bind always query.
    */
   public void bindProgram(int program)
   {
      if (this.programId != program)
      {
         this.programId = program;
         this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.name);
         this.onBound();
      }

   }

   protected abstract void onBound();

   public int getLocation()
   {
      return this.location;
   }

   public ShaderUniform(String name)
   {
      this.programId = -1;
      this.location = -1;
      this.name = name;
   }
}
