package unnamed;

/** Restarts the sound system off the render thread, so the options screen stays responsive. */
public class OptionsTaskThread extends Thread {
    private final Minecraft mc;

    public OptionsTaskThread(Minecraft mc, DetailOptionsGui screen) {
        super("Sound Reloader");
        this.mc = mc;
    }

    @Override
    public void run() {
        this.mc.getSoundHandler().restart();
    }
}
