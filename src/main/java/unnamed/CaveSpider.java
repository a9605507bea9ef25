/*
 * A smaller spider whose successful melee hits poison living targets, for longer on harder
 * difficulty; it returns the spawn data it is given unchanged.
 */
package unnamed;

public class CaveSpider extends SpiderEntity {

    public CaveSpider(World world) {
        super(world);
        setSize(0.7F, 0.5F);
    }

    @Override
    public SpawnData onInitialSpawn(SkyBrightness difficulty, SpawnData data) {
        return data;
    }

    @Override
    public float getEyeHeight() {
        return 0.45F;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(12.0D);
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        if (super.attackEntityAsMob(entity)) {
            if (entity instanceof AbstractLivingEntity) {
                int poisonSeconds = 0;
                // Only normal and hard difficulty poison: 7 or 15 seconds, times 20 for ticks, so
                // 140 or 300 ticks at amplifier 0; any other difficulty leaves poisonSeconds at 0
                // and skips the effect.
                if (world.getDifficulty() == Difficulty.NORMAL) {
                    poisonSeconds = 7;
                } else if (world.getDifficulty() == Difficulty.HARD) {
                    poisonSeconds = 15;
                }

                if (poisonSeconds > 0) {
                    ((AbstractLivingEntity)entity).addPotionEffect(new MobEffectInstance(MobEffect.poison.id, poisonSeconds * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
