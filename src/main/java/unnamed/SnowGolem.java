/*
 * Ranged mob that throws ThrownSnowball projectiles at targets found by a nearest-target goal
 * filtered through Raidable.RAIDABLE_SELECTOR. On each server attack update, it takes damage in
 * water or where the biome temperature is above 1.0. In the same update, it tries to place a snow
 * layer at four points around its feet where the block is empty, the temperature is low enough and
 * snow can be placed. Its drops are arrows.
 */
package unnamed;

public class SnowGolem extends AbstractFlyingMob implements AttackCallback {
    @Override
    public float getEyeHeight() {
        return 1.7F;
    }
    
    @Override
    protected Block getDropItem() {
        return ItemRegistry.ARROW;
    }

    @Override
    public void onAttack(AbstractLivingEntity target,
            float distanceFactor) {
        ThrownSnowball projectile = new ThrownSnowball(this.world, this);
        // Aims at a point 1.1 below the target's eye level. The upward component gains 0.2 per
        // block of horizontal distance, so a target 10 blocks away adds 2.0 to lift the arc. The
        // projectile is launched with velocity 1.6 and inaccuracy 12.
        double d1 = target.posY + target.getEyeHeight() - 1.100000023841858D;
        double d2 = target.posX - this.posX;
        double d3 = d1 - projectile.posY;
        double d4 = target.posZ - this.posZ;
        float f1 = MathHelper.sqrt(d2 * d2 + d4 * d4);
        projectile.setThrowableHeading(d2, d3 + f1 * 0.2F, d4,
                1.6F, 12.0F);
        // Pitch is 1 divided by a value from 0.8 to 1.2, which gives roughly 0.83 to 1.25.
        playSound(Strings3.strings[0x6175 & 0x1d75], 1.0F,
                1.0F / (getRandom().nextFloat() * 0.4F + 0.8F));
        world.spawnEntity(projectile);
    }

    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        // Drops 0 to 15 arrows; neither recentlyHit nor looting affects the count.
        int i = this.rand.nextInt(16);
        for (int j = 0; j < i; j++) {
            dropItem(ItemRegistry.ARROW, 1);
        }
    }
    
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        // Sets the base value of fastSpeedAttr to 4.0 and movement speed to about 0.2.
        this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(4.0D);
        this.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.20000000298023224D);
    }
    
    public SnowGolem(World world) {
        super(world);
        setSize(0.7F, 1.9F);
        ((GroundPathNavigator) getNavigator())
                .setAvoidPortals(true);

        this.goalSelector.addGoal(1, new RangedAttackGoal(this,
                1.25D, 20, 10.0F));
        goalSelector.addGoal(2, new RandomWalkGoal(this, 1.0D));
        goalSelector.addGoal(3,
                new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
        goalSelector.addGoal(4,
                new LookIdleGoal(this));

        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this,
                Creature.class, 10, true, false, Raidable.RAIDABLE_SELECTOR));
    }
    
    @Override
    public void onUpdateAttack() {
        super.onUpdateAttack();
        if (!this.world.isRemote) {
            int i = MathHelper.floor(this.posX);
            int j = MathHelper.floor(this.posY);
            int k = MathHelper.floor(this.posZ);
            if (this.isInWater()) {
                // Takes 1 point of damage on every server attack update while in water.
                attackEntityFrom(DamageSource.DROWN_SOURCE, 1.0F);
            }
            // Temperature is sampled at the golem's own block, using the biome of its column.
            if (this.world.getBiome(new BlockPos(i, 0, k)).getTemperatureAt(new BlockPos(i, j, k)) > 1.0F) {
                attackEntityFrom(DamageSource.LAVA, 1.0F);
            }
            // For m from 0 to 3, both m % 2 * 2 - 1 and m / 2 % 2 * 2 - 1 give -1 or +1. The four
            // points are therefore the corners at ±0.25 in x and z: m=0 gives (-0.25, -0.25) and
            // m=3 gives (+0.25, +0.25).
            for (int m = 0; m < 4; m++) {
                i = MathHelper.floor(this.posX + (m % 2 * 2 - 1) * 0.25F);
                j = MathHelper.floor(this.posY);
                k = MathHelper.floor(this.posZ + (m / 2 % 2 * 2 - 1) * 0.25F);
                BlockPos pos = new BlockPos(i, j, k);
                // Snow is placed only where the block material is empty, the temperature at that
                // block is below 0.8, and canPlaceBlockAt accepts the spot.
                if ((this.world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY)
                        && (this.world.getBiome(
                                new BlockPos(i, 0, k)).getTemperatureAt(pos) < 0.8F)
                        && (Blocks.SNOW_LAYER.canPlaceBlockAt(this.world,
                                pos))) {
                    this.world.setBlockState(pos,
                            Blocks.SNOW_LAYER.getDefaultState());
                }
            }
        }
    }
}
