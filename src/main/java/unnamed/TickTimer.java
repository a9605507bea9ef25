/*
 * Turns elapsed wall time into whole game ticks plus a leftover fraction. Each advance call
 * updates ticks, partialTicks and renderPartialTicks from the time since the previous call. It
 * also keeps a smoothed ratio between Minecraft.getSystemTime and System.nanoTime, so drift
 * between the two clocks scales each step.
 */
package unnamed;

public class TickTimer {
    public float partialTicks;
    private long accumulatedMillis;
    private long lastFrameTime;
    public int ticks;
    public float renderPartialTicks;
    public float timerSpeed;
    float tickRate;
    private double smoothedTimeScale;
    private double lastTimeSeconds;
    private long lastSampleTime;

    public TickTimer(float tickRate) {
        this.timerSpeed = 1.0F;
        this.smoothedTimeScale = 1.0D;
        this.tickRate = tickRate;
        this.lastFrameTime = Minecraft.getSystemTime();
        this.lastSampleTime = System.nanoTime() / 1000000L;
    }

    public void advance() {
        long frameTime = Minecraft.getSystemTime();
        long frameDelta = frameTime - this.lastFrameTime;
        long currentTimeMillis = System.nanoTime() / 1000000L;
        double currentSeconds = (double) currentTimeMillis / 1000.0D;
        // A frame delta over one second, or a negative one, skips accumulation and sets
        // lastTimeSeconds to now, so this call adds no time.
        if (frameDelta <= 1000L && frameDelta >= 0L) {
            this.accumulatedMillis += frameDelta;
            if (this.accumulatedMillis > 1000L) {
                long sampleElapsed = currentTimeMillis - this.lastSampleTime;
                double sampleRate = (double) this.accumulatedMillis / (double) sampleElapsed;
                // About once a second the ratio moves a fifth of the way toward the measured rate:
                // 1010 ms counted over 1000 ms sampled gives 1.01, moving 1.0 to 1.002.
                this.smoothedTimeScale += (sampleRate - this.smoothedTimeScale) * 0.20000000298023224D;
                this.lastSampleTime = currentTimeMillis;
                this.accumulatedMillis = 0L;
            }

            if (this.accumulatedMillis < 0L) {
                this.lastSampleTime = currentTimeMillis;
            }
        } else {
            this.lastTimeSeconds = currentSeconds;
        }

        this.lastFrameTime = frameTime;
        double timeDelta = (currentSeconds - this.lastTimeSeconds) * this.smoothedTimeScale;
        this.lastTimeSeconds = currentSeconds;
        double clampedDelta = MathHelper.clamp(timeDelta, 0.0D, 1.0D);
        // At 20 ticks per second and speed 1, a 0.05 s delta adds exactly one tick; the clamp
        // above limits one call to one second of time.
        this.partialTicks = (float) ((double) this.partialTicks + clampedDelta * (double) this.timerSpeed * (double) this.tickRate);
        this.ticks = (int) this.partialTicks;
        this.partialTicks -= (float) this.ticks;
        // Ticks beyond 10 are dropped rather than carried, because partialTicks has already lost
        // the whole part: a full second at 20 ticks per second yields 10.
        if (this.ticks > 10) {
            this.ticks = 10;
        }

        this.renderPartialTicks = this.partialTicks;
    }
}
