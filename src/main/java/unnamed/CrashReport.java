/*
 * Builds a text crash report from a description and a Throwable. The constructor fills a
 * system-details section through eight detail callables, and callers add their own sections
 * through createSection and its wrappers. generateReport assembles header lines, the cause's
 * printed stack trace and a separator, then calls appendStackTrace for the head frames, each
 * section and the system details. createSection lines each section's captured stack up against the
 * cause's trace so that the report trace and the section traces do not repeat frames, and it stops
 * doing this once a match fails. saveToFile writes the report at most once and remembers the file.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport {
   private static final Logger LOGGER = LogManager.getLogger();
   private final String description;
   private final Throwable cause;
   private final CrashReportSection systemDetails = new CrashReportSection(this, StringTable5.strings[0]);
   /**
    * Sections are kept in creation order. When no head trace was set, appendStackTrace borrows the
    * first frame of the first section.
    */
   private final List sections = Lists.newArrayList();
   private File saveFile;
   /**
    * This flag is cleared once a section cannot be matched to the cause's trace. After that, new
    * sections are added without any further trimming of traces.
    */
   private boolean trackStack = true;
   /**
    * Holds the cause's frames that lie above the first section's call site. createSection fills
    * it, and it stays empty until then.
    */
   private StackTraceElement[] stackTrace = new StackTraceElement[0];
   private boolean reported = false;

   public Throwable getCause() {
      return this.cause;
   }

   public File getFile() {
      return this.saveFile;
   }

   public String generateReport() {
      if (!this.reported) {
         this.reported = true;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(StringTable5.strings[14]);
      builder.append(StringTable5.strings[15]);
      // getRandomMessage picks this line using the current time.
      builder.append(getRandomMessage());
      builder.append(StringTable5.strings[13]);
      builder.append(StringTable5.strings[16]);
      // Uses the default-locale SimpleDateFormat pattern for the current time.
      builder.append((new SimpleDateFormat()).format(new Date()));
      builder.append(Strings3.strings[47]);
      builder.append(StringTable5.strings[17]);
      builder.append(this.description);
      builder.append(StringTable5.strings[13]);
      builder.append(this.getStackTraceString());
      builder.append(StringTable5.strings[18]);

      // Writes 87 copies of the same separator string.
      for(int i = 0; i < 87; ++i) {
         builder.append(StringTable5.strings[19]);
      }

      builder.append(StringTable5.strings[13]);
      this.appendStackTrace(builder);
      return builder.toString();
   }

   public String getStackTraceString() {
      StringWriter stringWriter = null;
      PrintWriter printWriter = null;
      Throwable cause = this.cause;
      // Give message-less errors the report description as their message
      if (cause.getMessage() == null) {
         if (cause instanceof NullPointerException) {
            cause = new NullPointerException(this.description);
         } else if (cause instanceof StackOverflowError) {
            cause = new StackOverflowError(this.description);
         } else if (cause instanceof OutOfMemoryError) {
            cause = new OutOfMemoryError(this.description);
         }

         // The replacement error keeps the original frames, so the printed trace does not change.
         // For other message-less types, cause is still this.cause, and this call just sets the
         // same frames back.
         cause.setStackTrace(this.cause.getStackTrace());
      }

      String result;
      try {
         stringWriter = new StringWriter();
         printWriter = new PrintWriter(stringWriter);
         cause.printStackTrace(printWriter);
         result = stringWriter.toString();
      } finally {
         // Both writers are closed quietly, so a close never throws from here.
         IOUtils.closeQuietly(stringWriter);
         IOUtils.closeQuietly(printWriter);
      }

      return result;
   }

   public CrashReport(String description, Throwable cause) {
      this.description = description;
      this.cause = cause;
      this.registerSections();
   }

   /**
    * A ReportedException already carries a report, so that report is reused and the given
    * description is ignored. Any other Throwable gets a new report.
    */
   public static CrashReport from(Throwable exception, String description) {
      CrashReport report;
      if (exception instanceof ReportedException) {
         report = ((ReportedException)exception).getReason();
      } else {
         report = new CrashReport(description, exception);
      }

      return report;
   }

   public void appendStackTrace(StringBuilder builder) {
      // With no head trace, only the first frame of the first section's trace (subarray 0 to 1) is
      // used.
      if ((this.stackTrace == null || this.stackTrace.length <= 0) && !this.sections.isEmpty()) {
         this.stackTrace = ArrayUtils.subarray(((CrashReportSection)this.sections.get(0)).getStackTrace2(), 0, 1);
      }

      if (this.stackTrace != null && this.stackTrace.length > 0) {
         builder.append(StringTable5.strings[9]);
         builder.append(StringTable5.strings[10]);
         StackTraceElement[] stackTraceElements = this.stackTrace;
         int i = stackTraceElements.length;

         for(int j = 0; j < i; ++j) {
            StackTraceElement element = stackTraceElements[j];
            builder.append(StringTable5.strings[11]).append(StringTable5.strings[12]).append(element.toString());
            builder.append(Strings3.strings[47]);
         }

         builder.append(Strings3.strings[47]);
      }

      for (CrashReportSection section : (List<CrashReportSection>) this.sections) {
         section.appendTo(builder);
         builder.append(StringTable5.strings[13]);
      }

      // System details are always written last, after every section.
      this.systemDetails.appendTo(builder);
   }

   private static String getRandomMessage() {
      // There are 34 candidate strings, at table indexes 23 to 56.
      String[] messages = new String[]{StringTable5.strings[23], StringTable5.strings[24], StringTable5.strings[25], StringTable5.strings[26], StringTable5.strings[27], StringTable5.strings[28], StringTable5.strings[29], StringTable5.strings[30], StringTable5.strings[31], StringTable5.strings[32], StringTable5.strings[33], StringTable5.strings[34], StringTable5.strings[35], StringTable5.strings[36], StringTable5.strings[37], StringTable5.strings[38], StringTable5.strings[39], StringTable5.strings[40], StringTable5.strings[41], StringTable5.strings[42], StringTable5.strings[43], StringTable5.strings[44], StringTable5.strings[45], StringTable5.strings[46], StringTable5.strings[47], StringTable5.strings[48], StringTable5.strings[49], StringTable5.strings[50], StringTable5.strings[51], StringTable5.strings[52], StringTable5.strings[53], StringTable5.strings[54], StringTable5.strings[55], StringTable5.strings[56]};

      // The current time picks the message
      try {
         // System.nanoTime() can be negative, which would give a negative index. The resulting
         // exception is caught and the fallback string is returned.
         return messages[(int)(System.nanoTime() % (long)messages.length)];
      } catch (Throwable e) {
         return StringTable5.strings[57];
      }
   }

   public boolean saveToFile(File saveFile) {
      // A report that was already saved is never written again, not even to a different file.
      if (this.saveFile != null) {
         return false;
      } else {
         if (saveFile.getParentFile() != null) {
            // The result of mkdirs is not checked. If it fails, the FileWriter throws and the
            // catch below handles it.
            saveFile.getParentFile().mkdirs();
         }

         FileWriter writer = null;
         try {
            writer = new FileWriter(saveFile);
            writer.write(this.generateReport());
            writer.close();
            // saveFile is set only after a complete write, so a failed attempt can be tried again.
            this.saveFile = saveFile;
            return true;
         } catch (Throwable e) {
            // Any failure, errors included, is logged with the path and reported as false.
            LOGGER.error(StringTable5.strings[20] + saveFile, e);
            return false;
         } finally {
            IOUtils.closeQuietly(writer);
         }
      }
   }

   public static CrashReport makeCrashReport(Throwable exception, String description) {
      return from(exception, description);
   }

   public CrashReportSection makeCategory(String name) {
      return this.addSection(name);
   }

   public CrashReportSection addSection(String name) {
      // A skip of 1 also drops the addSection frame, on top of the frames that captureStackTrace
      // already leaves out.
      return this.createSection(name, 1);
   }

   public String getDescription() {
      return this.description;
   }

   public CrashReportSection getSystemDetails() {
      return this.systemDetails;
   }

   /**
    * Captures the current stack into the new section, then lines it up with the cause's trace. For
    * a depth d, causeTrace[length - d] should be the same call site as the section's first frame.
    * For example, a 10-frame cause trace and a depth of 4 give index 6, so element is
    * causeTrace[6] and element1 is causeTrace[7].
    */
   public CrashReportSection createSection(String name, int skip) {
      CrashReportSection section = new CrashReportSection(this, name);
      if (this.trackStack) {
         int stackDepth = section.captureStackTrace(skip);
         StackTraceElement[] causeTrace = this.cause.getStackTrace();
         StackTraceElement element = null;
         StackTraceElement element1 = null;
         // Frame of the cause's trace that lines up with the section's first frame
         int index = causeTrace.length - stackDepth;
         if (index < 0) {
            // When the section is deeper than the cause's trace, a warning is printed to standard
            // output. element stays null, so updateStackTrace returns false and tracking stops.
            System.out.println(StringTable5.strings[21] + causeTrace.length + Strings3.strings[95] + stackDepth + StringTable5.strings[22]);
         }

         if (0 <= index && index < causeTrace.length) {
            element = causeTrace[index];
            // element1 is the frame just after element, and it is taken only if it exists.
            if (causeTrace.length + 1 - stackDepth < causeTrace.length) {
               element1 = causeTrace[causeTrace.length + 1 - stackDepth];
            }
         }

         // A false result turns off tracking for every later section.
         this.trackStack = section.updateStackTrace(element, element1);
         // For a later section, the previous section's trace is trimmed by this section's depth so
         // shared frames are not printed twice. For the first section, the cause's frames above
         // index become the report's head trace instead.
         if (stackDepth > 0 && !this.sections.isEmpty()) {
            ((CrashReportSection)this.sections.get(this.sections.size() - 1)).trimStackTrace(stackDepth);
         } else if (causeTrace.length >= stackDepth && 0 <= index && index < causeTrace.length) {
            // With index 6, cause frames 0 to 5 are copied into the head trace.
            this.stackTrace = new StackTraceElement[index];
            System.arraycopy(causeTrace, 0, this.stackTrace, 0, this.stackTrace.length);
         } else {
            // This branch is reached for a first section that cannot be matched or for a later
            // section with depth 0, and both stop tracking.
            this.trackStack = false;
         }
      }

      // The section is added whether or not tracking ran.
      this.sections.add(section);
      return section;
   }

   private void registerSections() {
      // addDetail runs each callable at once, so these values are taken when the report is
      // constructed. A callable that throws is stored as its Throwable.
      this.systemDetails.addDetail(StringTable5.strings[1], new StaticStringCallable(this));
      this.systemDetails.addDetail(StringTable5.strings[2], new OperatingSystemCallable(this));
      this.systemDetails.addDetail(StringTable5.strings[3], new CpuInfoCallable());
      this.systemDetails.addDetail(StringTable5.strings[4], new JavaVersionCallable2(this));
      this.systemDetails.addDetail(StringTable5.strings[5], new JavaDetailsCallable(this));
      this.systemDetails.addDetail(StringTable5.strings[6], new MemoryUsageCallable(this));
      this.systemDetails.addDetail(StringTable5.strings[7], new JvmFlagsCallable(this));
      this.systemDetails.addDetail(StringTable5.strings[8], new HardwareInfoCallable(this));
   }
}
