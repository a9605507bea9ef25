/*
 * Times a span of server ticks between a start and a stop subcommand and writes the profiler's
 * section tree to a text file. The start branch records the current time and tick counter in
 * startTime and startTicks. The stop branch requires the profiler to be enabled, measures elapsed
 * milliseconds and ticks against those fields, writes the report, then turns the profiler off.
 * buildReport assembles header lines and timing figures, then appendChildren walks the profiler
 * sections recursively.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileCommand extends AbstractCommand {
   /**
    * startTicks and startTime are written by the first keyword's branch and read by the other
    * branch; they stay 0 until the first branch runs.
    */
   private int startTicks;
   private static final Logger LOGGER = LogManager.getLogger();
   private long startTime;

   private void appendChildren(int depth, String path, StringBuilder output) {
      // A null result list, or one with fewer than three results, adds nothing. Otherwise the
      // entry at index 0 is skipped and each later entry becomes a line.
      List<ProfileResult> list = GameServer.getInstance().profiler.getSectionResults(path);
      if (list != null && list.size() >= 3) {
         for(int i = 1; i < list.size(); ++i) {
            ProfileResult profileResult = list.get(i);
            output.append(String.format(StringTable2.strings[~0xc41 & 0x67e], depth));

            // Indentation repeats one string depth times, e.g. twice for a section two levels
            // below the root.
            for(int j = 0; j < depth; ++j) {
               output.append(Strings3.strings[0x13bf & 0x99f]);
            }

            output.append(profileResult.name)
                    .append(StringTableE.strings[0x3a0 & 0x328])
                    .append(String.format(StringTable4.strings[~0x7da0 & 0x2edd], profileResult.relativePercent))
                    .append(StringTable2.strings[0x33f & ~0x7dc0])
                    .append(String.format(StringTable4.strings[0x125d & ~0x78a2], profileResult.globalPercent))
                    .append(StringTable2.strings[0x2a40 & 0x5249]);
            // Recursion descends into a child path built from path, a separator and the section
            // name, except for sections with one reserved name. A failure below is written into
            // the report instead of aborting it.
            if (!profileResult.name.equals(Strings3.strings[0x92c & 0x6528])) {
               try {
                  this.appendChildren(depth + 1, path + Strings3.strings[0x240 & ~0x379f] + profileResult.name, output);
               } catch (Exception exception) {
                  output.append(StringTable2.strings[0x2a41 & ~0x69be]).append(exception).append(StringTable2.strings[0xe66 & 0x434a]);
               }
            }
         }

      }
   }

   @Override
   public String getUsage() {
      return StringPool.strings[~0x7c84 & 0x3b7e];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandExecutionException {
      if (args.length < 1) {
         throw new SyntaxCommandException(StringTable2.strings[0x462e & 0x3a7e]);
      } else {
         if (args[0].equals(ConstantStrings.strings[0x25d5 & 0x48e3])) {
            // Each subcommand takes no further arguments.
            if (args.length != 1) {
               throw new SyntaxCommandException(StringTable2.strings[~0x34c1 & 0x22f]);
            }

            notifyOperators(sender, this, StringTable2.strings[0x1a2f & ~0x7890]);
            GameServer.getInstance().requestSave();
            this.startTime = GameServer.currentTimeMillis();
            this.startTicks = GameServer.getInstance().getTickCounter();
         } else {
            if (!args[0].equals(StringTableE.strings[0x3f6 & ~0x6e05])) {
               throw new SyntaxCommandException(StringTable2.strings[0xa2e & ~0x5991]);
            }

            if (args.length != 1) {
               throw new SyntaxCommandException(StringTable2.strings[0x422e & 0xf2e]);
            }

            // Stopping needs the profiler's enabled flag to be set; this branch clears the flag
            // after the report is written.
            if (!GameServer.getInstance().profiler.enabled) {
               throw new CommandExecutionException(StringTable2.strings[0x62b2 & 0x1334]);
            }

            long l = GameServer.currentTimeMillis();
            int i = GameServer.getInstance().getTickCounter();
            // For example, starting at 10000 ms and tick 200 and stopping at 15000 ms and tick 300
            // gives 5000 ms, 100 ticks, and 5.0 seconds in the message.
            long duration = l - this.startTime;
            int j = i - this.startTicks;
            this.writeReport(duration, j);
            GameServer.getInstance().profiler.enabled = false;
            notifyOperators(sender, this, StringTable2.strings[0x6231 & 0x275], duration / 1000.0F, j);
         }

      }
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Only the first argument completes, offering the two subcommand keywords.
      return args.length == 1 ? this.getMatchingArgs(args, ConstantStrings.strings[0x60f3 & 0x8c1], StringTableE.strings[0x21f3 & ~0x6a0d]) : null;
   }

   @Override
   public String getDescription(CommandSender sender) {
      return StringTable2.strings[0x67e & 0x222e];
   }

   private String buildReport(long timeSpan, int ticks) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(StringTable2.strings[0x223c & 0x4234]);
      stringBuilder.append(StringTable5.strings[0x404f & 0x28f]);
      stringBuilder.append(randomPhrase());
      stringBuilder.append(StringTable5.strings[0x90d & ~0x3d50]);
      stringBuilder.append(StringTable2.strings[~0x7dc2 & 0x377]).append(timeSpan).append(StringTable2.strings[0x3736 & 0x4a3f]);
      stringBuilder.append(StringTable2.strings[0x6237 & ~0x7c88]).append(ticks).append(StringTable2.strings[~0x19c2 & 0x137a]);
      // Ticks per second is ticks divided by elapsed seconds, e.g. 100 / 5.0 = 20.0, printed next
      // to the constant 20. An elapsed time of 0 yields Infinity, or NaN when ticks is also 0.
      stringBuilder.append(StringTable2.strings[~0x5dc2 & 0x4b3b]).append(String.format(StringTable4.strings[~0x7da2 & 0x3e5f], ticks / (timeSpan / 1000.0F))).append(StringTable2.strings[0x22be & 0x5a3a]).append(20).append(StringTable2.strings[0x2ff & ~0x5dc4]);
      stringBuilder.append(StringTable2.strings[0x23c & 0x63c]);
      // The section tree starts at depth 0 from a root path string.
      this.appendChildren(0, Strings3.strings[0x17b7 & 0x92f], stringBuilder);
      stringBuilder.append(StringTable2.strings[~0x3d82 & 0x12bd]);
      return stringBuilder.toString();
   }

   private static String randomPhrase() {
      String[] strings = new String[]{
              StringTable2.strings[0x2263 & 0x4253],
              StringTable2.strings[0x1274 & 0x74d],
              StringTable2.strings[0x4ae5 & ~0x68ba],
              StringTable2.strings[0x4247 & 0xa4e],
              StringTable2.strings[0x2347 & 0x2c7],
              StringTable2.strings[0x348 & ~0x7da3],
              StringTable2.strings[0x269 & 0x164d],
              StringTable2.strings[0x4a4b & 0x13ce],
              StringTable2.strings[0x4e4b & 0x23eb],
              StringTable2.strings[0x4a6c & 0x2dd],
              StringTable2.strings[0x2fd & ~0x71b0],
              StringTable2.strings[0x12ce & 0x34e],
              StringTable2.strings[0x66f & 0x24f],
              StringTable2.strings[~0x6da5 & 0x754]
      };

      // a negative index falls through to the fallback below
      try {
         // The remainder picks one of 14 phrases; for example, nanoTime 1000 gives 1000 % 14 = 6.
         return strings[(int)(System.nanoTime() % strings.length)];
      } catch (Throwable throwable) {
         return StringTable5.strings[0x53d & ~0x6546];
      }
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   private void writeReport(long timeSpan, int ticks) {
      // The file name joins a prefix, the current Date formatted with a SimpleDateFormat pattern,
      // and a suffix, inside a directory obtained from GameServer.getFile.
      File file = new File(GameServer.getInstance().getFile(StringPool.strings[0x33fa & 0x477e]), StringTable2.strings[0x463e & 0x2b3] + new SimpleDateFormat(StringTable5.strings[~0x52f1 & 0x11cb]).format(new Date()) + StringPool.strings[0x13f0 & ~0x7096]);
      // Creates any missing parent directories before the write.
      file.getParentFile().mkdirs();

      // Any Throwable while writing is logged with the file path and not rethrown, so the caller
      // still disables the profiler and notifies operators.
      try (FileWriter fileWriter = new FileWriter(file)) {
         fileWriter.write(this.buildReport(timeSpan, ticks));
      } catch (Throwable throwable) {
         LOGGER.error(StringTable2.strings[0x1a3b & 0x277] + file, throwable);
      }

   }
}
