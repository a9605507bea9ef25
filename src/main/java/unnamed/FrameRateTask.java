/*
 * Each run, scheduled by FrameRateLimiter, asks ImageOverlayRenderer to redraw its HUD cache, but
 * only while a player exists.
 */
package unnamed;

class FrameRateTask implements Runnable {
    private final Minecraft game;

    @Override
    public void run() {
        if (this.game.player != null) {
            ImageOverlayRenderer.showWarningIfNeeded();
        }
    }

    FrameRateTask(Minecraft minecraft) {
        this.game = minecraft;
    }
}
