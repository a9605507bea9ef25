/*
 * Shared unchecked exception whose fillInStackTrace clears the stack trace instead of capturing
 * one, so throwing INSTANCE records no frames.
 */
package unnamed;

public final class SilentException extends RuntimeException {
   public static final SilentException INSTANCE = new SilentException();

   private SilentException() {
      setStackTrace(new StackTraceElement[0]);
   }

   @Override
   public synchronized Throwable fillInStackTrace() {
      setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
