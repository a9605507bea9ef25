package unnamed;

/**
 * Tiny motes floating in water; they die outside it.
 */
public class SuspendParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y - 0.125D, z, xSpeed, ySpeed, zSpeed) {
            @Override
            public void updateEntityNoPlayer() {
                this.prevPosX = this.posX;
                this.prevPosY = this.posY;
                this.prevPosZ = this.posZ;
                this.move(this.motionX, this.motionY, this.motionZ);
                if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() != Material.water || this.lifetime-- <= 0) {
                    this.setDead();
                }
            }
        };
        particle.setColor(0.4F, 0.4F, 0.7F);
        particle.setSpriteIndex(0);
        particle.motionX = xSpeed;
        particle.motionY = ySpeed;
        particle.motionZ = zSpeed;
        particle.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
        return particle.scale((float)(Math.random() * 0.6D + 0.2D));
    }
}
