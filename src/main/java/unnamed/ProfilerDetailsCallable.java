package unnamed;

import java.util.concurrent.Callable;

class ProfilerDetailsCallable implements Callable {
    final Minecraft owner;

    ProfilerDetailsCallable(Minecraft minecraft) {
        this.owner = minecraft;
    }

    @Override
    public Object call() {
        return getProfilerOutput();
    }

    /**
     * Renders the profiler results as they are when called.
     */
    public String getProfilerOutput() {
        return this.owner.profiler.getResults().toString();
    }
}
