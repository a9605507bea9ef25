/*
 * A thrown potion whose single ItemStack decides its effects; it flies with gravity 0.05, speed
 * 0.5 and a -20 pitch offset. On a server-side hit it applies each effect to living entities
 * within 4 blocks, weakened by distance, then plays event 2002 carrying the damage value and
 * removes itself. The stack is saved as a full compound, and loading falls back to a plain int
 * damage value.
 */
package unnamed;

import java.util.List;

public class ThrownSplashPotion extends ThrowableEntity {
    /**
     * Null only after the world-only constructor; getPotionDamage and setPotionDamage create a
     * damage-0 potion on demand.
     */
    private ItemStack potionItem;

    public ThrownSplashPotion(World world) {
        super(world);
    }

    public ThrownSplashPotion(World world, AbstractLivingEntity thrower, int potionDamage) {
        // The int overloads wrap the damage value in a one-item potion stack.
        this(world, thrower, new ItemStack(ItemRegistry.potion, 1, potionDamage));
    }

    public ThrownSplashPotion(World world, AbstractLivingEntity thrower, ItemStack itemstack) {
        super(world, thrower);
        potionItem = itemstack;
    }

    public ThrownSplashPotion(World world, double x, double y, double z, int potionDamage) {
        this(world, x, y, z, new ItemStack(ItemRegistry.potion, 1, potionDamage));
    }

    public ThrownSplashPotion(World world, double x, double y, double z, ItemStack itemstack) {
        super(world, x, y, z);
        potionItem = itemstack;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getVelocity() {
        return 0.5F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    public int getPotionDamage() {
        if (potionItem == null) {
            potionItem = new ItemStack(ItemRegistry.potion, 1, 0);
        }

        return potionItem.getDamage();
    }

    public void setPotionDamage(int damage) {
        if (potionItem == null) {
            potionItem = new ItemStack(ItemRegistry.potion, 1, 0);
        }

        potionItem.setDamage(damage);
    }

    @Override
    protected void onHit(BlockTarget movingobjectposition) {
        if (!world.isRemote) {
            List list = ItemRegistry.potion.getEffects(potionItem);
            // With no effects the area step is skipped, but the event and removal below still
            // happen.
            if (list != null && !list.isEmpty()) {
                // The box reaches 4 blocks sideways and 2 vertically; the 16 check then keeps only
                // entities within 4 blocks in a straight line.
                BoundingBox axisalignedbb = getBoundingBox().inflate((double) 4.0F, 2.0, (double) 4.0F);
                List list1 = world.getEntitiesWithinAABB(AbstractLivingEntity.class, axisalignedbb);
                if (!list1.isEmpty()) {
                    for (final AbstractLivingEntity entityliving : (List<AbstractLivingEntity>) list1) {
                        double d0 = getDistanceSqToEntity(entityliving);
                        if (d0 < (double) 16.0F) {
                            // effect strength falls off with distance; the entity hit directly gets full strength
                            double d = (double) 1.0F - Math.sqrt(d0) / (double) 4.0F;
                            if (entityliving == movingobjectposition.entity) {
                                d = (double) 1.0F;
                            }

                            for (final Object o : list) {
                                MobEffectInstance effect = (MobEffectInstance) o;
                                int effectId = effect.getEffectId();
                                // Instant effects receive the distance factor as their strength
                                // argument instead of a scaled duration.
                                if (MobEffect.effectsById[effectId].isInstant()) {
                                    MobEffect.effectsById[effectId].applyInstantEffect(this, getOwner(), entityliving, effect.getAmplifier(), d);
                                } else {
                                    // Duration is scaled and rounded; a 3600-tick effect at 2
                                    // blocks (d = 0.5) becomes 1800. Results of 20 ticks or fewer
                                    // are dropped.
                                    int i = (int) (d * (double) effect.getDuration() + (double) 0.5F);
                                    if (i > 20) {
                                        entityliving.addPotionEffect(new MobEffectInstance(effectId, i, effect.getAmplifier()));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            world.playEvent(2002, new BlockPos(this), getPotionDamage());
            setDead();
        }
    }

    @Override
    public void readEntityFromNBT(final CompoundTag nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        // The compound form is preferred. Otherwise the int form goes through setPotionDamage,
        // which always leaves a stack, so only a null from fromTag reaches the check below.
        if (nbttagcompound.hasKeyOfType(KeyTableQ.strings[0x166b & 0x2061], 10)) {
            potionItem = ItemStack.fromTag(nbttagcompound.getCompound(KeyTableQ.strings[0x479 & 0x6865]));
        } else {
            setPotionDamage(nbttagcompound.getInt(KeyTableQ.strings[~0x2d0c & 0x62]));
        }

        if (potionItem == null) {
            setDead();
        }

    }

    @Override
    public void writeEntityToNBT(final CompoundTag nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        // With no stack nothing is written, and a later load takes the int branch.
        if (potionItem != null) {
            nbttagcompound.setTag(KeyTableQ.strings[0x24e5 & ~0x759e], potionItem.save(new CompoundTag()));
        }

    }
}
