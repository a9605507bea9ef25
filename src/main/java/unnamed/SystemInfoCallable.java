/*
 * Returns the CPU description from GlCompat.getCpuInfo on every call, through getSystemInfo.
 */
package unnamed;

import java.util.concurrent.Callable;

class SystemInfoCallable implements Callable {
    final GameClient owner;

    SystemInfoCallable(GameClient minecraft) {
        this.owner = minecraft;
    }

    public String getSystemInfo() {
        return GlCompat.getCpuInfo();
    }

    @Override
    public Object call() {
        return getSystemInfo();
    }
}
