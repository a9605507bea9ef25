/*
 * Holds one named part of a crash report: a list of name/value entries and an optional stack
 * trace, both written out by appendTo. addDetail runs a callable immediately and stores either its
 * result or the Throwable it threw. CrashReport calls the trace methods in order:
 * captureStackTrace, then updateStackTrace, then trimStackTrace on the previous section. Static
 * helpers turn block coordinates into chunk and region ranges and add block detail entries.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

public class CrashReportSection {
   private final List<ResultDetail> entries = Lists.newArrayList();
   private StackTraceElement[] stackTrace = new StackTraceElement[0];
   private final String name;

   /**
    * Builds three parts, each inside its own try, so a failure in one part only replaces that
    * part. Chunks are 16 blocks wide (shift 4) and regions are 32 chunks, or 512 blocks, wide
    * (shift 9). For x = -20 and z = 40, the chunk is (-2, 2), covering x -32..-17 and z 32..47,
    * and the local x is -20 & 15 = 12.
    */
   public static String getLocationInfo(BlockPos pos) {
      int x = pos.getX();
      int y = pos.getY();
      int z = pos.getZ();
      StringBuilder builder = new StringBuilder();

      try {
         builder.append(String.format(StringTable4.strings[612], x, y, z));
      } catch (Throwable e) {
         builder.append(StringTable4.strings[613]);
      }

      builder.append(Strings3.strings[286]);

      try {
         int chunkX = x >> 4;
         int chunkZ = z >> 4;
         // Arithmetic shifts round toward negative infinity, which is how negative coordinates
         // such as -20 fall into chunk -2 rather than -1.
         builder.append(String.format(StringTable4.strings[614], x & 15, y >> 4, z & 15, chunkX, chunkZ, chunkX << 4, chunkZ << 4, (chunkX + 1 << 4) - 1, (chunkZ + 1 << 4) - 1));
      } catch (Throwable e) {
         builder.append(StringTable4.strings[615]);
      }

      builder.append(Strings3.strings[286]);

      try {
         int regionX = x >> 9;
         int regionZ = z >> 9;
         // For the same example, x >> 9 = -1 and z >> 9 = 0. The regions span chunks -32..-1 and
         // 0..31, and blocks -512..-1 and 0..511.
         builder.append(String.format(StringTable4.strings[616], regionX, regionZ, regionX << 5, regionZ << 5, (regionX + 1 << 5) - 1, (regionZ + 1 << 5) - 1, regionX << 9, regionZ << 9, (regionX + 1 << 9) - 1, (regionZ + 1 << 9) - 1));
      } catch (Throwable e) {
         // This part falls back to the same string as the first part.
         builder.append(StringTable4.strings[613]);
      }

      return builder.toString();
   }

   public void addThrowable(String name, Throwable e) {
      this.addEntry(name, e);
   }

   public void addDetail(String name, Callable<String> callable) {
      try {
         // The callable runs now, not when the report is written. The entry name is kept whether
         // the call succeeds or fails.
         this.addEntry(name, callable.call());
      } catch (Throwable e) {
         this.addThrowable(name, e);
      }

   }

   public StackTraceElement[] getStackTrace2() {
      return this.stackTrace;
   }

   /**
    * Keeps the first length - count frames and drops the tail that a later section shares. count
    * must not exceed the current length.
    */
   public void trimStackTrace(int count) {
      StackTraceElement[] elements = new StackTraceElement[this.stackTrace.length - count];
      System.arraycopy(this.stackTrace, 0, elements, 0, elements.length);
      this.stackTrace = elements;
   }

   public void addEntry(String entryName, Object entryValue) {
      this.entries.add(new ResultDetail(entryName, entryValue));
   }

   /**
    * Returns true only when element matches this trace's first frame by native flag, class, file
    * and method (the line number may differ). In addition, a second frame must exist in both or in
    * neither, and if it exists the two must be equal. In that case the first frame is replaced by
    * element. An empty trace or a null element returns false.
    */
   public boolean updateStackTrace(StackTraceElement element, StackTraceElement nextElement) {
      if (this.stackTrace.length != 0 && element != null) {
         StackTraceElement existing = this.stackTrace[0];
         if (existing.isNativeMethod() == element.isNativeMethod() && existing.getClassName().equals(element.getClassName()) && existing.getFileName().equals(element.getFileName()) && existing.getMethodName().equals(element.getMethodName())) {
            if ((nextElement == null ? 1 : 0) == (this.stackTrace.length > 1 ? 1 : 0)) {
               return false;
            } else if (nextElement != null && !this.stackTrace[1].equals(nextElement)) {
               return false;
            } else {
               this.stackTrace[0] = element;
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public int captureStackTrace(int skip) {
      StackTraceElement[] currentTrace = Thread.currentThread().getStackTrace();
      // An empty trace gives a depth of 0 and leaves this section's trace empty.
      if (currentTrace.length <= 0) {
         return 0;
      } else {
         // Leaves out the frames of the reporting code itself
         this.stackTrace = new StackTraceElement[currentTrace.length - 3 - skip];
         System.arraycopy(currentTrace, 3 + skip, this.stackTrace, 0, this.stackTrace.length);
         // CrashReport compares this depth with the cause's trace length.
         return this.stackTrace.length;
      }
   }

   public static String formatLocation(double x, double y, double z) {
      // The double coordinates are printed as given and are also converted to a BlockPos for the
      // chunk and region text.
      return String.format(StringTable4.strings[611], x, y, z, getLocationInfo(new BlockPos(x, y, z)));
   }

   public void appendTo(StringBuilder builder) {
      builder.append(StringTable4.strings[617]).append(this.name).append(StringTable4.strings[618]);
      builder.append(StringTable4.strings[619]);

      for (ResultDetail detail : this.entries) {
         builder.append(StringTable4.strings[620]);
         builder.append(detail.getName());
         builder.append(Strings3.strings[493]);
         builder.append(detail.getDescription());
      }

      // The trace heading is written only when frames remain after capture and trimming.
      if (this.stackTrace != null && this.stackTrace.length > 0) {
         builder.append(StringTable4.strings[621]);

         for (StackTraceElement element : this.stackTrace) {
            builder.append(StringTable4.strings[622]);
            builder.append(element.toString());
         }
      }

   }

   public CrashReportSection(CrashReport report, String name) {
      this.name = name;
   }

   public static void addBlockDetails(CrashReportSection section, BlockPos pos, Block2 block, int meta) {
      // BlockStateCallable formats this numeric block id, not the block state.
      final int blockId = Block2.getIdFromBlock(block);
      section.addDetail(StringTable4.strings[623], new BlockStateCallable(blockId, block));
      section.addDetail(StringTable4.strings[624], new IntBinaryCallable(meta));
      section.addDetail(StringTable4.strings[625], new LocationInfoCallable(pos));
   }

   public static void addBlockEntityDetails(CrashReportSection section, BlockPos pos, BlockState state) {
      section.addDetail(ConstantStrings.strings[658], new ObjectStringCallable(state));
      section.addDetail(StringTable4.strings[625], new DeferredNameCallable(pos));
   }

   // ---- the names the entities use for the calls above ----

   public void addCrashSection(String name, Object value) {
      this.addEntry(name, value);
   }

   public void addCrashSectionCallable(String name, Callable<String> callable) {
      this.addDetail(name, callable);
   }

   public static String getCoordinateInfo(int x, int y, int z) {
      return getLocationInfo(new BlockPos(x, y, z));
   }

   /**
    * This delegates to addBlockEntityDetails, so it adds the same two entries.
    */
   public static void addBlockInfo(CrashReportSection section, BlockPos pos, BlockState state) {
      addBlockEntityDetails(section, pos, state);
   }
}
