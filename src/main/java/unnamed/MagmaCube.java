/*
 * A Slime variant that never reports burning, always reports full brightness and is immune to
 * fire. Its jump height and armour grow with size, it deals 2 more attack damage than Slime, and
 * createChild makes its children MagmaCube instances. Spawning needs only a non-peaceful
 * difficulty, and isValidSpawnLocation requires an unobstructed, liquid-free box.
 */
package unnamed;

public class MagmaCube extends Slime {

  @Override
  protected String getJumpSound() {
    // Size above 1 picks one jump sound entry; size 1 or less picks the other.
    return this.getSize() > 1 ? StringTableE.strings[~0x1c4c & 0xb31]
        : StringTableE.strings[~0x7ccc & 0xbfa];
  }

  @Override
  protected int getAttackDamage() {
    return super.getAttackDamage() + 2;
  }

  @Override
  protected void jumpFromGround() {
    // Jump speed is 0.42 plus 0.1 per size; for example, size 4 gives 0.82.
    this.motionY = 0.42F + this.getSize() * 0.1F;
    this.isAirBorne = true;
  }

  @Override
  protected void decreaseSquish() {
    // Squish falls to 90% on each call, so 1.0 becomes 0.9 and then 0.81.
    this.targetSquish *= 0.9F;
  }

  @Override
  public boolean canSpawnHere() {
    return this.world.getDifficulty() != Difficulty.PEACEFUL;
  }

  @Override
  protected Block getLootTable() {
    return ItemRegistry.STRING;
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    this.getEntityAttribute(AttributeNbt.movementSpeedAttr)
        .setBaseValue(0.20000000298023224D);
  }

  @Override
  protected void updateSizeSmall() {
    // Upward speed is 0.22 plus 0.05 per size; for example, size 2 gives 0.32.
    this.motionY = 0.22F + this.getSize() * 0.05F;
    this.isAirBorne = true;
  }

  @Override
  public void moveEntityWithHeading(float strafe, float forward) {
  }

  /**
   * Retrieves the brightness for rendering
   */
  @Override
  public int getBrightnessForRender(float partialTicks) {
    return 15728880;
  }

  /**
   * Returns the particle type to use for this slime.
   */
  @Override
  protected ParticleType getParticleType() {
    return ParticleType.SLIME;
  }

  @Override
  protected boolean isBig() {
    return true;
  }

  @Override
  public int getTotalArmorValue() {
    // Armour is 3 per size; for example, size 4 gives 12.
    return this.getSize() * 3;
  }

  @Override
  protected boolean isLarge() {
    return true;
  }

  @Override
  public boolean isBurning() {
    return false;
  }

  /**
   * Gets how bright this entity is.
   */
  @Override
  public float getBrightness(float partialTicks) {
    return 1.0F;
  }

  /**
   * Checks if the entity's current position is a valid location to spawn this
   * entity.
   */
  @Override
  public boolean isValidSpawnLocation() {
    // Requires no overlapping entity, no colliding block boxes and no liquid inside the bounding
    // box.
    return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this)
        && this.world
        .getCollidingBoundingBoxes(this, this.getEntityBoundingBox())
        .isEmpty()
        && !this.world.isAnyLiquid(this.getEntityBoundingBox());
  }

  public MagmaCube(World world) {
    super(world);
    this.fireImmune = true;
  }

  @Override
  protected int getJumpDelay() {
    // Waits four times as long as Slime between jumps.
    return super.getJumpDelay() * 4;
  }

  @Override
  protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier) {
    Block drop = this.getLootTable();

    // Size 1 drops nothing. The base count is a random -2..1, so without looting three rolls in
    // four drop nothing; looting n adds a random 0..n on top.
    if (drop != null && this.getSize() > 1) {
      int i = this.rand.nextInt(4) - 2;

      if (lootingModifier > 0) {
        i += this.rand.nextInt(lootingModifier + 1);
      }

      for (int k = 0; k < i; ++k) {
        this.dropItem(drop, 1);
      }
    }
  }

  @Override
  protected Slime createChild() {
    return new MagmaCube(this.world);
  }
}
