/*
 * Groups GL program handling for ShaderEffect objects behind a static instance that stays null
 * until initialize() runs. One method creates a program and rejects ids at or below zero, one
 * attaches a shader's vertex and fragment shaders and links, logging the info log on failure, and
 * one deletes both shaders and the program.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FramebufferManager {
   private static final Logger logger = LogManager.getLogger();
   private static FramebufferManager instance;

   public static FramebufferManager getInstance() {
       return instance;
   }

   public static void initialize() {
       instance = new FramebufferManager();
   }

   /**
    * Returns a new id from GlCompat.createProgram; 0 or less throws CommandTraceException, which
    * the catch rethrows unchanged through sneakyThrow.
    */
   public int getMaxTextureSize() {
      try {
         int programId = GlCompat.createProgram();
         if (programId <= 0) {
            throw new CommandTraceException(StringTable3.strings[~0x6c63 & 0x5dc] + programId + StringTable5.strings[~0x3e68 & 0x1e]);
         } else {
            return programId;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Deletes both shaders through their deleteShader calls, then the program itself.
    */
   public void attach(ShaderEffect shader) {
      shader.getFragmentShader().deleteShader(shader);
      shader.getVertexShader().deleteShader(shader);
      GlCompat.deleteProgram(shader.getProgramId());
   }

   public void detach(ShaderEffect shader) {
      shader.getFragmentShader().attachShader(shader);
      shader.getVertexShader().attachShader(shader);
      GlCompat.linkProgram(shader.getProgramId());
      // A failed link only logs the two shader names and up to 32768 characters of the info log;
      // nothing is thrown.
      if (GlCompat.getProgramParam(shader.getProgramId(), GlCompat.linkStatus) == 0) {
         logger.warn(StringTable3.strings[0x79f & 0x1bd] + shader.getVertexShader().getShaderName() + StringTable3.strings[0x39e & 0x119f] + shader.getFragmentShader().getShaderName() + StringTable3.strings[0x49df & 0x279f]);
         logger.warn(GlCompat.getProgramInfoLog(shader.getProgramId(), 32768));
      }

   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
