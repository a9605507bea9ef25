package unnamed;

/** Bits of slime where a slime lands: the slime ball's sprite, falling. */
public class SlimeParticleFactory extends ItemCrackParticleFactory {
    @Override
    public ParticleBase2 create(int type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return super.create(type, world, x, y, z, xSpeed, ySpeed, zSpeed, Block.getRawId(Items.slimeBall));
    }
}
