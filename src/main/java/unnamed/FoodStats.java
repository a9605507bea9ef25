package unnamed;

/**
 * A player's hunger: food level and saturation up to 20, and exhaustion that uses them up. A full
 * bar heals, an empty one starves.
 */
public class FoodStats {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int foodTimer;

    public void addStats(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
    }

    /** Every 4 exhaustion costs a point of saturation, or of food once saturation is gone. */
    public void update(PlayerEntity player) {
        Difficulty difficulty = player.world.getDifficulty();
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else if (difficulty != Difficulty.PEACEFUL) {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        if (player.world.getGameRules().getBoolean(StringTable.strings[300]) && this.foodLevel >= 18 && player.getHealth() > 0.0F && player.getHealth() < player.getMaxHealth()) {
            ++this.foodTimer;
            if (this.foodTimer >= 80) {
                player.heal(1.0F);
                this.addExhaustion(3.0F);
                this.foodTimer = 0;
            }
        } else if (this.foodLevel <= 0) {
            ++this.foodTimer;
            if (this.foodTimer >= 80) {
                if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) {
                    // STARVATION holds the starve key.
                    player.attackEntityFrom(DamageSource.STARVATION, 1.0F);
                }
                this.foodTimer = 0;
            }
        } else {
            this.foodTimer = 0;
        }
    }

    public void readNbt(CompoundTag tag) {
        if (tag.hasTagOfType("foodLevel", 99)) {
            this.foodLevel = tag.getInt("foodLevel");
            this.foodTimer = tag.getInt("foodTickTimer");
            this.saturationLevel = tag.getFloat("foodSaturationLevel");
            this.exhaustionLevel = tag.getFloat("foodExhaustionLevel");
        }
    }

    public void writeNbt(CompoundTag tag) {
        tag.putInt("foodLevel", this.foodLevel);
        tag.putInt("foodTickTimer", this.foodTimer);
        tag.putFloat("foodSaturationLevel", this.saturationLevel);
        tag.putFloat("foodExhaustionLevel", this.exhaustionLevel);
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public boolean needsFood() {
        return this.foodLevel < 20;
    }

    public void addExhaustion(float amount) {
        this.exhaustionLevel = Math.min(this.exhaustionLevel + amount, 40.0F);
    }

    public float getSaturationLevel() {
        return this.saturationLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setFoodSaturationLevel(float saturation) {
        this.saturationLevel = saturation;
    }
}
