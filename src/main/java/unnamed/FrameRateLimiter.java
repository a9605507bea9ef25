/*
 * Runs a FrameRateTask on one scheduler thread at a fixed rate of ticksPerSecond. The constructor
 * starts the schedule, and setTicksPerSecond cancels it and schedules again. Once stop() has shut
 * the executor down, it accepts no new schedule.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FrameRateLimiter {
    private final ScheduledThreadPoolExecutor executor;
    private ScheduledFuture<?> tickFuture;
    private int ticksPerSecond;
    private final Minecraft game;

    public void start() {
        // Period in microseconds: one second divided by the rate.
        double period = 0.016666666666666666 * 6E07 / this.ticksPerSecond;
        // At 60 ticks the period is 16666.67, cut to 16666 microseconds; a rate above one million
        // gives a period of 0, which scheduleAtFixedRate rejects.
        this.tickFuture = this.executor.scheduleAtFixedRate(new FrameRateTask(this.game),
                0L, (long) period, TimeUnit.MICROSECONDS);
    }

    public void stop() {
        if (this.tickFuture != null) {
            // cancel(false) lets a run already in progress finish.
            this.tickFuture.cancel(false);
        }
        this.executor.shutdown();
    }

    public FrameRateLimiter(Minecraft game, int ticksPerSecond) {
        this.game = game;
        this.ticksPerSecond = ticksPerSecond;
        this.executor = new ScheduledThreadPoolExecutor(1);
        // The flag is true, so a cancelled task leaves the queue at once instead of waiting for
        // its delay.
        this.executor.setRemoveOnCancelPolicy((0x6060 ^ 0x6581) != 0);
        this.start();
    }

    public void setTicksPerSecond(int ticksPerSecond) {
        this.ticksPerSecond = ticksPerSecond;
        // The constant product is one million, as in start(), so this is microseconds per tick.
        double period = 2.9444444444444445E6 * 0.33962264150943394 / ticksPerSecond;
        // The old schedule is cancelled first, so only the new one repeats.
        if (this.tickFuture != null) {
            this.tickFuture.cancel(false);
        }
        this.tickFuture = this.executor.scheduleAtFixedRate(new FrameRateTask(this.game),
                0L, (long) period, TimeUnit.MICROSECONDS);
    }
}
