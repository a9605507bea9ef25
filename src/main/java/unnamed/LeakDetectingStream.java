/*
 * Wraps an input stream and builds a warning at construction time from the resource location, the
 * pack name and the stack trace of the caller. If the object is finalized while close has not
 * succeeded, the warning is logged, which points to where an unclosed stream was opened.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

class LeakDetectingStream extends InputStream {
   private boolean closed = false;
   private final InputStream stream;
   private final String message;

   @Override
   public void close() throws IOException {
      this.stream.close();
      // The flag is set only after the inner close returns, so a close that throws still counts as
      // not closed.
      this.closed = true;
   }

   public LeakDetectingStream(InputStream stream, NamespacedId location, String name) {
      this.stream = stream;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // The trace is captured here rather than in finalize, because only the creating call stack
      // shows who opened the stream.
      new Exception().printStackTrace(new PrintStream(buffer));
      this.message = StringTable2.strings[0x336e & 0xd2e]
            + location
            + StringTable2.strings[~0x38d0 & 0x39ff]
            + name
            + StringTable2.strings[0x6132 & ~0x7ecf]
            + buffer.toString();
   }

   @Override
   public int read() throws IOException {
      return this.stream.read();
   }

   @Override
   protected void finalize() {
      try {
         if (!this.closed) {
            NamespaceResourceManager.LOGGER.warn(this.message);
         }

         super.finalize();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
