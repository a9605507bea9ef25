/*
 * Defers CrashReportSection.getLocationInfo for one position until the crash report calls it.
 */
package unnamed;

import java.util.concurrent.Callable;

final class LocationInfoCallable implements Callable {
    final BlockPos target;

    LocationInfoCallable(BlockPos target) {
        this.target = target;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return CrashReportSection.getLocationInfo(target);
    }
}
