/*
 * Throws a bottle with its own gravity (0.07), speed (0.7) and pitch offset (-20) for the
 * throwable base. On a server-side hit it plays an aux effect and releases 3 to 11 experience as
 * orbs before removing itself.
 */
package unnamed;

public class ThrownExpBottle extends ThrowableEntity {
  
  public ThrownExpBottle(World world, AbstractLivingEntity thrower) {
    super(world, thrower);
  }

  public ThrownExpBottle(World world) {
    super(world);
  }

  public ThrownExpBottle(World world, double x, double y, double z) {
    super(world, x, y, z);
  }

  @Override
  protected float getGravity() {
    return 0.07F;
  }

  @Override
  protected float getVelocity() {
    return 0.7F;
  }

  @Override
  protected float getPitchOffset() {
    return -20.0F;
  }

  @Override
  protected void onHit(BlockTarget target) {
    if (!world.isRemote) {
      world.playAuxSFX(2002, new BlockPos(this), 0);
      // Two nextInt(5) rolls give a total from 3 to 11, clustered near 7.
      int exp = 3 + world.rand.nextInt(5) + world.rand.nextInt(5);

      while (exp > 0) {
        // The total is split into orbs, each sized by roundToOrbValue for the amount still
        // remaining.
        int orb = ExperienceOrb.roundToOrbValue(exp);
        exp -= orb;
        world.spawnEntityInWorld(new ExperienceOrb(world, posX, posY, posZ, orb));
      }

      setDead();
    }
  }
}
