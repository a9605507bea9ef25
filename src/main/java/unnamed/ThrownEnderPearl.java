/*
 * When the thrown pearl lands, it teleports its owner to the impact point. A hit on the original
 * thrower is ignored, so the pearl keeps flying. A server player owner is moved only while
 * connected, in the same world and not spectator-like; that owner takes 5 fall damage and may, at
 * a 5% chance gated by a game rule, leave a charged Wisp at their old spot. The pearl disappears
 * at once if its player owner dies.
 */
package unnamed;

public class ThrownEnderPearl extends ThrowableEntity {
  /**
   * Set only by the owner constructor; the other constructors leave it null.
   */
  private AbstractLivingEntity originalThrower;
  
  public ThrownEnderPearl(World world, AbstractLivingEntity owner) {
    super(world, owner);
    originalThrower = owner;
  }

  public ThrownEnderPearl(World world) {
    super(world);
  }

  public ThrownEnderPearl(World world, double x, double y, double z) {
    super(world, x, y, z);
  }

  @Override
  protected void onHit(BlockTarget target) {
    AbstractLivingEntity owner = getOwner();

    if (target.entity != null) {
      if (target.entity == originalThrower) {
        return;
      }

      target.entity.attackEntityFrom(DamageSource.causeIndirectDamage(this, owner), 0.0F);
    }

    for (int i = 0; i < 32; ++i) {
      world.spawnParticle(ParticleType.POOF, posX, posY + rand.nextDouble() * 2.0, posZ, rand.nextGaussian(), 0.0, rand.nextGaussian(), new int[0]);
    }

    if (!world.isRemote) {
      if (owner instanceof ServerPlayer) {
        ServerPlayer serverPlayer = (ServerPlayer)owner;

        if (serverPlayer.connection.getNetworkManager().isChannelOpen() && serverPlayer.world == world && !serverPlayer.isSpectatorLike()) {
          if (rand.nextFloat() < 0.05F && world.getGameRules().getBoolean(Strings3.strings[0x63a3 & 0x1bba])) {
            Wisp wisp = new Wisp(world);
            wisp.setCharged(true);
            wisp.setLocationAndAngles(owner.posX, owner.posY, owner.posZ, owner.rotationYaw, owner.rotationPitch);
            // The Wisp is placed at the owner's position before the teleport below.
            world.spawnEntityInWorld(wisp);
          }

          if (owner.isRiding()) {
            // The owner is dismounted first so the teleport moves them alone.
            owner.mountEntity((Entity)null);
          }

          owner.setPositionAndUpdate(posX, posY, posZ);
          owner.fallDistance = 0.0F;
          owner.attackEntityFrom(DamageSource.FALL, 5.0F);
        }
      }
      else if (owner != null) {
        // A non-player owner is moved and has its fall distance cleared, but takes no damage.
        owner.setPositionAndUpdate(posX, posY, posZ);
        owner.fallDistance = 0.0F;
      }

      // The pearl is removed on the server even with no owner.
      setDead();
    }
  }

  @Override
  public void onUpdate() {
    AbstractLivingEntity entityLivingBase = getOwner();
    
    // A player owner who is no longer alive removes the pearl without it moving or hitting.
    if (entityLivingBase != null && entityLivingBase instanceof PlayerEntity && !entityLivingBase.isEntityAlive()) {
      setDead();
    }
    else {
      super.onUpdate();
    }
  }
}
