/*
 * Flies a small entity toward a target chosen by setTarget. Each tick it moves by its motion and
 * eases its pitch and yaw 20% toward the current heading. On the server it also re-aims the
 * horizontal velocity straight at the target and eases the vertical velocity toward climbing or
 * sinking. It leaves bubble or poof particles behind itself, and after 80 server ticks it dies,
 * dropping an ender-eye item if the roll made in setTarget allows, or otherwise playing an aux
 * effect.
 */
package unnamed;

public class EnderEyeEntity extends Entity {
  private int age;
  private double  targetX;
  private double  targetY;
  private double  targetZ;
  private boolean spawnsChild;

  @Override
  public float getBrightness(float tick) {
    return 1.0F;
  }

  public void setTarget(BlockPos pos) {
    double x = pos.getX();
    int y = pos.getY();
    double z = pos.getZ();
    double distanceX = x - posX;
    double distanceZ = z - posZ;
    float distance = MathHelper.sqrt(distanceX * distanceX + distanceZ * distanceZ);

    // Targets more than 12 blocks away horizontally are replaced by a point 12 blocks along the
    // same direction and 8 above the eye; for example, a target 30 blocks east becomes posX + 12.
    if (distance > 12.0F) {
      targetX = posX + distanceX / distance * 12.0;
      targetZ = posZ + distanceZ / distance * 12.0;
      targetY = posY + 8.0;
    }
    else {
      targetX = x;
      targetY = y;
      targetZ = z;
    }

    age = 0;
    // True when nextInt(5) gives 1 to 4, so the item drops 4 times in 5.
    spawnsChild = rand.nextInt(5) > 0;
  }

  @Override
  protected void entityInit() {}

  @Override
  public void readEntityFromNBT(CompoundTag tag) {}

  @Override
  public void onUpdate() {
    lastTickPosX = posX;
    lastTickPosY = posY;
    lastTickPosZ = posZ;
    super.onUpdate();
    posX += motionX;
    posY += motionY;
    posZ += motionZ;
    float moveHorizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
    rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
    rotationPitch = (float)(MathHelper.atan2(motionY, moveHorizontal) * 180.0 / 3.141592653589793);

    // Shifts the previous angles by whole turns so the difference falls in [-180, 180); prev 170
    // with new -170 becomes prev -190, and the 20% blend then gives -186.
    while (rotationPitch - prevRotationPitch < -180.0F) {
      prevRotationPitch -= 360.0F;
    }

    while (rotationPitch - prevRotationPitch >= 180.0F) {
      prevRotationPitch += 360.0F;
    }

    while (rotationYaw - prevRotationYaw < -180.0F) {
      prevRotationYaw -= 360.0F;
    }

    while (rotationYaw - prevRotationYaw >= 180.0F) {
      prevRotationYaw += 360.0F;
    }

    rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
    rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

    if (!world.isRemote) {
      double distanceX = targetX - posX;
      double distanceZ = targetZ - posZ;
      float horizontalRadius = (float)Math.sqrt(distanceX * distanceX + distanceZ * distanceZ);
      float orbitAngle = (float)MathHelper.atan2(distanceZ, distanceX);
      // Horizontal speed creeps toward the remaining distance by 0.25% per tick; within 1 block,
      // horizontal and vertical speed are cut to 80%.
      double radialDistance = moveHorizontal + (horizontalRadius - moveHorizontal) * 0.0025;

      if (horizontalRadius < 1.0F) {
        radialDistance *= 0.8;
        motionY *= 0.8;
      }

      motionX = Math.cos(orbitAngle) * radialDistance;
      motionZ = Math.sin(orbitAngle) * radialDistance;

      if (posY < targetY) {
        // Vertical velocity eases 1.5% per tick toward +1 below the target height and toward -1 at
        // or above it.
        motionY += (1.0 - motionY) * 0.014999999664723873;
      }
      else {
        motionY += (-1.0 - motionY) * 0.014999999664723873;
      }
    }

    float space = 0.25F;

    if (isInWater()) {
      for (int i = 0; i < 4; ++i) {
        // Particles spawn a quarter of the motion behind the eye.
        world.spawnParticle(ParticleType.WATER_BUBBLE, posX - motionX * space, posY - motionY * space, posZ - motionZ * space, motionX, motionY, motionZ, new int[0]);
      }
    }
    else {
      world.spawnParticle(ParticleType.POOF, posX - motionX * space + rand.nextDouble() * 0.6 - 0.3, posY - motionY * space - 0.5, posZ - motionZ * space + rand.nextDouble() * 0.6 - 0.3, motionX, motionY, motionZ, new int[0]);
    }

    if (!world.isRemote) {
      setPosition(posX, posY, posZ);
      ++age;

      // The eye lives 81 server ticks after setTarget resets age.
      if (age > 80 && !world.isRemote) {
        setDead();
        if (spawnsChild) {
          world.spawnEntityInWorld(new ItemEntity(world, posX, posY, posZ, new ItemStack(ItemRegistry.ENDER_EYE)));
        }
        else {
          world.playAuxSFX(2003, new BlockPos(this), 0);
        }
      }
    }
  }

  @Override
  public void writeEntityToNBT(CompoundTag tag) {}

  public EnderEyeEntity(World world) {
    super(world);
    setSize(0.25F, 0.25F);
  }

  @Override
  public int getBrightnessForRender(float tick) {
    return 15728880;
  }

  @Override
  public boolean canBeAttacked2() {
    return false;
  }

  @Override
  public void setVelocity(double motionX, double motionY, double motionZ) {
    this.motionX = motionX;
    this.motionY = motionY;
    this.motionZ = motionZ;
    
    // Rotation is derived from velocity only while both previous angles are still zero, normally
    // on the first call.
    if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
      float motionHorizontal = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
      prevRotationYaw = rotationYaw = (float)(MathHelper.atan2(motionX, motionZ) * 180.0 / 3.141592653589793);
      prevRotationPitch = rotationPitch = (float)(MathHelper.atan2(motionY, motionHorizontal) * 180.0 / 3.141592653589793);
    }
  }

  @Override
  public boolean isInRangeToRenderDist(double distance) {
    double averageEdge = getEntityBoundingBox().getAverageEdgeLength() * 4.0;

    if (Double.isNaN(averageEdge)) {
      averageEdge = 4.0;
    }

    // Compares distance with the square of edge*4*64; 0.25 edges give 64, so the bound is 4096,
    // which treats distance as a squared value.
    averageEdge *= 64.0;
    
    return distance < averageEdge * averageEdge;
  }

  public EnderEyeEntity(World world, double x, double y, double z) {
    super(world);
    age = 0;
    setSize(0.25F, 0.25F);
    setPosition(x, y, z);
  }
}
