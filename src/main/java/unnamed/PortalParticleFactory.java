package unnamed;

/**
 * Portal motes that drift in toward their origin, purple with a random brightness.
 */
public class PortalParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                this.prevPosX = this.posX;
                this.prevPosY = this.posY;
                this.prevPosZ = this.posZ;
                float progress = (float)this.age / (float)this.lifetime;
                float pull = -progress + progress * progress * 2.0F;
                float rest = 1.0F - pull;
                this.posX = x + xSpeed * rest;
                this.posY = y + ySpeed * rest + (1.0F - progress);
                this.posZ = z + zSpeed * rest;
                if (this.age++ >= this.lifetime) {
                    this.setDead();
                }
            }
        };
        float shade = (float)(Math.random() * 0.6D + 0.4D);
        particle.setColor(shade * 0.9F, shade * 0.3F, shade);
        particle.setSpriteIndex((int)(Math.random() * 8.0D));
        particle.lifetime = (int)(Math.random() * 10.0D) + 40;
        return particle.scale((float)(Math.random() * 0.2D + 0.5D));
    }
}
