package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable detail that renders the target position through CrashReportSection.getLocationInfo.
 */
final class NameCallable2 implements Callable {
    final BlockPos target;

    NameCallable2(BlockPos target) {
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
