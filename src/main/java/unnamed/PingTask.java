/*
 * Pings one target in a loop while running is true and keeps the latest result for getLastPingMs,
 * which is -1 after a failed attempt. Calling setRunning(false) from another thread ends the loop
 * once the current ping and sleep finish.
 */
package unnamed;

public class PingTask implements Runnable {
    private volatile boolean running;
    private final PingTarget target;
    private long lastPingMs;

    public void setRunning(final boolean running) {
        this.running = running;
    }

    public PingTask(final String str) {
        // This evaluates to true, so run starts looping right away.
        this.running = ((0x40e1 & 0x1203) != 0x0);
        this.target = new PingTarget(str);
    }

    @Override
    public void run() {
        while (this.running) {
            try {
                this.lastPingMs = this.target.ping();
                // Each cycle waits 5000 ms. Every exception is swallowed, including
                // InterruptedException, so only the running flag stops the loop.
                Thread.sleep(0x29181bc8L & 0x77808285966437beL);
            }
            catch (Exception ex) {}
        }
    }

    public PingTarget getTarget() {
        return this.target;
    }

    public long getLastPingMs() {
        return this.lastPingMs;
    }
}
