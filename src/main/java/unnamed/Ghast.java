/*
 * Large flying mob. It wanders through RandomFlyGoal, which feeds GhastMoveControl through
 * setMoveTo, and it faces and shoots its target through FaceTargetGoal and ShootFireballGoal.
 * Synced byte 16 carries the firing state that ShootFireballGoal sets and isFiring reads.
 * explosionPower is saved, loaded and copied into each fireball, and the mob removes itself on the
 * server in peaceful difficulty.
 */
package unnamed;

public class Ghast extends FluidMovingCreature implements Raidable {
    private int explosionPower = 1;
    
	@Override
	protected void registerAttributes() {
		super.registerAttributes();
        getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(10D);
        getAttribute(AttributeNbt.followRange).setBaseValue(100D);
    }
	
	@Override
	protected void dropDeathLoot(boolean recentlyHit, int lootingLevel) {
		// Drops 0 or 1 tear plus 0..looting more, then 0 to 2 gunpowder plus 0..looting more. For
		// example, looting 2 gives 0 to 3 tears.
		int i = random.nextInt(2) + random.nextInt(1 + lootingLevel);
        int j;
        for (j = 0; j < i; ++j) {
            dropItem(Items.ghastTear, 1);
        }
        i = random.nextInt(3) + random.nextInt(1 + lootingLevel);
        for (j = 0; j < i; ++j) {
            dropItem(Items.gunpowder, 1);
        }
	}
	
	@Override
	protected float getSoundVolume() {
        return 10F;
    }
	
	@Override
    public float getEyeHeight() {
    	return 2.6F;
    }
	
	@Override
	public boolean canSpawnHere() {
		// && short-circuits, so the 1-in-20 roll gates both the inherited check and the difficulty
		// check.
		return random.nextInt(20) == 0 && super.canSpawnHere() && world.getDifficulty() != Difficulty.PEACEFUL;
	}
	
	@Override
    protected String getHurtSound()
    {
        return KeyTableR.strings[0x1bf & 0x219f];
    }
	
	@Override
	public void onUpdate() {
		super.onUpdate();
		// Removal happens only on the server side, on every update while the difficulty is
		// peaceful.
		if (!world.isRemote && world.getDifficulty() == Difficulty.PEACEFUL) {
			setDead();
		}
	}
	
	@Override
    public void writeSaveData(CompoundTag tag)
    {
        super.writeSaveData(tag);
        tag.setInteger(StringTable5.strings[0x4272 & ~0x5d9d], this.explosionPower);
    }
	
	@Override
    protected String getLivingSound()
    {
        return KeyTableR.strings[0x639e & 0x1ff];
    }
	
	@Override
    protected Block getLootTable() {
        return Items.gunpowder;
    }
	
	public void setFiring(boolean firing)
    {
        dataWatcher.updateObject(16, (byte)(firing ? 1 : 0));
    }
	
	public int getExplosionPower() {
        return this.explosionPower;
    }

	@Override
	public int getMaxSpawnedInChunk() {
		return 1;
	}
	
	@Override
	protected void defineSynchedData() {
		super.defineSynchedData();
        dataWatcher.addObject(16, Byte.valueOf((byte)0));
	}
	
	public boolean isFiring() {
        return this.dataWatcher.getByte(16) != 0;
    }
	
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (isInvulnerableTo(source)) {
            return false;
        }
		// When the damage type matches this table entry and the source is a player, the mob takes
		// 1000 damage, the player gets an achievement, and the method returns true whatever the
		// inherited call returned. Any other source is handled normally.
		if (StringTableE.strings[~0x72d4 & 0x410b].equals(source.getDamageType())) {
			if (source.getEntity() instanceof PlayerEntity) {
				super.attackEntityFrom(source, 1000.0F);
				((PlayerEntity) source.getEntity()).triggerAchievement(Achievements.achievementColNeg4Row8);
				return true;
			}	
		}
		return super.attackEntityFrom(source, amount);
	}
	
	@Override
    public void readSaveData(CompoundTag tag)
    {
        super.readSaveData(tag);
        // Without the key, explosionPower keeps its default of 1.
        if (tag.hasKey(StringTable5.strings[0x4272 & 0x2e3], 99))
        {
            this.explosionPower = tag.getInteger(StringTable5.strings[0x1262 & 0x4f62]);
        }
    }
	
	@Override
	protected String getDeathSound() {
		return KeyTableR.strings[~0x1e1f & 0x5a6];
	}
	
	public Ghast(World worldIn) {
		super(worldIn);
		setBodySize(4.0F, 4.0F);
		fireImmune = true;
		experienceValue = 5;
		moveHelper = new GhastMoveControl(this);
		goalSelector.addGoal(5, new RandomFlyGoal(this));
		goalSelector.addGoal(7, new FaceTargetGoal(this));
		goalSelector.addGoal(7, new ShootFireballGoal(this));
		targetSelector.addGoal(1, new FindNearestPlayerGoal(this));
	}
}
