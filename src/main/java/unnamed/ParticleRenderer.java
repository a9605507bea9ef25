/*
 * Draws and animates a field of soft white dots over the scaled screen. updateAndRender runs once
 * per frame. It tops the list up to one particle per 10 scaled pixels of width and moves each one
 * along a path computed from its angle. It draws each one through drawParticle and drawCircle,
 * then drops those that left the screen. It also stores the scaled mouse position in public
 * fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.opengl.GL11;

public class ParticleRenderer {
    /**
     * Copy-on-write, so forEach in updateAndRender walks a snapshot of the list.
     */
    public CopyOnWriteArrayList<Particle> particles;
    private final Random rng = new Random();
    public float mouseYScaled;
    private final float baseSpeed;
    public float mouseXScaled;
    private final float fallSpeed;
    private final float swaySpeed;

    /**
     * Unpacks ARGB, so 0xDDFFFFFF gives white at alpha 221/255, and emits 361 rim vertices, one
     * per degree from 0 to 360 inclusive so the last meets the first; fanned from the first rim
     * point they fill the disc.
     */
    public void drawCircle(final double x, final double y, final float radius, final int color) {
        final float a = (color >> 24 & 0xFF) / 255.0F;
        final float r = (color >> 16 & 0xFF) / 255.0F;
        final float g = (color >> 8 & 0xFF) / 255.0F;
        final float b = (color & 0xFF) / 255.0F;

        GL11.glColor4f(r, g, b, a);

        GL11.glBegin(GL11.GL_TRIANGLE_FAN);

        for (int i = 0; i <= 360; i++) {
            final double angle = Math.toRadians(i);
            final double vertX = x + Math.sin(angle) * radius;
            final double vertY = y + Math.cos(angle) * radius;
            GL11.glVertex2d(vertX, vertY);
        }

        GL11.glEnd();
    }

    public void updateAndRender(final Minecraft client, final ScaledResolution scaler) {
        GlState.enableBlend();
        GlState.disableAlpha();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);

        final double width = scaler.getWidth();
        final double height = scaler.getHeight();

        // At a scaled width of 480 this keeps 48 particles; new ones get size in [1, 2) and speed
        // in [5, 10).
        while (particles.size() < width / 10.0D) {
            particles.add(new Particle(scaler, rng, rng.nextFloat() + 1F, rng.nextFloat() * 5F + 5F));
        }

        final ArrayList<Particle> toBeRemoved = new ArrayList<>();
        final int max = 52;
        final int c = 0xDDFFFFFF;

        particles.forEach(p -> {
            final double x = p.x + (Math.sin(p.angle / 2F) * 50.0D) - (width / 10.0D);
            // y grows with the square of the angle, which rises by 0.01 each frame, so a dot falls
            // faster over time. With height 270, angle 10 and speed 5 it gives 10*5*10/10 - 27 =
            // 23.
            final double y = (p.angle * p.speed * p.angle / 10.0D) - (height / 10.0D);
            if (y < height) {
                // fade starts at 0 and grows by 0.1 per frame up to 52, so the drawn radius
                // size*fade/52 reaches full size after 520 frames.
                p.fade = Math.min(p.fade + 0.1F, max);
                GlState.enableBlend();
                drawParticle(x, y, (p.size * p.fade / max), c);
            }

            p.angle += 0.01F;

            // Leavers are collected and removed after the walk in one removeAll; only y < height
            // gates drawing, so a dot with y below zero is still drawn this frame.
            if (y > height || y < 0.0 || x > width || x < 0.0D) {
                toBeRemoved.add(p);
            }
        });

        particles.removeAll(toBeRemoved);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glColor4f(1, 1, 1, 1);
        GlState.enableBlend();
        GlState.disableAlpha();

        this.mouseXScaled = ScaledMouse.getScaledMouseX(client);
        this.mouseYScaled = ScaledMouse.getScaledMouseY(client);
    }

    /**
     * Scales the matrix by 0.1 while multiplying position and radius by 10, so the circle keeps
     * its screen spot and size. Texturing (3553, GL_TEXTURE_2D) is off so the fill is flat colour,
     * blending uses source alpha (770, 771), and line smoothing (2848) is on only for this draw.
     */
    public void drawParticle(final double x, final double y, final float size, final int color) {
        GL11.glDisable(3553);
        GL11.glBlendFunc(770, 771);
        GL11.glEnable(2848);
        GL11.glPushMatrix();
        GL11.glScalef(0.1F, 0.1F, 0.1F);
        drawCircle(x * 10.0D, y * 10.0D, (size * 10F), color);
        GL11.glScalef(10F, 10F, 10F);
        GL11.glPopMatrix();
        GL11.glEnable(3553);
        GL11.glDisable(2848);
    }

    /**
     * An alpha byte of 0 is treated as opaque, so 0xFF0000 sets solid red.
     */
    public void setColor(final int color) {
        final float a = (color >> 24 & 0xFF) / 255.0F;
        final float r = (color >> 16 & 0xFF) / 255.0F;
        final float g = (color >> 8 & 0xFF) / 255.0F;
        final float b = (color & 0xFF) / 255.0F;

        GL11.glColor4f(r, g, b, a == 0.0F ? 1.0F : a);
    }

    public ParticleRenderer() {
        particles = new CopyOnWriteArrayList<>();
        baseSpeed = 0.01F;
        fallSpeed = 0.1F;
        swaySpeed = 10F;
    }
}
