/*
 * Sends println calls with a String or Object to the logger at info level, tagged with the stream
 * name and the caller's file and line, instead of to the wrapped stream.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingPrintStream extends PrintStream {
   private static final Logger LOGGER = LogManager.getLogger();
   private final String streamName;

   private void logLine(String message) {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Frame 3 skips getStackTrace, logLine and println to reach the line that called println.
      StackTraceElement caller = stackTrace[Math.min(3, stackTrace.length)];
      LOGGER.info(y.q[0xa55 & 0x5e7], new Object[]{this.streamName, caller.getFileName(), caller.getLineNumber(), message});
   }

   @Override
   public void println(Object object) {
      this.logLine(String.valueOf(object));
   }

   public LoggingPrintStream(String streamName, OutputStream stream) {
      super(stream);
      this.streamName = streamName;
   }

   @Override
   public void println(String message) {
      this.logLine(message);
   }
}
