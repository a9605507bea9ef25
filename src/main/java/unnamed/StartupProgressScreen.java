/*
 * Draws a startup loading screen into an off-screen framebuffer sized to the window's real pixels,
 * then draws that framebuffer to the display. The screen shows a centered texture, a rounded
 * progress bar and a line of text above the bar. Each setText call counts one step and redraws, so
 * the bar's fill is the step count divided by the scale passed to the constructor. Layout uses the
 * resolution captured at construction.
 */
package unnamed;

import java.awt.Font;

import org.lwjgl.opengl.GL11;

public class StartupProgressScreen
{
    protected final TextRenderer fontRenderer;
    protected final Framebuffer framebuffer;
    protected final int scale;
    protected final ScaledResolution resolution;
    protected NamespacedId backgroundTexture;
    protected int bgColor;
    protected int frame;
    protected final Minecraft minecraft;
    /**
     * Loading bar color
     */
    protected int colorA;
    /**
     * Loading bar text color
     */
    protected int colorB;
    public String text;

    /**
     * Draws the whole texture as a square with sides of twice size, with blending on; dividing by
     * size makes texture coordinates run from 0 to 1.
     */
    public void drawTexturedQuad(NamespacedId texture, float size, float x, float y)
    {
        float width = size * 2.0F;
        float height = size * 2.0F;
        float u = 0.0F;
        float v = 0.0F;
        GL11.glEnable(3042);
        minecraft.getTextureManager().bindTexture(texture);
        GL11.glBegin(7);
        GL11.glTexCoord2d(u / size, v / size);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2d(u / size, (v + size) / size);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2d((u + size) / size, (v + size) / size);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2d((u + size) / size, v / size);
        GL11.glVertex2d(x + width, y);
        GL11.glEnd();
        GL11.glDisable(3042);
    }

    /**
     * Sets progress screen text, renders screen, and increases
     * frame
     */
    public void setText(String text)
    {
        // The count rises before render, so the bar already shows this step.
        this.text = text;
        frame += 1;
        render();
    }

    /**
     * Sets up a new progress screen
     */
    public StartupProgressScreen(Minecraft minecraft, int scale)
    {
        this.minecraft = minecraft;
        backgroundTexture = new NamespacedId(Strings3.values[0x3d3d & 0x5d7d & (~0x68b4 & ~0x5d94)]);
        fontRenderer = new TextRenderer(new Font(Strings3.values[~0x7e0 & ~0x6120 & (0x258e & 0x658a)], Font.PLAIN, 18));
        resolution = new ScaledResolution(minecraft);
        int guiScale = resolution.getScale();
        // Sized in real pixels (scaled size times GUI scale), while drawing coordinates stay in
        // scaled units through the projection set in setupGl.
        framebuffer = new Framebuffer(resolution.getWidth() * guiScale, resolution.getHeight() * guiScale, true);
        bgColor = 0xFFF5F5F5;
        colorA = 0xFFDA4253;
        colorB = 0xFFD0D0D0;
        this.scale = scale;
    }

    public void render()
    {
        setupGl();
        int width = resolution.getWidth();
        int height = resolution.getHeight();
        // Fills the whole screen with opaque white before the texture and bar.
        GuiDrawHelper.drawColoredRect(0, 0, width, height, -1);
        drawBackground(width, height);
        float barWidth = 160.0F;
        float barHeight = 10.0F;
        float barX = width / 2.0F - 80.0F;
        float barY = height - 40.0F;
        drawArc(barX, barY, barX + barWidth, barY + barHeight, 8.0D, bgColor);
        // The fill reaches the full 160 units when frame equals scale; for example frame 3 of
        // scale 12 fills 40 units.
        float progressWidth = barWidth * ((float)frame / (float)scale);

        if (text != null)
        {
            drawCenteredString(fontRenderer, text, width / 2.0F, barY - 11.0F, colorB);
        }

        // The fill uses the same rounded shape over the left part of the track, so it must be
        // drawn after it.
        drawArc(barX, barY, barX + progressWidth, barY + barHeight, 8.0D, colorA);
        flushFramebuffer();
        minecraft.updateDisplay();
    }

    /**
     * Fills a rounded rectangle with the given corner radius and ARGB color.
     */
    public void drawArc(double x1, double y1, double x2, double y2, double radius, int color)
    {
        // Unpacks ARGB; for example bgColor 0xFFF5F5F5 gives alpha 1 and red, green and blue of
        // 245/255 each.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        GL11.glPushAttrib(0);
        // Works at double resolution: coordinates are doubled and the matrix halved, but the
        // radius is not, so 8 gives corners of 4 scaled units. The final scale by 2 undoes the
        // halving.
        GL11.glScaled(0.5D, 0.5D, 0.5D);
        x1 *= 2.0D;
        y1 *= 2.0D;
        x2 *= 2.0D;
        y2 *= 2.0D;
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glEnable(2848);
        GL11.glBegin(9);
        int angle;

        // Four quarter arcs at 3-degree steps, 31 points each, trace the top-left, bottom-left,
        // bottom-right and top-right corners in turn, forming one outline that is filled as a
        // single shape.
        for (angle = 0; angle <= 90; angle += 3)
        {
            GL11.glVertex2d(x1 + radius + Math.sin(angle * Math.PI / 180D) * (radius * -1.0D), y1 + radius + Math.cos(angle * Math.PI / 180D) * (radius * -1.0D));
        }

        for (angle = 90; angle <= 180; angle += 3)
        {
            GL11.glVertex2d(x1 + radius + Math.sin(angle * Math.PI / 180D) * (radius * -1.0D), y2 - radius + Math.cos(angle * Math.PI / 180D) * (radius * -1.0D));
        }

        for (angle = 0; angle <= 90; angle += 3)
        {
            GL11.glVertex2d(x2 - radius + Math.sin(angle * Math.PI / 180D) * radius, y2 - radius + Math.cos(angle * Math.PI / 180D) * radius);
        }

        for (angle = 90; angle <= 180; angle += 3)
        {
            GL11.glVertex2d(x2 - radius + Math.sin(angle * Math.PI / 180D) * radius, y1 + radius + Math.cos(angle * Math.PI / 180D) * radius);
        }

        GL11.glEnd();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glDisable(2848);
        GL11.glDisable(3042);
        GL11.glEnable(3553);
        GL11.glScaled(2.0D, 2.0D, 2.0D);
        GL11.glPopAttrib();
    }

    protected void flushFramebuffer()
    {
        int guiScale = resolution.getScale();
        framebuffer.unbindFramebuffer();
        // Unbinding first and then drawing the framebuffer at full pixel size puts this frame on
        // screen before updateDisplay.
        framebuffer.draw(resolution.getWidth() * guiScale, resolution.getHeight() * guiScale);
        GL11.glAlphaFunc(516, 0.1F);
        GL11.glFlush();
    }

    protected void drawBackground(double width, double height)
    {
        // A size of 27 gives a 54 by 54 square centered on the screen.
        float size = 27.0F;
        drawTexturedQuad(backgroundTexture, size, (float)(width / 2.0D - size), (float)(height / 2.0D - size));
    }

    protected void setupGl()
    {
        // Binds the framebuffer so everything in render is drawn off screen until
        // flushFramebuffer; the projection maps scaled units with y growing downward.
        framebuffer.bindFramebuffer(false);
        GL11.glMatrixMode(5889);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.getWidth(), resolution.getHeight(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        GL11.glDisable(2929);
        GL11.glEnable(3553);
        GL11.glEnable(3008);
    }

    public void drawCenteredString(TextRenderer renderer, String string, float x, float y, int color)
    {
        // Centers by subtracting half the string's width from x.
        renderer.drawString(string, x - renderer.getStringWidth(string) / 2.0F, y, color);
    }
}
