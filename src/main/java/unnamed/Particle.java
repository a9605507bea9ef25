/*
 * Holds one background dot's state; the constructor places it randomly on the scaled screen, with
 * angle random in [0, half height).
 */
package unnamed;

import java.util.Random;

public class Particle {
    public float x, y, angle, size, speed, fade;

    public Particle(final ScaledResolution sr, final Random rng, final float size, final float speed) {
        this.x = rng.nextFloat() * sr.getWidth();
        this.y = rng.nextFloat() * sr.getHeight();
        this.angle = rng.nextFloat() * sr.getHeight() / 2F;

        this.size = size;
        this.speed = speed;
    }
}
