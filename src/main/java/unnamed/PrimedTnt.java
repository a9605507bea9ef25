/*
 * Defines a 2x2 entity that explodes with power 6 at its position as soon as the server receives
 * any attack it is not invulnerable to, and then removes itself. Each tick it publishes fuseTime
 * to data-watcher slot 8 and advances ageCounter, which starts from a random value. When the
 * world's provider is an EndProvider, it also turns the block at its floored position into end
 * stone.
 */
package unnamed;

public class PrimedTnt extends Entity {
  public int fuseTime;
  public int ageCounter;

  @Override
  protected void entityInit() {
    dataWatcher.addObject(8, Integer.valueOf(fuseTime));
  }

  @Override
  public boolean attackEntityFrom(DamageSource source, float amount) {
    if (isEntityInvulnerable(source)) {
      return false;
    }
    else { 
      if (!isDead) {
        if (!world.isRemote) {
          // The fuse is cleared and the entity is marked dead before the explosion is created.
          fuseTime = 0;
          setDead();
            
          if (!world.isRemote) {
            world.createExplosion(null, posX, posY, posZ, 6.0F, true);
          }
        }
      }
      
      return true;
    }
  }

  public PrimedTnt(World world, double x, double y, double z) {
    this(world);
    setPosition(x, y, z);
  }

  public PrimedTnt(World world) {
    super(world);
    preventEntitySpawning = true;
    setSize(2.0F, 2.0F);
    fuseTime = 5;
    ageCounter = rand.nextInt(100000);
  }

  @Override
  protected boolean canTriggerWalking() {
    return false;
  }

  @Override
  protected void writeEntityToNBT(CompoundTag tag) {}

  @Override
  protected void readEntityFromNBT(CompoundTag tag) {}

  @Override
  public void onUpdate() {
    prevPosX = posX;
    prevPosY = posY;
    prevPosZ = posZ;
    ++ageCounter;
    dataWatcher.updateObject(8, fuseTime);
    int x = MathHelper.floor(posX);
    int y = MathHelper.floor(posY);
    int z = MathHelper.floor(posZ);

    // The block is rewritten only when it is not already end stone, so repeat ticks leave it
    // alone.
    if (world.provider instanceof EndProvider && world.getBlockState(new BlockPos(x, y, z)).getBlock() != CoreRegistry.END_STONE) {
      world.setBlockState(new BlockPos(x, y, z), CoreRegistry.END_STONE.getDefaultState());
    }
  }

  @Override
  public boolean canBeCollidedWith() {
    return true;
  }
}
