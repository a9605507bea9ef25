package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the class of the screen that was being drawn.
 */
public class CrashDetailA implements Callable<String> {
    private final GameRenderer renderer;

    public CrashDetailA(GameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public String call() {
        return this.renderer.minecraft.currentScreen.getClass().getCanonicalName();
    }
}
