/*
 * A fire-immune hostile mob that fights with a blaze attack goal, wanders, looks at players, and
 * targets whoever hurt it or the nearest player. Each AI update it may pick a new preferred hover
 * height and rises toward a target whose eyes are above that height. onUpdateAttack slows its fall
 * and makes client-side smoke and sounds. The powered flag in data watcher slot 16 also serves as
 * its burning state.
 */
package unnamed;

public class PoweredCreature extends AbstractHostileMob
{
	private float hoverHeight;
	private int hoverTimer;

	public PoweredCreature(World par1World)
	{
		super(par1World);
		this.hoverHeight = 0.5F;
		this.fireImmune = true;
		this.experienceValue = 10;
		this.tasks.addTask(4, new BlazeAttackGoal(this));
		this.tasks.addTask(5, new RandomPosWanderGoal(this, 1.0D));
		this.tasks.addTask(7, new RandomWalkGoal(this, 1.0D));
		this.tasks.addTask(8, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
		this.tasks.addTask(8, new LookIdleGoal(this));
		this.targetTasks.addTask(1, new HurtByTargetGoal(this, true));
		this.targetTasks.addTask(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
	}

	@Override
	protected String getLivingSound()
	{
		return ConstantStrings.strings[0x4bbb & 0x15f7];
	}

	@Override
	protected String getDeathSound()
	{
		return ConstantStrings.strings[~0x7a4a & 0x79b7];
	}

	@Override
	protected String getHurtSound()
	{
		return ConstantStrings.strings[~0x6a03 & 0x69b4];
	}

	@Override
	protected void registerAttributes()
	{
		super.registerAttributes();
		this.getEntityAttribute(AttributeNbt.ATTACK_DAMAGE).setBaseValue(6.0D);
		this.getEntityAttribute(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
		this.getEntityAttribute(AttributeNbt.FOLLOW_RANGE).setBaseValue(48.0D);
	}

	@Override
	protected void updateAITasks()
	{
		// Any liquid deals 1 drowning damage per AI update.
		if (this.isInLiquid())
		{
			this.attackEntityFrom(DamageSource.DROWN_SOURCE, 1.0F);
		}

		this.hoverTimer -= 1;

		// Every 100 updates a new hover offset is drawn as 0.5 plus a Gaussian times 3, so about
		// two thirds of draws fall between -2.5 and 3.5.
		if (this.hoverTimer <= 0)
		{
			this.hoverTimer = 100;
			this.hoverHeight = 0.5F + (float)this.rand.nextGaussian() * 3.0F;
		}

		AbstractLivingEntity target = this.getAttackTarget();

		if (target != null && target.posY + target.getEyeHeight() > this.posY + this.getEyeHeight() + this.hoverHeight)
		{
			// Eases vertical speed 30% of the way toward 0.3 each update: 0 becomes 0.09, then
			// 0.153.
			this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
			this.isAirBorne = true;
		}

		super.updateAITasks();
	}

	@Override
	public float getBrightness(float partialTicks)
	{
		return 1.0F;
	}

	@Override
	protected boolean canSpawnInBlock()
	{
		return true;
	}

	/**
	 * An empty body, so the inherited heading-based movement does not run for this mob.
	 */
	@Override
	public void moveEntityWithHeading(float xDiff, float yDiff) {}

	@Override
	protected Block getDropItem()
	{
		return ItemRegistry.CREATURE_DROP;
	}

	@Override
	protected void onDeathSpawn(boolean recentlyHit, int looting)
	{
		if (recentlyHit)
		{
			// Drops 0 to 1+looting items (0 to 3 with looting 2), and nothing unless the kill was
			// a recent hit.
			int count = this.rand.nextInt(2 + looting);

			for (int i = 0; i < count; ++i)
			{
				this.dropItem(ItemRegistry.CREATURE_DROP, 1);
			}
		}
	}

	// the powered flag is bit 0 of data watcher slot 16
	public boolean isPowered()
	{
		return (this.dataWatcher.getByte(16) & 0x1) != 0;
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		this.dataWatcher.addObject(16, (byte)0);
	}

	@Override
	public int getBrightnessForRender(float partialTicks)
	{
		// 15728880 is 0xF000F0, which sets block and sky light both to 240 under the packing used
		// in ExperienceOrb.getBrightnessForRender, so the mob renders fully lit.
		return 15728880;
	}

	@Override
	public void onUpdateAttack()
	{
		// While airborne, falling speed is cut to 60% each update.
		if (!this.onGround && this.motionY < 0.0D)
		{
			this.motionY *= 0.6D;
		}

		if (this.world.isRemote)
		{
			if (this.rand.nextInt(24) == 0 && !this.isSilent())
			{
				this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, ConstantStrings.strings[0x9b6 & ~0x6e00], 1.0F + this.rand.nextFloat(), this.rand.nextFloat() * 0.7F + 0.3F, false);
			}

			for (int i = 0; i < 2; ++i)
			{
				this.world.spawnParticle(ParticleType.LARGE_SMOKE, this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, 0.0D, 0.0D, 0.0D, new int[0]);
			}
		}

		super.onUpdateAttack();
	}

	@Override
	public boolean isBurning()
	{
		// Shows as burning only while the flag set by setPowered(true) is on.
		return this.isPowered();
	}

	public void setPowered(boolean powered)
	{
		byte flags = this.dataWatcher.getByte(16);

		if (powered)
		{
			flags = (byte)(flags | 0x1);
		}
		else
		{
			// The -2 mask clears only bit 0, keeping the other bits of slot 16.
			flags &= -2;
		}

		this.dataWatcher.updateObject(16, flags);
	}
}
