/*
 * Small platform helpers: one runs a FutureTask on the calling thread and collects its result, the
 * other sorts the running system into a PlatformType by substrings of a system property.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.Logger;

public class PlatformUtils {
    /**
     * Runs the task synchronously, so get returns at once. A failure inside the task or an
     * interrupt is logged at fatal level and null is returned, which callers must handle.
     */
    public static <V> V runFutureTask(FutureTask<V> task, Logger logger) {
        try {
            task.run();
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            logger.fatal(PlatformStrings.strings[217], e);
            return null;
        }
    }

    public static PlatformType detectPlatform() {
        String name = System.getProperty(CommonStrings.strings[221]).toLowerCase();
        // Tests run in order and the first matching substring wins. Two pairs of table strings map
        // to the same type, and no match gives NO_MATCH.
        return name.contains(PlatformStrings.strings[211]) ? PlatformType.FIRST_MATCH : (name.contains(PlatformStrings.strings[212]) ? PlatformType.SECOND_MATCH : (name.contains(PlatformStrings.strings[213]) ? PlatformType.THIRD_MATCH : (name.contains(PlatformStrings.strings[214]) ? PlatformType.THIRD_MATCH : (name.contains(PlatformStrings.strings[215]) ? PlatformType.FOURTH_MATCH : (name.contains(PlatformStrings.strings[216]) ? PlatformType.FOURTH_MATCH : PlatformType.NO_MATCH)))));
    }

    /** Only macOS has its own full-screen mode for windows. */
    public static boolean supportsNativeFullscreen() {
        return System.getProperty("os.name").toLowerCase().contains("mac");
    }
}
