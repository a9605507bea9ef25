/*
 * Models a rideable hull entity whose hit countdown, forward direction and accumulated damage live
 * in data-watcher slots 17, 18 and 19, so attacks, the hurt animation and the per-tick update all
 * share state through those getter/setter pairs. Each tick, onUpdate ages that hit state and
 * measures how much of the hull sits in FIRE_LIKE material. It then either steps toward the last
 * received position (remote side with lerp on) or applies buoyancy, rider thrust, speed limits,
 * block clearing, movement and yaw steering. setPositionAndRotation2 fills the lerp targets that
 * onUpdate consumes, and setVelocity keeps saved copies of motion that it restores.
 */
package unnamed;

import java.util.List;

public class Boat extends Entity {
  /**
   * Selects interpolation toward received positions on the remote side; it also changes how
   * setPositionAndRotation2 picks lerpSteps.
   */
  private boolean    useLerp = true;
  private double     lerpX;
  private double     lerpY;
  private double     lerpZ;
  private double     lerpYaw;
  private double     lerpPitch;
  /**
   * Remaining interpolation ticks; zero means onUpdate moves by its own motion instead.
   */
  private int        lerpSteps;
  /**
   * Starts at 0.07 and is kept between 0.07 and 0.35 by onUpdate.
   */
  private double     paddleSpeed;
  /**
   * Copies written by setVelocity and restored into motion when a position update arrives, so the
   * update does not discard the last velocity.
   */
  private double     savedMotionX;
  private double     savedMotionY;
  private double     savedMotionZ;

  @Override
  public double getMountedYOffset() {
    return -0.3;
  }

  @Override
  public boolean attackEntityFrom(DamageSource source, float amount) {
    if (isEntityInvulnerable(source)) {
      return false;
    }
    else if (!world.isRemote && !isDead) {
      // A hit from the boat's own rider through an indirect damage source is ignored.
      if (riddenByEntity != null && riddenByEntity == source.getEntity() && source instanceof EntityDamageSourceIndirect) {
        return false;
      }
      else {
        // Each hit adds amount*10 to damage, which onUpdate drains by 1 per tick, so hits landing
        // close together accumulate; for example, a single hit of 5 gives 50, above the 40 limit,
        // and breaks the boat at once.
        setForwardDirection(-getForwardDirection());
        setTimeSinceHit(10);
        setDamage(getDamage() + amount * 10.0F);
        setRecentlyHit();
        // A creative-mode player breaks the boat on any hit and gets no drop.
        boolean wild = source.getEntity() instanceof PlayerEntity && ((PlayerEntity)source.getEntity()).abilities.creativeMode;

        if (wild || getDamage() > 40.0F) {
          // The rider is dismounted before the entity is removed.
          if (riddenByEntity != null) {
            riddenByEntity.mountEntity(this);
          }

          if (!wild && world.getGameRules().getBoolean(Strings3.strings[0x1bf3 & 0x3d7])) {
            dropItemWithOffset(ItemRegistry.BOAT, 1, 0.0F);
          }

          setDead();
        }
        
        return true;
      }
    }
    else {
      // Remote side or an already dead boat reports the hit as handled without changing state.
      return true;
    }
  }

  /**
   * Setups the entity to do the hurt animation.
   */
  @Override
  public void performHurtAnimation() {
    setForwardDirection(-getForwardDirection());
    setTimeSinceHit(10);
    setDamage(getDamage() * 11.0F);
  }

  @Override
  public BoundingBox getCollisionBox() {
    return getEntityBoundingBox();
  }

  /**
   * Returns true if this entity should push and be pushed by other entities when colliding.
   */
  @Override
  public boolean canBePushed() {
    return true;
  }

  @Override
  public BoundingBox getCollisionBoxWith(Entity entity) {
    return entity.getEntityBoundingBox();
  }

  public Boat(World world) {
    // preventEntitySpawning is set and the hitbox is 1.5 wide and 0.6 tall.
    super(world);
    paddleSpeed = 0.07;
    preventEntitySpawning = true;
    setSize(1.5F, 0.6F);
  }

  @Override
  protected boolean canTriggerWalking() {
    return false;
  }

  @Override
  protected void entityInit() {
    // Registers the three synced slots: hit countdown 0, forward direction 1, damage 0.
    dataWatcher.addObject(17, Integer.valueOf(0));
    dataWatcher.addObject(18, Integer.valueOf(1));
    dataWatcher.addObject(19, Float.valueOf(0.0F));
  }

  public Boat(World world, double x, double y, double z) {
    this(world);
    setPosition(x, y, z);
    motionX = 0.0;
    motionY = 0.0;
    motionZ = 0.0;
    // prev position equals the spawn point, so the first tick shows no displacement.
    prevPosX = x;
    prevPosY = y;
    prevPosZ = z;
  }

  @Override
  protected void writeEntityToNBT(CompoundTag tag) {}

  @Override
  protected void readEntityFromNBT(CompoundTag tag) {}

  @Override
  public boolean interact(PlayerEntity entityPlayer) {
    // Any player other than a current player rider is refused, but the call still reports true;
    // mounting happens only on the server.
    if (riddenByEntity != null && riddenByEntity instanceof PlayerEntity && riddenByEntity != entityPlayer) {
      return true;
    }
    else {
      if (!world.isRemote) {
        entityPlayer.mountEntity(this);
      }

      return true;
    }
  }

  /**
   * Returns true if other Entities should be prevented from moving through this Entity.
   */
  @Override
  public boolean canBeCollidedWith() {
    return !isDead;
  }

  @Override
  protected void handleFall(double distance, boolean onGround, Block2 block, BlockPos pos) {
    if (onGround) {
      // Landing after more than 3 blocks of fall breaks the boat on the server and, if the game
      // rule allows, drops 3 planks and 2 sticks; fallDistance is reset in either case.
      if (fallDistance > 3.0F) {
        fall(fallDistance, 1.0F);
        if (!world.isRemote && !isDead) {
          setDead();
          if (world.getGameRules().getBoolean(Strings3.strings[0x13db & ~0x7c2c])) {
            for (int i = 0; i < 3; ++i) {
              dropItemWithOffset(Block.getByKey(CoreRegistry.PLANKS), 1, 0.0F);
            }

            for (int j = 0; j < 2; ++j) {
              dropItemWithOffset(ItemRegistry.STICK, 1, 0.0F);
            }
          }
        }

        fallDistance = 0.0F;
      }
    }
    else if (world.getBlockState(new BlockPos(this).down()).getBlock().getMaterial() != Material.FIRE_LIKE && distance < 0.0) {
      fallDistance = (float)(fallDistance - distance);
    }
  }

  public void setForwardDirection(int forwardDirection) {
    dataWatcher.updateObject(18, forwardDirection);
  }

  public int getForwardDirection() {
    return dataWatcher.getWatchableObjectInt(18);
  }

  /**
   * Sets the damage taken from the last hit.
   */
  public void setDamage(float damage) {
    dataWatcher.updateObject(19, damage);
  }

  /**
   * Gets the damage taken from the last hit.
   */
  public float getDamage() {
    return dataWatcher.getWatchableObjectFloat(19);
  }

  /**
   * Sets the time to count down from since the last time entity was hit.
   */
  public void setTimeSinceHit(int timeSinceHit) {
    dataWatcher.updateObject(17, timeSinceHit);
  }

  /**
   * Gets the time since the last hit.
   */
  public int getTimeSinceHit() {
    return dataWatcher.getWatchableObjectInt(17);
  }

  public void setUseLerp(boolean useLerp) {
    this.useLerp = useLerp;
  }

  @Override
  public void updateRiderPosition() {
    if (riddenByEntity != null) {
      // Places the rider 0.4 ahead along the yaw direction and at posY - 0.3 plus the rider's own
      // offset.
      double distance = Math.cos(rotationYaw * 3.141592653589793 / 180.0) * 0.4;
      double rot = Math.sin(rotationYaw * 3.141592653589793 / 180.0) * 0.4;
      riddenByEntity.setPosition(posX + distance, posY + getMountedYOffset() + riddenByEntity.getYOffset(), posZ + rot);
    }
  }

  @Override
  public void setVelocity(double motionX, double motionY, double motionZ) {
    this.motionX = motionX;
    savedMotionX = motionX;
    this.motionY = motionY;
    savedMotionY = motionY;
    this.motionZ = motionZ;
    savedMotionZ = motionZ;
  }

  @Override
  public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
    // A teleport while ridden snaps both current and previous position, cancels any pending lerp
    // and zeroes motion.
    if (teleport && riddenByEntity != null) {
      posY = y;
      prevPosY = y;
      posX = x;
      prevPosX = x;
      posZ = z;
      prevPosZ = z;
      rotationYaw = yaw;
      rotationPitch = pitch;
      lerpSteps = 0;
      setPosition(posX, posY, posZ);
      savedMotionX = 0.0;
      motionX = savedMotionX;
      savedMotionY = 0.0;
      motionY = savedMotionY;
      savedMotionZ = 0.0;
      motionZ = savedMotionZ;
    }
    else {
      if (useLerp) {
        // With lerp on, the step count is the sender's increment count plus 5.
        lerpSteps = posRotationIncrements + 5;
      }
      else {
        double distance = x - posX;
        double rot = y - posY;
        double distance2 = z - posZ;
        // Without lerp, updates within 1 block (squared distance at most 1) are ignored; for
        // example, an offset of (1, 0, 1) gives 2 and schedules 3 steps.
        double distance4 = distance * distance + rot * rot + distance2 * distance2;

        if (distance4 <= 1.0) {
          return;
        }

        lerpSteps = 3;
      }

      lerpX = x;
      lerpY = y;
      lerpZ = z;
      lerpYaw = yaw;
      lerpPitch = pitch;
      motionX = savedMotionX;
      motionY = savedMotionY;
      motionZ = savedMotionZ;
    }
  }
  @Override
  public void onUpdate() {
    super.onUpdate();
    
    if (getTimeSinceHit() > 0) {
      setTimeSinceHit(getTimeSinceHit() - 1);
    }

    // Damage drains 1 per tick, so a hit worth 30 is gone after 30 ticks.
    if (getDamage() > 0.0F) {
      setDamage(getDamage() - 1.0F);
    }

    prevPosX = posX;
    prevPosY = posY;
    prevPosZ = posZ;
    byte segments = 5;
    double depth = 0.0;

    // fraction of the hull's height slices that lie in the liquid
    for (int i = 0; i < segments; ++i) {
      // Splits the box into five vertical slices shifted down 0.125; each slice touching FIRE_LIKE
      // material adds 0.2, so depth takes values from 0 to 1 in steps of 0.2.
      double lower = getEntityBoundingBox().minY + (getEntityBoundingBox().maxY - getEntityBoundingBox().minY) * i / segments - 0.125;
      double upper = getEntityBoundingBox().minY + (getEntityBoundingBox().maxY - getEntityBoundingBox().minY) * (i + 1) / segments - 0.125;
      BoundingBox aabb = new BoundingBox(getEntityBoundingBox().minX, lower, getEntityBoundingBox().minZ, getEntityBoundingBox().maxX, upper, getEntityBoundingBox().maxZ);

      if (world.isMaterialInBB(aabb, Material.FIRE_LIKE)) {
        depth += 1.0 / segments;
      }
    }

    // Horizontal speed before this tick's changes; it drives splashes, paddle growth and the crash
    // test.
    double p = Math.sqrt(motionX * motionX + motionZ * motionZ);
    double l;

    if (p > 0.2975) {
      l = Math.cos(rotationYaw * 3.141592653589793 / 180.0);
      double k = Math.sin(rotationYaw * 3.141592653589793 / 180.0);

      // Particle count grows with speed: at p = 0.3 the loop runs 19 times.
      for (int i1 = 0; i1 < 1.0 + p * 60.0; ++i1) {
        double lengthSide = rand.nextFloat() * 2.0F - 1.0F;
        double lengthForward = (rand.nextInt(2) * 2 - 1) * 0.7;

        // Each particle lands at random either along a side of the hull or near its front.
        if (rand.nextBoolean()) {
          double splashX = posX - l * lengthSide * 0.8 + k * lengthForward;
          double splashZ = posZ - k * lengthSide * 0.8 - l * lengthForward;
          world.spawnParticle(ParticleType.WATER_SPLASH, splashX, posY - 0.125, splashZ, motionX, motionY, motionZ, new int[0]);
        }
        else {
          double splashX = posX + l + k * lengthSide * 0.7;
          double splashZ = posZ + k - l * lengthSide * 0.7;
          world.spawnParticle(ParticleType.WATER_SPLASH, splashX, posY - 0.125, splashZ, motionX, motionY, motionZ, new int[0]);
        }
      }
    }

    if (world.isRemote && useLerp) {
      // move a step towards the position last received
      if (lerpSteps > 0) {
        // Each step covers 1/lerpSteps of the remaining gap, so the last step lands exactly; a gap
        // of 6 over 3 steps moves 2 each tick.
        l = posX + (lerpX - posX) / lerpSteps;
        double nextY = posY + (lerpY - posY) / lerpSteps;
        double nextZ = posZ + (lerpZ - posZ) / lerpSteps;
        // wrapDegrees takes the shorter turn, so yaw does not spin the long way round.
        double yawDelta = MathHelper.wrapDegrees(lerpYaw - rotationYaw);
        rotationYaw = (float)(rotationYaw + yawDelta / lerpSteps);
        rotationPitch = (float)(rotationPitch + (lerpPitch - rotationPitch) / lerpSteps);
        --lerpSteps;
        setPosition(l, nextY, nextZ);
        setRotation(rotationYaw, rotationPitch);
      }
      else {
        // With no pending target, the remote side dead-reckons using the same ground and drag
        // factors as the server.
        setPosition(posX + motionX, posY + motionY, posZ + motionZ);
        if (onGround) {
          motionX *= 0.5;
          motionY *= 0.5;
          motionZ *= 0.5;
        }

        motionX *= 0.9900000095367432;
        motionY *= 0.949999988079071;
        motionZ *= 0.9900000095367432;
      }
    }
    else {
      if (depth < 1.0) {
        // Buoyancy is linear in depth: depth 0 adds -0.04, 0.4 adds -0.008, 0.6 adds +0.008.
        l = depth * 2.0 - 1.0;
        motionY += 0.03999999910593033 * l;
      }
      else {
        // When fully submerged, downward speed is halved before a small upward push.
        if (motionY < 0.0) {
          motionY /= 2.0;
        }

        motionY += 0.007000000216066837;
      }

      if (riddenByEntity instanceof AbstractLivingEntity) {
        AbstractLivingEntity livingRider = (AbstractLivingEntity)riddenByEntity;
        // Thrust follows the rider's yaw, offset by moveForwardAmount*90 degrees, and is scaled by
        // paddleSpeed and the rider's forward input.
        float yaw = riddenByEntity.rotationYaw + -livingRider.moveForwardAmount * 90.0F;
        motionX += -Math.sin(yaw * 3.1415927F / 180.0F) * paddleSpeed * livingRider.moveForward * 0.05000000074505806;
        motionZ += Math.cos(yaw * 3.1415927F / 180.0F) * paddleSpeed * livingRider.moveForward * 0.05000000074505806;
      }

      l = Math.sqrt(motionX * motionX + motionZ * motionZ);
      double scale;

      // Caps horizontal speed at 0.35 by scaling both axes; (0.4, 0.3) has length 0.5, scale 0.7,
      // giving (0.28, 0.21).
      if (l > 0.35) {
        scale = 0.35 / l;
        motionX *= scale;
        motionZ *= scale;
        l = 0.35;
      }

      // When speeding up, paddleSpeed moves 1/35 of its gap toward 0.35 (from 0.07 to 0.078);
      // otherwise it decays the same way toward 0.07.
      if (l > p && paddleSpeed < 0.35) {
        paddleSpeed += (0.35 - paddleSpeed) / 35.0;
        if (paddleSpeed > 0.35) {
          paddleSpeed = 0.35;
        }
      }
      else {
        paddleSpeed -= (paddleSpeed - 0.07) / 35.0;
        if (paddleSpeed < 0.07) {
          paddleSpeed = 0.07;
        }
      }

      // Samples four corners 0.4 from the centre in x and z (i2%2 picks x, i2/2 picks z) across
      // two block layers, removing snow layers and breaking lily pads with drops.
      for (int i2 = 0; i2 < 4; ++i2) {
        int blockX = MathHelper.floor(posX + (i2 % 2 - 0.5) * 0.8);
        int blockZ = MathHelper.floor(posZ + (i2 / 2 - 0.5) * 0.8);

        for (int j1 = 0; j1 < 2; ++j1) {
          int blockY = MathHelper.floor(posY) + j1;
          BlockPos pos = new BlockPos(blockX, blockY, blockZ);
          Block2 block = world.getBlockState(pos).getBlock();

          if (block == CoreRegistry.SNOW_LAYER) {
            world.setBlockToAir(pos);
            collidedHorizontally = false;
          }
          else if (block == CoreRegistry.WATERLILY) {
            world.destroyBlock(pos, true);
            collidedHorizontally = false;
          }
        }
      }

      if (onGround) {
        motionX *= 0.5;
        motionY *= 0.5;
        motionZ *= 0.5;
      }

      moveEntity(motionX, motionY, motionZ);

      // Hitting something sideways while the pre-tick speed exceeded 0.2975 breaks the boat on the
      // server; drag is applied only when no crash happens.
      if (collidedHorizontally && p > 0.2975) {
        if (!world.isRemote && !isDead) {
          setDead();
          if (world.getGameRules().getBoolean(Strings3.strings[0x33d3 & ~0x3c2c])) {
            for (int j2 = 0; j2 < 3; ++j2) {
              dropItemWithOffset(Block.getByKey(CoreRegistry.PLANKS), 1, 0.0F);
            }

            for (int i3 = 0; i3 < 2; ++i3) {
              dropItemWithOffset(ItemRegistry.STICK, 1, 0.0F);
            }
          }
        }
      }
      else {
        motionX *= 0.9900000095367432;
        motionY *= 0.949999988079071;
        motionZ *= 0.9900000095367432;
      }

      rotationPitch = 0.0F;
      double rot = rotationYaw;
      double dx = prevPosX - posX;
      double dz = prevPosZ - posZ;

      // Yaw is re-aimed from this tick's displacement (prev minus current) only when it exceeds
      // about 0.03 blocks, and it turns at most 20 degrees per tick.
      if (dx * dx + dz * dz > 0.001) {
        rot = (float)(MathHelper.atan2(dz, dx) * 180.0 / 3.141592653589793);
      }

      double diff = MathHelper.wrapDegrees(rot - rotationYaw);

      if (diff > 20.0) {
        diff = 20.0;
      }

      if (diff < -20.0) {
        diff = -20.0;
      }

      rotationYaw = (float)(rotationYaw + diff);
      setRotation(rotationYaw, rotationPitch);
      
      if (!world.isRemote) {
        // On the server, other pushable boats within 0.2 blocks horizontally, except the rider,
        // are pushed by this one.
        List nearbyEntities = world.getEntitiesWithinAABBExcludingEntity(this, getEntityBoundingBox().inflate(0.20000000298023224, 0.0, 0.20000000298023224));

        if (nearbyEntities != null && !nearbyEntities.isEmpty()) {
          for (int index = 0; index < nearbyEntities.size(); ++index) {
            Entity other = (Entity)nearbyEntities.get(index);

            if (other != riddenByEntity && other.canBePushed() && other instanceof Boat) {
              other.applyEntityCollision(this);
            }
          }
        }
        // Drops the reference to a rider that has died.
        if (riddenByEntity != null && riddenByEntity.isDead) {
          riddenByEntity = null;
        }
      }
    }
  }
}
