/*
 * Static helpers that send messages to one shared log4j logger, each prefixing the message with a
 * fixed string-table entry; the two formatted variants first build the message with String.format.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GameLog {
   private static final Logger LOGGER = LogManager.getLogger();

   public static void logInfo(String msg) {
      LOGGER.info(StringTable2.strings[0xaee & ~0x7a11] + msg);
   }

   public static void logWarning(String msg) {
      LOGGER.warn(StringTable2.strings[~0x6010 & 0xfe] + msg);
   }

   public static void logError(String msg) {
      LOGGER.error(StringTable2.strings[~0x7e11 & 0x44fe] + msg);
   }

   public static void logInfoFormatted(String format, Object... params) {
      // String.format throws an IllegalFormatException on a bad pattern or mismatched arguments,
      // so nothing is logged in that case.
      String s = String.format(format, params);
      LOGGER.info(StringTable2.strings[0x2fe & ~0x7711] + s);
   }

   public static void logWarnFormatted(String format, Object... params) {
      String s = String.format(format, params);
      LOGGER.warn(StringTable2.strings[0x24ee & 0x13ee] + s);
   }
}
