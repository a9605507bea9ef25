/*
 * A firework spark that falls slowly with damped motion, has no collision box, cannot be pushed
 * and always renders at full light. In the second half of its 48 to 59 tick life its alpha drops.
 * If setFadeColor was called, its color also eases toward the fade color. With trail set it drops
 * stationary copies through the shared manager, and with flicker set it is drawn only in alternate
 * three-tick windows after its first third.
 */
package unnamed;

public class FireworkSparkParticle extends ParticleBase2 implements FilteredParticle {
    
    /**
     * The base texture index; tick adds 7 down to 0 to it as age advances.
     */
    private final int baseBrightness = 10*16;
    private boolean trail;
    private boolean hasFadeColor;
    private float fadeRed;
    private float fadeGreen;
    private float fadeBlue;
    private final ParticleManager manager;
    private boolean flicker;

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Packs full block light and full sky light (240 in each 16-bit half), so world lighting
        // does not affect the spark.
        return 0x00f000f0;
    }

    public FireworkSparkParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ, ParticleManager
            manager) {
        super(world, x, y, z);
        motionX = velocityX;
        motionY = velocityY;
        motionZ = velocityZ;
        this.manager = manager;
        size *= 0.75f;
        // 48 to 59 ticks, because nextInt(12) yields 0 to 11.
        lifetime = 48 + random.nextInt(12);
        noClip = true;
    }

    @Override
    public float getAlpha(float partialTicks) {
        return 1f;
    }

    public void setTrail(boolean trail) {
        this.trail = trail;
    }

    public void setFadeColor(int color) {
        // Splits 0xRRGGBB into three components from 0 to 1; for example, 0xFF8000 gives 1.0,
        // about 0.502 and 0.
        fadeRed = ((color & 0x00ff0000) >> 16) / 255f;
        fadeGreen = ((color & 0x0000ff00) >> 8) / 255f;
        fadeBlue = (color & 0x000000ff) / 255f;
        hasFadeColor = true;
    }

    @Override
    public BoundingBox getCollisionBox() {
        return null;
    }

    @Override public void renderParticle(VertexBatch buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Always drawn unless flicker is on and a third of the lifetime has passed; after that it
        // is drawn only when (age + lifetime) / 3 is even.
        if (!flicker || age < lifetime / 3 || (age + lifetime) / 3 % 2 == 0) {
            super.renderParticle(buffer, entity, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
        }
    }

    @Override
    public boolean canBePushed() {
        return false;
    }
    
    public void setFlicker(boolean flicker) {
        this.flicker = flicker;
    }

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (age++ >= lifetime)
            remove();

        if (age > lifetime / 2) {
            // Alpha falls linearly from 1 at half life; for example, lifetime 50 and age 40 give 1
            // - 15/50 = 0.7.
            setAlpha(1.0F - ((float) age - (float) (lifetime / 2)) / (float)
                    lifetime);

            if (hasFadeColor) {
                // Each tick closes 20% of the remaining gap to the fade color, so the color
                // approaches it geometrically.
                red += (fadeRed - red) * 0.2f;
                green += (fadeGreen - green) * 0.2f;
                blue += (fadeBlue - blue) * 0.2f;
            }
        }

        // age*8/lifetime climbs in integer steps, so the index counts down from baseBrightness +
        // 7; for example, lifetime 48 and age 24 give 160 + 7 - 4 = 163.
        setParticleTextureIndex(baseBrightness + (7 - age * 8
                / lifetime));
        
        motionY -= 0.004;
        
        move(motionX, motionY, motionZ);
        motionX *= 0.91f;
        motionY *= 0.91f;
        motionZ *= 0.91f;
        
        if (onGround) {
            motionX *= 0.7f;
            motionZ *= 0.7f;
        }

        // Every other tick in the first half of life, a copy is made with zero velocity and its
        // age set to its own half life. The copy only fades and never drops trails itself.
        if (trail && age < lifetime / 2 && (age + lifetime) % 2 == 0) {
            FireworkSparkParticle n = new FireworkSparkParticle(world, posX, posY, posZ, 0, 0, 0, manager);
            n.setAlpha(0.99f);
            n.setColor(red, green, blue);
            n.age = n.lifetime / 2;
            if (hasFadeColor) {
                n.hasFadeColor = true;
                n.fadeRed = fadeRed;
                n.fadeGreen = fadeGreen;
                n.fadeBlue = fadeBlue;
            }
            n.flicker = flicker;
            manager.addParticle(n);
        }
    }

    public void setColor(int color) {
        float multiplier = 1f;
        // multiplier is 1, so this is the same 0xRRGGBB split as in setFadeColor, passed on to the
        // float setColor.
        float red = ((color & 0x00ff0000) >> 16) / 255f;
        float green = ((color & 0x0000ff00) >> 8) / 255f;
        float blue = (color & 0x000000ff) / 255f;
        setColor(red * multiplier, green * multiplier, blue * multiplier);
    }
    
}
