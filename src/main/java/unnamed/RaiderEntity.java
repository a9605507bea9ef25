/*
 * Hostile mob that picks a potion to use for itself when its state calls for one, and throws
 * splash potions at its target. The angry flag, kept in data-watcher slot 21, marks a potion in
 * use: onUpdateAttack equips it, adds SPEED_MODIFIER and counts potionTimer down, then applies the
 * potion's effects and clears the flag. onAttack throws only while the flag is off. Damage from
 * the mob itself is ignored, explosion damage is cut, and death drops a few random items from
 * LOOT.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class RaiderEntity extends AbstractHostileMob implements AttackCallback
{

    /**
     * Updates left before the held potion's effects apply; set from the potion's use duration.
     */
    private int potionTimer;
    private static final UUID MODIFIER_UUID = UUID.fromString(StringTable3.strings[~0x7060 & 0x3af]);
    /**
     * One modifier (amount -0.25, operation 0) shared by every instance; added when a potion
     * starts and removed when it ends.
     */
    private static final AttributeModifier SPEED_MODIFIER = (new AttributeModifier(MODIFIER_UUID, StringTable3.strings[0x1f96 & 0x23d1], -0.25D, 0)).setSaved(false);
    /**
     * Filled in the static block; stick is listed twice, so it is picked twice as often as the
     * other items.
     */
    private static final Block[] LOOT;

    public RaiderEntity(final World par1World)
    {
        super(par1World);
        setSize(0.6F, 1.95F);

        // The ranged attack and the random walk share priority 2.
        goalSelector.addGoal(1, new SwimGoal(this));
        goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0D, 60, 10.0F));
        goalSelector.addGoal(2, new RandomWalkGoal(this, 1.0D));
        goalSelector.addGoal(3, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
        goalSelector.addGoal(3, new LookIdleGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
    }

    @Override
    protected String getAmbientSound()
    {
        return null;
    }

    @Override
    public void handleStatus(final byte par1)
    {
        // status 15 is sent from onUpdateAttack to show particles around the mob
        if (par1 == 15)
        {
            // The bound rand.nextInt(35) + 10 is drawn again on every check, so the count is not
            // one draw from 10..44.
            for (int i = 0; i < rand.nextInt(35) + 10; ++i)
            {
                world.spawnParticle(ParticleType.WITCH_MAGIC, posX + rand.nextGaussian() * 0.12999999523162842D, getBoundingBox().maxY + 0.5D + rand.nextGaussian() * 0.12999999523162842D, posZ + rand.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D);
            }
        }
        else
        {
            super.handleStatus(par1);
        }
    }

    @Override
    protected void dropFewItems(final boolean par1, final int par2)
    {
        // 1 to 3 rounds. Each round picks one LOOT entry and drops it 0 to 2 times, plus up to
        // par2 more; e.g. par2 = 2 allows 0..4 drops per round.
        int j = rand.nextInt(3) + 1;

        for (int k = 0; k < j; ++k)
        {
            int l = rand.nextInt(3);
            Block item = LOOT[rand.nextInt(LOOT.length)];

            if (par2 > 0)
            {
                l += rand.nextInt(par2 + 1);
            }

            for (int i1 = 0; i1 < l; ++i1)
            {
                dropItem(item, 1);
            }
        }
    }

    @Override
    protected String getDeathSound()
    {
        return null;
    }

    @Override
    protected String getHurtSound()
    {
        return null;
    }

    @Override
    protected void registerAttributes()
    {
        super.registerAttributes();
        this.getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(26.0D);
        this.getAttribute(AttributeNbt.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    protected float getDamageReduction(final DamageSource par1DamageSource, float par2)
    {
        par2 = super.getDamageReduction(par1DamageSource, par2);

        // Damage the mob does to itself becomes 0.
        if (par1DamageSource.getEntity() == this)
        {
            par2 = 0.0F;
        }

        if (par1DamageSource.isExplosion())
        {
            // Example: 10 after the superclass step becomes 1.5.
            par2 = (float)(par2 * 0.15D);
        }

        return par2;
    }

    @Override
    public float timeToRecalcPathTarget() {
        return 1.62F;
    }

    public void setAngry(final boolean par1)
    {
        getDataWatcher().updateObject(21, (byte)(par1 ? 1 : 0));
    }

    public boolean isAngry()
    {
        return getDataWatcher().getWatchedByte(21) == 1;
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers slot 21 with 0; setAngry and isAngry need it to exist before they are called.
        getDataWatcher().addObject(21, Byte.valueOf((byte)0));
    }

    @Override
    public void onUpdateAttack()
    {
        if (!world.isRemote)
        {
            if (isAngry())
            {
                // The test runs before the decrement, so a timer of n ends on the (n+1)th angry
                // update.
                if (potionTimer-- <= 0)
                {
                    setAngry(false);
                    ItemStack itemstack = getHeldItem();
                    // The hand is emptied before the effects are read, through the local
                    // reference.
                    this.setEquipment(0, (ItemStack)null);

                    if (itemstack != null && itemstack.getItemFunction() == ItemRegistry.potion)
                    {
                        List list = ItemRegistry.potion.getEffects(itemstack);

                        if (list != null)
                        {
                            for (Object o : list)
                            {
                                MobEffectInstance potioneffect = (MobEffectInstance)o;
                                // Each effect is copied before it is added.
                                addEffect(new MobEffectInstance(potioneffect));
                            }
                        }
                    }

                    // Removes the modifier again when the potion ends.
                    getAttribute(AttributeNbt.movementSpeed).removeModifier(SPEED_MODIFIER);
                }
            }
            else
            {
                int potion = -1;

                // Each branch draws its own random number before its other conditions are tested.
                if (rand.nextFloat() < 0.15F && isInMaterial(Material.FIRE_LIKE) && !isPotionActive(MobEffect.waterBreathing))
                {
                    potion = 8237;
                }
                else if (rand.nextFloat() < 0.15F && isBurning() && !isPotionActive(MobEffect.fireResistance))
                {
                    potion = 16307;
                }
                else if (rand.nextFloat() < 0.05F && getHealth() < getMaxHealthAttr())
                {
                    potion = 16341;
                }
                else if (rand.nextFloat() < 0.25F && getAttackTarget() != null && !isPotionActive(MobEffect.speed) && getAttackTarget().getDistanceSq(this) > 121.0D)
                {
                    potion = 16274;
                }
                else if (rand.nextFloat() < 0.25F && getAttackTarget() != null && !isPotionActive(MobEffect.speed) && getAttackTarget().getDistanceSq(this) > 121.0D)
                {
                    potion = 16274;
                }

                if (potion > -1)
                {
                    // The chosen potion number goes in as the stack's third constructor argument.
                    this.setEquipment(0, new ItemStack(ItemRegistry.potion, 1, potion));
                    potionTimer = getHeldItem().getUseDuration();
                    setAngry(true);
                    AttributeInstance iattributeinstance = getAttribute(AttributeNbt.movementSpeed);
                    // Removed before it is added, so the modifier is present only once.
                    iattributeinstance.removeModifier(SPEED_MODIFIER);
                    iattributeinstance.addModifier(SPEED_MODIFIER);
                }
            }

            // A rare chance on each server update to send status 15.
            if (rand.nextFloat() < 7.5E-4F)
            {
                world.setEntityState(this, (byte)15);
            }
        }

        // Runs on both sides and whether or not a potion was handled.
        super.onUpdateAttack();
    }

    @Override
    public void onAttack(final AbstractLivingEntity par1EntityLivingBase, final float par2)
    {
        // Throws only while no potion is in use.
        if (!isAngry())
        {
            ThrownSplashPotion entitypotion = new ThrownSplashPotion(world, this, 32732);
            // Aim height: the target's y plus its timeToRecalcPathTarget, minus 1.1.
            double d0 = par1EntityLivingBase.posY + par1EntityLivingBase.timeToRecalcPathTarget() - 1.100000023841858D;
            entitypotion.rotationPitch -= -20.0F;
            // The horizontal aim leads the target by one tick of its motion.
            double d1 = par1EntityLivingBase.posX + par1EntityLivingBase.motionX - posX;
            double d2 = d0 - posY;
            double d3 = par1EntityLivingBase.posZ + par1EntityLivingBase.motionZ - posZ;
            float f1 = MathHelper.sqrt(d1 * d1 + d3 * d3);

            // Distance is checked first, then target health, then a 25% roll at close range; if
            // none applies, the potion set in the constructor is kept.
            if (f1 >= 8.0F && !par1EntityLivingBase.isPotionActive(MobEffect.slowness))
            {
                entitypotion.setPotionDamage(32698);
            }
            else if (par1EntityLivingBase.getHealth() >= 8.0F && !par1EntityLivingBase.isPotionActive(MobEffect.poison))
            {
                entitypotion.setPotionDamage(32660);
            }
            else if (f1 <= 3.0F && !par1EntityLivingBase.isPotionActive(MobEffect.weakness) && rand.nextFloat() < 0.25F)
            {
                entitypotion.setPotionDamage(32696);
            }

            // Adds 0.2 per block of horizontal distance to the vertical aim to arc the throw, e.g.
            // 6 blocks adds 1.2; speed 0.75, spread 8.
            entitypotion.setThrowableHeading(d1, d2 + f1 * 0.2F, d3, 0.75F, 8.0F);
            world.spawnEntity(entitypotion);
        }
    }

    static
    {
        LOOT = (new Block[] { ItemRegistry.glowstoneDust, ItemRegistry.sugar, ItemRegistry.redstone, ItemRegistry.spiderEye, ItemRegistry.glassBottle, ItemRegistry.gunpowder, ItemRegistry.stick, ItemRegistry.stick});
    }
}
