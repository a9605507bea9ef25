package unnamed;

import java.util.concurrent.Callable;

class ProfilerSectionCallable implements Callable {
    final GameClient owner;

    ProfilerSectionCallable(GameClient minecraft) {
        this.owner = minecraft;
    }

    public String getNetworkInfo() {
        // The client's profiler section while the profiler is on; otherwise a fixed string is
        // returned.
        return this.owner.context.profiler.enabled ? this.owner.context.profiler.getCurrentSection() : KeyConstants.keys[~0x78e0 & 0x43ff];
    }

    @Override
    public Object call() {
        return getNetworkInfo();
    }
}
