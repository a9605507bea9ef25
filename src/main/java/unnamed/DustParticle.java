/*
 * A dust puff that gets a 0.1 upward push, loses 14% of its speed each tick and is removed once
 * its 16-tick lifetime runs out. Its size is a base size scaled by the size argument, and the
 * six-argument constructor passes 2. render regrows the size from initialScale on every frame.
 */
package unnamed;

public class DustParticle extends ParticleBase2 {
    /**
     * The size reached after constructor scaling; render derives the drawn size from it each
     * frame.
     */
    float initialScale;

    protected DustParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ, float size) {
        super(world, x, y, z, 0f, 0f, 0f);
        // The superclass gets zero velocity, so these lines cut whatever motion it set to 1%
        // before the fixed upward push is added.
        motionX *= 0.01f;
        motionY *= 0.01f;
        motionZ *= 0.01f;
        motionY += 0.1;
        // Base size times 0.75 times the argument; with the default of 2 the result is 1.5 times
        // the superclass size.
        this.size *= 0.75f;
        this.size *= size;
        initialScale = this.size;
        lifetime = 16;
        noClip = true;
        setParticleTextureIndex(80);
    }

    protected DustParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z, velocityX, velocityY, velocityZ, 2f);
    }

    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        if (age++ >= lifetime) {
            remove();
        }

        move(motionX, motionY, motionZ);
        // If the move left Y unchanged, horizontal speed is raised by 10% before the damping
        // below.
        if (posY == prevPosY) {
            motionX *= 1.1;
            motionZ *= 1.1;
        }

        motionX *= 0.86f;
        motionY *= 0.86f;
        motionZ *= 0.86f;
        if (onGround) {
            motionX *= 0.7f;
            motionZ *= 0.7f;
        }
    }

    @Override
    public void render(VertexBatch buffer, Entity entity,
            float partialTicks, float x, float z, float y, float xy, float xz) {
        // The factor 32 makes the scale reach 1 once age plus partialTicks passes lifetime/32,
        // which is half a tick for a lifetime of 16; after that the clamp holds the puff at full
        // size.
        float age = ((float) this.age + partialTicks) / (float) lifetime * 32f;
        age = MathHelper.clamp(age, 0f, 1f);
        size = initialScale * age;
        super.render(buffer, entity, partialTicks, x, z, y, xy, xz);
    }
}
