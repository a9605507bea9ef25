package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the screen size, scaled and in window pixels, and the scale factor.
 */
public class CrashDetailC implements Callable<String> {
    private final GameRenderer renderer;
    private final ScaledResolution resolution;

    public CrashDetailC(GameRenderer renderer, ScaledResolution resolution) {
        this.renderer = renderer;
        this.resolution = resolution;
    }

    @Override
    public String call() {
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d). Scale factor of %d", this.resolution.getWidth(), this.resolution.getHeight(), this.renderer.minecraft.displayWidth, this.renderer.minecraft.displayHeight, this.resolution.getScale());
    }
}
