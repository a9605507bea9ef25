/*
 * Small mob that removes itself on the server after 2400 counted ticks unless persistent, and
 * shows portal particles on the client each tick. despawnTimer and charged are written to and read
 * from save tags, so the countdown carries across reloads; charged is otherwise only set and read
 * through its accessors. Its goals chase and look at players, and it targets whoever hurt it, then
 * the nearest player.
 */
package unnamed;

public class Wisp extends AbstractHostileMob {

	private int despawnTimer = 0;
	private boolean charged = false;
	
    @Override
    public void onUpdateAttack()
    {
        super.onUpdateAttack();

        if (world.isRemote)
        {
            for (int i = 0; i < 2; ++i)
            {
                // Two particles per tick appear inside the body box, with random sideways velocity
                // and a downward vertical velocity.
                world.spawnParticle(ParticleType.PORTAL, posX + (random.nextDouble() - 0.5D) * width, posY + random.nextDouble() * height, posZ + (random.nextDouble() - 0.5D) * width, (random.nextDouble() - 0.5D) * 2.0D, -random.nextDouble(), (random.nextDouble() - 0.5D) * 2.0D, new int[0]);
            }
        }
        else
        {
            // The timer advances only while not persistent, but the removal check runs regardless,
            // so a timer already at 2400 still triggers removal.
            if (!isPersistent())
            {
                ++despawnTimer;
            }

            if (despawnTimer >= 2400)
            {
                setDead();
            }
        }
    }
    
    @Override
    public void readSaveData(CompoundTag tag)
    {
        super.readSaveData(tag);
        this.despawnTimer = tag.getInteger(StringTable5.strings[0x439f & 0x2387]);
        this.charged = tag.getBoolean(StringTable5.strings[~0x7867 & 0x13ac]);
    }
    
    @Override
    protected String getDeathSound() {
        return StringTable5.strings[0x4b95 & 0x13c5];
    }

    @Override
    protected void playStepSound(BlockPos pos, Block2 block) {
    	// Every step plays the same sound at volume 0.15, whatever the block.
    	playSound(StringTable5.strings[~0x7469 & 0x27a7], 0.15F, 1.0F);
    }
    
    public Wisp(World worldIn) {
        super(worldIn);
        this.experienceValue = 3;
        this.setBodySize(0.4F, 0.3F);
        this.goalSelector.addGoal(1, new SwimGoal(this));
        this.goalSelector.addGoal(2, new ApproachGoal(this, PlayerEntity.class, 1.0D, false));
        this.goalSelector.addGoal(3, new RandomWalkGoal(this, 1.0D));
        this.goalSelector.addGoal(7, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(8, new LookIdleGoal(this));
        // Retaliation against an attacker is added at 1, and the nearest-player search at 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
    }
    
    public void setCharged(boolean charge) {
        charged = charge;
    }
    
    @Override
    protected String getLivingSound()
    {
        return StringTable5.strings[~0x3878 & 0x23a3];
    }
    
    @Override
    public void writeSaveData(CompoundTag tag)
    {
        super.writeSaveData(tag);
        tag.setInteger(StringTable5.strings[0x1397 & ~0x3c78], this.despawnTimer);
        tag.setBoolean(StringTable5.strings[0x638c & ~0x7c04], this.charged);
    }
    
    @Override
    protected boolean canTriggerWalking() {
    	return false;
    }
    
    @Override
    protected void registerAttributes() {
    	super.registerAttributes();
        getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(8.0D);
        getAttribute(AttributeNbt.movementSpeed).setBaseValue(0.25D);
        getAttribute(AttributeNbt.attackDamage).setBaseValue(2.0D);
    }
    
    @Override
    public void onUpdate() {
    	// Copies rotationYaw into renderYawOffset before the inherited update, so the body keeps
    	// the entity's facing.
    	renderYawOffset = rotationYaw;
    	super.onUpdate();
    }
    
    @Override
    public boolean canSpawnHere()
    {
        // The inherited checks come first; the player search runs only if they pass.
        if (super.canSpawnHere()) {
			// no player may be within 5 blocks
			return world.getClosestPlayer(this, 5.0D) == null;
		}
        return false;
    }
    
    @Override
    protected boolean canSpawnInBlock() {
        return true;
    }
    
    @Override
    public float getEyeHeight() {
        return 0.1F;
    }
    
    public boolean isCharged() {
        return charged;
    }
	
    @Override
	public CreatureAttribute getMobType() {
		return CreatureAttribute.ARTHROPOD;
	}
    
    @Override
    protected Block getLootTable() {
    	// Returns null instead of a block for its loot table.
    	return null;
    }
    
    @Override
    protected String getHurtSound() {
        return StringTable5.strings[0x786 & 0xb84];
    }
}
