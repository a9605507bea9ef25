/*
 * Wraps GlCompat.getCpuInfo as a Callable that returns its result.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CpuInfoCallable implements Callable {

    @Override
    public Object call() {
        return GlCompat.getCpuInfo();
    }
}
