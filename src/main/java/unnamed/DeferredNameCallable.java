package unnamed;

import java.util.concurrent.Callable;

/**
 * Same output as LocationInfoCallable, computed only when call runs.
 */
final class DeferredNameCallable implements Callable {
    final BlockPos pos;

    public String describe() {
        return CrashReportSection.getLocationInfo(pos);
    }

    DeferredNameCallable(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public Object call() {
        return describe();
    }
}
