/*
 * A smoke puff that moves with the velocity it is given, with zero gravity and 2% damping per
 * tick. It grows and cycles through four texture frames as its lifetime counts down to removal.
 */
package unnamed;

public class SmokeParticle extends ParticleBase2 {
    @Override
    public void tick() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY -= gravity;
        move(motionX, motionY, motionZ);
        motionX *= 0.98f;
        motionY *= 0.98f;
        motionZ *= 0.98f;
        // delta grows as lifetime falls; size is delta/1000 and the texture index cycles from 19
        // to 22. For example, lifetime 40 gives delta 20, size 0.02 and index 19.
        int delta = 60 - lifetime;
        float factor = delta * 0.001f;
        setSize(factor, factor);
        setParticleTextureIndex(19 + delta % 4);

        if (lifetime-- <= 0) {
            remove();
        }

    }

    protected SmokeParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0f, 0f, 0f);
        motionX *= 0.3f;
        motionY = Math.random() * 0.2f + 0.1f;
        motionZ *= 0.3f;
        red = 1f;
        green = 1f;
        blue = 1f;
        setParticleTextureIndex(19);
        setSize(0.01F, 0.01F);
        // 8 to 40 ticks, because the divisor runs from 0.2 up to almost 1.
        lifetime = (int) (8 / (Math.random() * 0.8 + 0.2));
        gravity = 0f;
        // These assignments set the final motion; the motion values computed earlier in the
        // constructor are replaced.
        motionX = velocityX;
        motionY = velocityY;
        motionZ = velocityZ;
    }
}
