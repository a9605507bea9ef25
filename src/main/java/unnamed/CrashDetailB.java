package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash report detail: the mouse position, scaled and in window pixels.
 */
public class CrashDetailB implements Callable<String> {
    private final int mouseX;
    private final int mouseY;

    public CrashDetailB(GameRenderer renderer, int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    @Override
    public String call() {
        return String.format("Scaled: (%d, %d). Absolute: (%d, %d)", this.mouseX, this.mouseY, org.lwjgl.input.Mouse.getX(), org.lwjgl.input.Mouse.getY());
    }
}
