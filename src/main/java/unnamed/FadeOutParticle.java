/*
 * A white particle that drifts with damped velocity for a random lifetime of 12 to 44 ticks. Each
 * frame takes a progress fraction from age and partialTicks. Size falls toward half of
 * initialScale, block light rises toward 240, and alpha moves from fully opaque to the superclass
 * alpha. The constructor fixes initialScale, and renderParticle needs it to recompute size.
 */
package unnamed;

public class FadeOutParticle extends ParticleBase2 {
    private final float initialScale;

    @Override
    public void renderParticle(VertexBatch buffer, Entity entity,
            float partialTicks, float x, float z, float y, float xy, float xz) {
        // At progress 0.5 the size factor is 1 - 0.125 = 0.875, and at progress 1 it is 0.5.
        float age = ((float) this.age + partialTicks) / (float) lifetime;
        size = initialScale * (1f - age * age * 0.5f);
        super.renderParticle(buffer, entity, partialTicks, x, z, y, xy, xz);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        float age = ((float) this.age + partialTicks) / (float) lifetime;
        age = MathHelper.clamp(age, 0f, 1f);
        int brightness = super.getBrightnessForRender(partialTicks);
        // The packed value keeps block light in the low 16 bits and sky light in the high 16; only
        // the low byte and the byte at bit 16 are used.
        int light = brightness & 255;
        int sky = brightness >> 16 & 255;
        // Adds up to 240 (15 light levels times 16) as progress goes to 1; for example, progress
        // 0.5 adds 120, and the cap keeps the sum at 240.
        light += (int) (age * 15f * 16f);
        if (light > 240) {
            light = 240;
        }

        return light | sky << 16;
    }

    @Override
    public float getAlpha(float partialTicks) {
        float age = ((float) this.age + partialTicks) / (float) lifetime;
        age = MathHelper.clamp(age, 0f, 1f);
        // A linear blend: progress 0 gives 1, progress 1 gives the superclass alpha, and progress
        // 0.5 gives the average of the two.
        return super.getAlpha(partialTicks) * age + (1f - age);
    }

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // Age is compared before it is incremented, so removal comes on the tick where age already
        // equalled lifetime; the rest of that tick still runs.
        if (age++ >= lifetime) {
            remove();
        }

        move(motionX, motionY, motionZ);
        motionX *= 0.96f;
        motionY *= 0.96f;
        motionZ *= 0.96f;
        if (onGround) {
            motionX *= 0.7f;
            motionZ *= 0.7f;
        }
    }

    protected FadeOutParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        // Adds the requested velocity to 1% of whatever motion the superclass constructor set.
        motionX = motionX * 0.01f + velocityX;
        motionY = motionY * 0.01f + velocityY;
        motionZ = motionZ * 0.01f + velocityZ;
        // Moves the start position by less than 0.05 on each axis.
        posX += ((random.nextFloat() - random.nextFloat()) * 0.05f);
        posY += ((random.nextFloat() - random.nextFloat()) * 0.05f);
        posZ += ((random.nextFloat() - random.nextFloat()) * 0.05f);
        initialScale = size;
        blue = 1f;
        green = 1f;
        red = 1f;
        // Math.random is in [0,1), so the divisor runs from 0.2 up to almost 1 and the lifetime
        // comes out at 12 to 44 ticks.
        lifetime = (int) (8 / (Math.random() * 0.8 + 0.2)) + 4;
        noClip = false;
        setParticleTextureIndex(48);
    }
}
