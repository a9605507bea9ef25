/*
 * Draws a 160 by 32 notification panel at the top-right corner of the scaled screen that slides
 * down, holds and slides back up. The timing window counts from a start time. setConnecting and
 * setFailed fill the shared title, subtitle, entry and failed flag and stamp that start time.
 * render, run each frame, reads those fields and draws nothing until one of the two setters has
 * run; reset stops it. In failed mode the panel appears after a delay and then stays on screen.
 */
package unnamed;

public class ConnectToast extends GuiDrawHelper
{
    private String subtitle;
    private static final NamespacedId backgroundTexture = new NamespacedId(StringPool.values[0x23fe & 0x52f]);
    /**
     * Millisecond timestamp the animation counts from; zero means nothing is showing, and render
     * sets it back to zero once a normal run ends.
     */
    private long startTime;
    private String title;
    private final ItemModelRenderer entityRenderer;
    private boolean failed;
    private final Minecraft minecraft;
    private int width;
    private Achievement entry;
    private int height;

    public void reset()
    {
        entry = null;
        startTime = 0L;
    }

    /**
     * Rebuilds an orthographic projection in scaled GUI units, so the panel's offsets do not
     * depend on window size; the display size first written to width and height is overwritten by
     * the scaled size.
     */
    private void setupOrtho()
    {
        GlState.viewport(0, 0, minecraft.displayWidth, minecraft.displayHeight);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        width = minecraft.displayWidth;
        height = minecraft.displayHeight;
        ScaledResolution scaler = minecraft.services.getScaledResolution();
        width = scaler.getWidth();
        height = scaler.getHeight();
        GlState.clear(256);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        // Near and far planes of 1000 and 3000, with the -2000 shift below, put drawn geometry at
        // z 0 in the middle of the depth range.
        GlState.ortho(0.0D, width, height, 0.0D, 1000.0D, 3000.0D);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -2000.0F);
    }

    public void render()
    {
        if (entry != null && startTime != 0L && Minecraft.getInstance().world != null)
        {
            // Fraction of a 3000 ms run; it is negative while the start time is still in the
            // future.
            double progress = (Minecraft.getSystemTime() - startTime) / 3000.0D;

            if (!failed)
            {
                // A normal panel ends once progress passes 1.0, and the zeroed start time stops
                // later frames from drawing; a negative value also hides it.
                if (progress < 0.0D || progress > 1.0D)
                {
                    startTime = 0L;
                    return;
                }
            }
            else if (progress > 0.5D)
            {
                // Holding at the midpoint keeps a failed panel fully shown; negative values still
                // pass through, so during the delayed start it is drawn far above the screen.
                progress = 0.5D;
            }

            setupOrtho();
            GlState.disableDepth();
            GlState.depthMask(false);
            // Folds progress into a triangle that peaks at 0.5, then into an offset that is 1 at
            // the ends and 0 across the middle, raised to the fourth power for easing. For example
            // 0.0625 gives 0.125, then 0.5, then 0.0625, so y is -2; from 0.125 to 0.875 the
            // offset is 0 and y is 0.
            double slide = progress * 2.0D;

            if (slide > 1.0D)
            {
                slide = 2.0D - slide;
            }

            slide = 1.0D - slide * 4.0D;

            if (slide < 0.0D)
            {
                slide = 0.0D;
            }

            slide *= slide;
            slide *= slide;
            int x = width - 160;
            // At offset 1 the panel sits 36 units up, fully above its own 32-unit height.
            int y = 0 - (int)(slide * 36.0D);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableTexture2D();
            minecraft.getTextureManager().bindTexture(backgroundTexture);
            GlState.disableLighting();
            this.drawTexturedQuad(x, y, 96, 202, 160, 32);

            if (failed)
            {
                // In failed mode only the subtitle is drawn, wrapped to 120 units.
                minecraft.fontRenderer.drawWrappedString(subtitle, x + 30, y + 7, 120, -1);
            }
            else
            {
                minecraft.fontRenderer.drawString(title, x + 30, y + 7, 0xFFFFFF00);
                minecraft.fontRenderer.drawString(subtitle, x + 30, y + 18, -1);
            }

            LightingHelper.enableGuiItemLighting();
            GlState.disableLighting();
            GlState.enableRescaleNormal();
            GlState.enableColorMaterial();
            GlState.enableLighting();
            entityRenderer.renderSafely(entry.icon, x + 8, y + 8);
            GlState.disableLighting();
            // Depth writes and testing are turned back on before returning, so later drawing is
            // not left with depth disabled.
            GlState.depthMask(true);
            GlState.enableDepth();
        }
    }

    public void setConnecting(Achievement achievement)
    {
        title = I18n.translate(StringTable2.values[~0x7fa7 & 0x6c6c]);
        subtitle = achievement.getFormattedText().getText();
        startTime = Minecraft.getSystemTime();
        entry = achievement;
        failed = false;
    }

    public void setFailed(Achievement achievement)
    {
        title = achievement.getFormattedText().getText();
        subtitle = achievement.getDisplayName();
        // Starting 2500 ms ahead keeps progress negative, so the panel waits above the screen
        // before sliding in.
        startTime = Minecraft.getSystemTime() + 500L * 5L;
        entry = achievement;
        failed = true;
    }

    public ConnectToast(Minecraft minecraft)
    {
        this.minecraft = minecraft;
        entityRenderer = minecraft.getEntityRenderer();
        // The open-inventory hint this toast shows names the client's inventory key.
        Achievements.achievementCol0Row0.setNameFormatter(new DebugTextFormatter(minecraft));
    }
}
