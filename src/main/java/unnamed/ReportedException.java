/*
 * An unchecked exception carrying a CrashReport, whose description and cause become its message
 * and cause.
 */
package unnamed;

public class ReportedException extends RuntimeException {
   private final CrashReport reason;

   public CrashReport getReason() {
      return this.reason;
   }

   @Override
   public String getMessage() {
      return this.reason.getDescription();
   }

   public ReportedException(CrashReport reason) {
      this.reason = reason;
   }

   @Override
   public Throwable getCause() {
      return this.reason.getCause();
   }
}
