/*
 * A three-headed boss mob. Its AI, flight and damage handling run through updateAITasks,
 * onUpdateAttack and attackEntityFrom. The three head targets and the invulnerability timer sit in
 * data-watcher slots 17 to 20. Side-head angles, cooldowns and attack counters are per-instance
 * arrays. beginSpawnSequence starts a countdown during which updateAITasks only heals and finally
 * explodes. After that, the side heads pick targets and fire skulls through launchSkull, the
 * middle head follows the AI attack target, and accepted damage arms a delayed block-breaking
 * pass.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class WitherBoss extends AbstractHostileMob implements HasHealth, AttackCallback {
	/** Predicate for the mobs the wither boss targets. */
	private static final Predicate<Entity> livingTargetPredicate = new LivingNonUndeadPredicate();

	/** The pitch of the two side heads. */
	private final float[] headPitch = new float[2];
	/**
	 * Side-head pitch from before this tick's turn; onUpdateAttack copies headPitch here first.
	 */
	private final float[] prevHeadPitch;
	/** The yaw of the two side heads. */
	private final float[] headYaw = new float[2];
	/**
	 * Side-head yaw from before this tick's turn; onUpdateAttack copies headYaw here first.
	 */
	private final float[] prevHeadYaw;

	/** Counts down after the wither is hurt; when it reaches zero nearby blocks are broken. */
	private int blockBreakTimer;

	/**
	 * Tick cooldowns that determine when a head should fire a decision to shoot
	 * something.
	 */
	private final int[] skullCooldowns;

	/**
	 * Per side head, counts cooldown rounds on normal or hard difficulty. A round that sees a
	 * count above 15 fires a charged skull at a random point and resets it. An aimed shot also
	 * resets it, and each accepted hit adds 3.
	 */
	private final int[] attackCounters;

	public WitherBoss(World worldIn) {
		super(worldIn);
		this.prevHeadPitch = new float[2];
		this.prevHeadYaw = new float[2];
		this.skullCooldowns = new int[2];
		this.attackCounters = new int[2];
		this.setHealth(this.getMaxHealth());
		this.setSize(0.9F, 3.5F);
		this.fireImmune = true;
		((GroundPathNavigator) this.getNavigator()).setCanPassDoors(true);
		this.tasks.addTask(0, new SwimGoal(this));
		this.tasks.addTask(2, new RangedAttackGoal(this, 1.0D, 40, 20.0F));
		this.tasks.addTask(5, new RandomWalkGoal(this, 1.0D));
		this.tasks.addTask(6, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
		this.tasks.addTask(7, new LookIdleGoal(this));
		this.targetTasks.addTask(1, new HurtByTargetGoal(this, false));
		// Targets only living, non-undead creatures, through the shared predicate.
		this.targetTasks.addTask(2,
				new NearestAttackableTargetGoal(this, Creature.class, 0, false, false, livingTargetPredicate));
		this.experienceValue = 50;
	}

	@Override
	public void addPotionEffect(MobEffectInstance effect) {
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slots 17, 18 and 19 hold the target entity id of heads 0, 1 and 2, where 0 means none.
		// Slot 20 holds the invulnerability timer.
		this.dataWatcher.addObject(17, Integer.valueOf(0));
		this.dataWatcher.addObject(18, Integer.valueOf(0));
		this.dataWatcher.addObject(19, Integer.valueOf(0));
		this.dataWatcher.addObject(20, Integer.valueOf(0));
	}

	/**
	 * X coordinate of the given head. Index 0 is the middle head, 1 and 2 are the
	 * side heads.
	 */
	private double getHeadX(int head) {
		// Head 0 sits on the body axis. Heads 1 and 2 sit 1.3 blocks out, 180 degrees apart around
		// renderYawOffset. With renderYawOffset 0, head 1 is at posX + 1.3 and head 2 at posX -
		// 1.3.
		if (head <= 0) {
			return this.posX;
		} else {
			float angle = (this.renderYawOffset + 180 * (head - 1)) / 180.0F * (float) Math.PI;
			float offset = MathHelper.cos(angle);
			return this.posX + offset * 1.3D;
		}
	}

	/**
	 * Y coordinate of the given head. Index 0 is the middle head, 1 and 2 are the
	 * side heads.
	 */
	private double getHeadY(int head) {
		// The middle head sits 3.0 above posY, the side heads 2.2.
		return head <= 0 ? this.posY + 3.0D : this.posY + 2.2D;
	}

	/**
	 * Z coordinate of the given head. Index 0 is the middle head, 1 and 2 are the
	 * side heads.
	 */
	private double getHeadZ(int head) {
		if (head <= 0) {
			return this.posZ;
		} else {
			float angle = (this.renderYawOffset + 180 * (head - 1)) / 180.0F * (float) Math.PI;
			float offset = MathHelper.sin(angle);
			return this.posZ + offset * 1.3D;
		}
	}

	private float rotateTowards(float current, float target, float maxStep) {
		// Wrapping takes the short way round. From 170 toward -170, the raw difference -340
		// becomes 20; clamped by a maxStep of 10, the result is 180.
		float delta = MathHelper.wrapAngleTo180(target - current);

		if (delta > maxStep) {
			delta = maxStep;
		}

		if (delta < -maxStep) {
			delta = -maxStep;
		}

		return current + delta;
	}

	/**
	 * Counts down the spawn sequence; afterwards picks head targets, fires skulls
	 * and breaks blocks after being hurt.
	 */
	@Override
	protected void updateAITasks() {
		// While the spawn countdown runs, the normal AI is skipped entirely.
		if (this.getInvulTimer() > 0) {
			int invulTimer = this.getInvulTimer() - 1;

			if (invulTimer <= 0) {
				// On the last countdown tick, a strength-7 explosion goes off at eye height, with
				// its final flag taken from a game rule.
				this.world.createExplosion(this, this.posX, this.posY + this.getEyeHeight(), this.posZ, 7.0F, false,
						this.world.getWorldInfo().getGameRuleBooleanValue(RuleStrings.strings[0x22e9 & 0x4277]));
				this.world.playEvent(1013, new BlockPos(this), 0);
			}

			this.setInvulTimer(invulTimer);

			// Healing 10 every 10 ticks over a 220-tick countdown adds about 220 health on top of
			// the third set by beginSpawnSequence.
			if (this.ticksExisted % 10 == 0) {
				this.heal(10.0F);
			}
		} else {
			super.updateAITasks();

			// Only the side heads, 1 and 2, use the per-head arrays, at index head - 1.
			for (int head = 1; head < 3; ++head) {
				// A head acts only once its cooldown tick has passed. The default 10 to 19 ticks
				// set here becomes 40 to 59 after an aimed shot.
				if (this.ticksExisted >= this.skullCooldowns[head - 1]) {
					this.skullCooldowns[head - 1] = this.ticksExisted + 10 + this.rand.nextInt(10);

					if (this.world.getDifficulty() == Difficulty.NORMAL
							|| this.world.getDifficulty() == Difficulty.HARD) {
						int index = head - 1;
						// counter is the value before this increment. With no hits, the random
						// volley fires on the seventeenth round, when counter is 16.
						int counter = this.attackCounters[head - 1];
						this.attackCounters[index] = this.attackCounters[head - 1] + 1;

						if (counter > 15) {
							float horizontalRange = 10.0F;
							float verticalRange = 5.0F;
							double targetX = MathHelper.randomInRange(this.rand, this.posX - horizontalRange,
									this.posX + horizontalRange);
							double targetY = MathHelper.randomInRange(this.rand, this.posY - verticalRange,
									this.posY + verticalRange);
							double targetZ = MathHelper.randomInRange(this.rand, this.posZ - horizontalRange,
									this.posZ + horizontalRange);
							// Picks a random point within 10 blocks horizontally and 5 vertically,
							// and fires a charged skull at it.
							this.launchSkull(head + 1, targetX, targetY, targetZ, true);
							this.attackCounters[head - 1] = 0;
						}
					}

					int targetId = this.getHeadTarget(head);

					if (targetId > 0) {
						Entity target = this.world.getEntityByID(targetId);

						// A target stays valid only while it is alive, within 30 blocks (900
						// squared) and visible. Otherwise, or if it is a creative-mode player, it
						// is cleared so a later round searches again.
						if (target != null && target.isEntityAlive() && this.getDistanceSqToEntity(target) <= 900.0D
								&& this.canSeeEntity(target)) {
							if (target instanceof PlayerEntity
									&& ((PlayerEntity) target).abilities.creativeMode) {
								this.setHeadTarget(head, 0);
							} else {
								this.launchSkullAtEntity(head + 1, (AbstractLivingEntity) target);
								this.skullCooldowns[head - 1] = this.ticksExisted + 40 + this.rand.nextInt(20);
								this.attackCounters[head - 1] = 0;
							}
						} else {
							this.setHeadTarget(head, 0);
						}
					} else {
						// Candidates lie within 20 blocks horizontally and 8 vertically and must
						// pass the living, non-undead predicate.
						List<AbstractLivingEntity> candidates = this.world.<AbstractLivingEntity>getEntitiesWithinAABB(
								AbstractLivingEntity.class, this.getEntityBoundingBox().inflate(20.0D, 8.0D, 20.0D),
								Predicates.and(livingTargetPredicate, EntitySelectors.NOT_SLEEPING_PLAYER));

						// Makes up to 10 random picks, removing each failure so it is not picked
						// twice. The first alive, visible candidate ends the search; if that
						// candidate is a creative-mode player, no target is set this round.
						for (int attempt = 0; attempt < 10 && !candidates.isEmpty(); ++attempt) {
							AbstractLivingEntity candidate = candidates
									.get(this.rand.nextInt(candidates.size()));

							if (candidate != this && candidate.isEntityAlive() && this.canSeeEntity(candidate)) {
								if (candidate instanceof PlayerEntity) {
									if (!((PlayerEntity) candidate).abilities.creativeMode) {
										this.setHeadTarget(head, candidate.getEntityId());
									}
								} else {
									this.setHeadTarget(head, candidate.getEntityId());
								}

								break;
							}

							candidates.remove(candidate);
						}
					}
				}
			}

			// The middle head mirrors the AI attack target, which onUpdateAttack then flies
			// toward.
			if (this.getAttackTarget() != null) {
				this.setHeadTarget(0, this.getAttackTarget().getEntityId());
			} else {
				this.setHeadTarget(0, 0);
			}

			// attackEntityFrom arms this timer to 20 ticks.
			if (this.blockBreakTimer > 0) {
				--this.blockBreakTimer;

				if (this.blockBreakTimer == 0 && this.world.getWorldInfo()
						.getGameRuleBooleanValue(RuleStrings.strings[0x66b & 0x2a61])) {
					int baseY = MathHelper.floor(this.posY);
					int baseX = MathHelper.floor(this.posX);
					int baseZ = MathHelper.floor(this.posZ);
					boolean destroyed = false;

					// Clears a 3 by 3 column from feet level up to 3 blocks above, 36 positions in
					// all. Empty cells and blocks that canDestroyBlock rejects are skipped.
					for (int offsetX = -1; offsetX <= 1; ++offsetX) {
						for (int offsetZ = -1; offsetZ <= 1; ++offsetZ) {
							for (int offsetY = 0; offsetY <= 3; ++offsetY) {
								BlockPos pos = new BlockPos(baseX + offsetX, baseY + offsetY, baseZ + offsetZ);
								Block2 block = this.world.getBlockState(pos).getBlock();

								if (block.getMaterial() != Material.EMPTY && canDestroyBlock(block)) {
									// setBlockToAir comes first in the expression, so the || never
									// skips it once destroyed is true.
									destroyed = this.world.setBlockToAir(pos, true) || destroyed;
								}
							}
						}
					}

					// The event plays once for the whole pass, and only if some block was actually
					// cleared.
					if (destroyed) {
						this.world.playEventFor(null, 1012, new BlockPos(this), 0);
					}
				}
			}

			// Outside the countdown, the wither regenerates 1 health every 20 ticks.
			if (this.ticksExisted % 20 == 0) {
				this.heal(1.0F);
			}
		}
	}

	@Override
	public void onLivingUpdate() {
	}

	@Override
	public int getBrightnessForRender(float partialTicks) {
		return 15728880;
	}

	@Override
	public void onUpdateAttack() {
		// Vertical speed is damped to 0.6 of its value each tick before any climb is added.
		this.motionY *= 0.6000000238418579D;

		if (!this.world.isRemote && this.getHeadTarget(0) > 0) {
			Entity target = this.world.getEntityByID(this.getHeadTarget(0));

			if (target != null) {
				// Climbs while below the target, or, while above half health, until 5 blocks above
				// it; at low health it climbs only to the target's level. Downward motion is
				// zeroed, then speed moves 60% of the way toward 0.5.
				if (this.posY < target.posY
						|| !this.isLowHealth() && this.posY < target.posY + 5.0D) {
					if (this.motionY < 0.0D) {
						this.motionY = 0.0D;
					}

					this.motionY += (0.5D - this.motionY) * 0.6000000238418579D;
				}

				double dx = target.posX - this.posX;
				double dz = target.posZ - this.posZ;
				double distanceSq = dx * dx + dz * dz;

				// Steers only when more than 3 blocks away horizontally (9 squared), blending 60%
				// toward a speed of 0.5 along the direction to the target.
				if (distanceSq > 9.0D) {
					double distance = MathHelper.sqrt_double(distanceSq);
					this.motionX += (dx / distance * 0.5D - this.motionX) * 0.6000000238418579D;
					this.motionZ += (dz / distance * 0.5D - this.motionZ) * 0.6000000238418579D;
				}
			}
		}

		// Body yaw follows the direction of movement once horizontal speed squared exceeds 0.05.
		if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806D) {
			this.rotationYaw = (float) MathHelper.atan2(this.motionZ, this.motionX) * (180F / (float) Math.PI) - 90.0F;
		}

		super.onUpdateAttack();
		int i;

		// Saves last tick's angles before the heads turn.
		for (i = 0; i < 2; ++i) {
			this.prevHeadYaw[i] = this.headYaw[i];
			this.prevHeadPitch[i] = this.headPitch[i];
		}

		for (i = 0; i < 2; ++i) {
			int targetId = this.getHeadTarget(i + 1);
			Entity target = null;

			if (targetId > 0) {
				target = this.world.getEntityByID(targetId);
			}

			if (target != null) {
				double headX = this.getHeadX(i + 1);
				double headY = this.getHeadY(i + 1);
				double headZ = this.getHeadZ(i + 1);
				double dx = target.posX - headX;
				double dy = target.posY + target.getEyeHeight() - headY;
				double dz = target.posZ - headZ;
				double horizontalDistance = MathHelper.sqrt_double(dx * dx + dz * dz);
				float yaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
				float pitch = (float) -(MathHelper.atan2(dy, horizontalDistance) * 180.0D / Math.PI);
				// Pitch may move 40 degrees per tick but yaw only 10. With no target, yaw drifts
				// back to renderYawOffset while pitch stays as it is.
				this.headPitch[i] = this.rotateTowards(this.headPitch[i], pitch, 40.0F);
				this.headYaw[i] = this.rotateTowards(this.headYaw[i], yaw, 10.0F);
			} else {
				this.headYaw[i] = this.rotateTowards(this.headYaw[i], this.renderYawOffset, 10.0F);
			}
		}

		boolean lowHealth = this.isLowHealth();

		// Smoke rises at all three heads. At half health or below, each head also has a
		// one-in-four chance per tick of a spell particle.
		for (i = 0; i < 3; ++i) {
			double headX = this.getHeadX(i);
			double headY = this.getHeadY(i);
			double headZ = this.getHeadZ(i);
			this.world.spawnParticle(ParticleType.SMOKE_NORMAL, headX + this.rand.nextGaussian() * 0.30000001192092896D, headY + this.rand.nextGaussian() * 0.30000001192092896D, headZ + this.rand.nextGaussian() * 0.30000001192092896D, 0.0D, 0.0D, 0.0D);

			if (lowHealth && this.world.rand.nextInt(4) == 0) {
				this.world.spawnParticle(ParticleType.SPELL_MOB, headX + this.rand.nextGaussian() * 0.30000001192092896D, headY + this.rand.nextGaussian() * 0.30000001192092896D, headZ + this.rand.nextGaussian() * 0.30000001192092896D, 0.699999988079071D, 0.699999988079071D, 0.5D);
			}
		}

		// During the spawn countdown, extra spell particles surround the body.
		if (this.getInvulTimer() > 0) {
			for (i = 0; i < 3; ++i) {
				this.world.spawnParticle(ParticleType.SPELL_MOB, this.posX + this.rand.nextGaussian() * 1.0D, this.posY + this.rand.nextFloat() * 3.3F, this.posZ + this.rand.nextGaussian() * 1.0D, 0.699999988079071D, 0.699999988079071D, 0.8999999761581421D);
			}
		}
	}

	@Override
	protected void despawnEntity() {
		// Despawn handling is replaced by resetting entityAge to 0.
		this.entityAge = 0;
	}

	@Override
	public int getTickLimit() {
		return 4;
	}

	/**
	 * Attack the specified entity using a ranged attack.
	 */
	@Override
	public void onAttack(AbstractLivingEntity target, float distanceFactor) {
		// Fires from the middle head, index 0.
		this.launchSkullAtEntity(0, target);
	}

	private void launchSkullAtEntity(int head, AbstractLivingEntity target) {
		// Aims at half the target's eye height; only the middle head has a 1 in 1000 chance of a
		// charged skull.
		this.launchSkull(head, target.posX, target.posY + target.getEyeHeight() * 0.5D,
				target.posZ, head == 0 && this.rand.nextFloat() < 0.001F);
	}

	/**
	 * Launches a wither skull from the given head toward (x, y, z).
	 */
	private void launchSkull(int head, double x, double y, double z,
			boolean charged) {
		this.world.playEventFor(null, 1014, new BlockPos(this), 0);
		double headX = this.getHeadX(head);
		double headY = this.getHeadY(head);
		double headZ = this.getHeadZ(head);
		// The acceleration is the raw offset from the head to the target point. The skull is then
		// moved to the head position, replacing the position its constructor set.
		double accelX = x - headX;
		double accelY = y - headY;
		double accelZ = z - headZ;
		WitherSkullEntity skull = new WitherSkullEntity(this.world, this, accelX, accelY, accelZ);
		if (charged) {
			skull.setCharged(true);
		}

		skull.posY = headY;
		skull.posX = headX;
		skull.posZ = headZ;
		this.world.spawnEntityInWorld(skull);
	}

	@Override
	public void mountEntity(Entity target) {
		// It never rides anything.
		ridingEntity = null;
	}

	@Override
	protected String getLivingSound() {
		return StringTable5.strings[~0x7612 & 0x63bd];
	}

	@Override
	protected String getHurtSound() {
		return StringTable5.strings[~0x7211 & 0x23af];
	}

	@Override
	protected String getDeathSound() {
		return StringTable5.strings[0x5af & 0x23af];
	}

	/**
	 * (abstract) Protected helper method to write subclass entity data to NBT.
	 */
	@Override
	public void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		// Only the invulnerability timer is stored; head targets, cooldowns and counters are not.
		tag.setInteger(KeyConstants.strings[0x1ec & 0x11ac], this.getInvulTimer());
	}

	/**
	 * (abstract) Protected helper method to read subclass entity data from NBT.
	 */
	@Override
	public void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.setInvulTimer(tag.getInteger(KeyConstants.strings[0x1ad & 0x9ec]));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(300.0D);
		this.getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.6000000238418579D);
		this.getEntityAttribute(AttributeNbt.followRangeAttr).setBaseValue(40.0D);
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		// Drowning and damage from another WitherBoss are refused outright. The checks below run
		// in order, and any refusal skips the timer and counter changes.
		if (source != DamageSource.DROWN_SOURCE && !(source.getEntity() instanceof WitherBoss)) {
			// During the spawn countdown, only out-of-world damage gets through.
			if (this.getInvulTimer() > 0 && source != DamageSource.OUT_OF_WORLD) {
				return false;
			}

			// At half health or below, arrows are refused.
			if (this.isLowHealth() && source.getSourceOfDamage() instanceof EntityArrow) {
				return false;
			}

			Entity attacker = source.getEntity();

			// Non-player living attackers that share this creature attribute, which means other
			// undead, cannot hurt it.
			if (attacker != null && !(attacker instanceof PlayerEntity) && attacker instanceof AbstractLivingEntity
					&& ((AbstractLivingEntity) attacker).getCreatureAttribute() == this.getCreatureAttribute()) {
				return false;
			}

			// Starts the 20-tick block-break countdown only if none is running, so repeated hits
			// do not delay it.
			if (this.blockBreakTimer <= 0) {
				this.blockBreakTimer = 20;
			}

			// Each accepted hit adds 3 to both attack counters, bringing the random charged volley
			// closer.
			for (int i = 0; i < this.attackCounters.length; i++) {
				this.attackCounters[i] += 3;
			}

			return super.attackEntityFrom(source, amount);
		}

		return false;
	}

	/**
	 * Whether the wither may break the given block.
	 */
	public static boolean canDestroyBlock(Block2 block) {
		// Protects five blocks: bedrock, end portal, end portal frame, command block and barrier.
		return block != CoreRegistry.bedrock && block != CoreRegistry.endPortal && block != CoreRegistry.endPortalFrame
				&& block != CoreRegistry.commandBlock && block != CoreRegistry.barrier;
	}

	public void beginSpawnSequence() {
		// The countdown lasts 220 ticks. Health starts at a third of maximum, and updateAITasks
		// heals it during the countdown.
		this.setInvulTimer(220);
		this.setHealth(this.getMaxHealth() / 3.0F);
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
	}

	public void setInvulTimer(int ticks) {
		this.dataWatcher.updateObject(20, ticks);
	}

	public int getInvulTimer() {
		return this.dataWatcher.getWatchableObjectInt(20);
	}

	public float getHeadPitch(int head) {
		return this.headPitch[head];
	}

	public float getHeadYaw(int head) {
		return this.headYaw[head];
	}

	/**
	 * Set the Head Targets
	 */
	public void setHeadTarget(int head, int entityId) {
		// Head 0 is the middle head and heads 1 and 2 the side heads, stored in slots 17 to 19.
		this.dataWatcher.updateObject(17 + head, entityId);
	}

	public int getHeadTarget(int head) {
		return this.dataWatcher.getWatchableObjectInt(17 + head);
	}

	public boolean isLowHealth() {
		// Exactly half of maximum already counts as low health. This state changes flight height,
		// arrow immunity and particles.
		return this.getHealth() <= getMaxHealth() / 2.0F;
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		// Being undead makes the shared predicate skip it, and makes undead non-player attackers
		// harmless to it.
		return CreatureAttribute.UNDEAD;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		// Drops one nether star and calls setExpired on it when the drop is not null.
		ItemEntity droppedItem = this.dropItem(ItemRegistry.netherStar, 1);

		if (droppedItem != null) {
			droppedItem.setExpired();
		}

		if (!this.world.isRemote) {
			// On the server, every player within 50 blocks horizontally and 100 vertically gets
			// the achievement.
			for (Object player : this.world.getEntitiesWithinAABB(PlayerEntity.class,
					this.getEntityBoundingBox().inflate(50.0D, 100.0D, 50.0D))) {
				((PlayerEntity) player).addStat(Achievements.achievementCol7Row10);
			}
		}
	}

	/**
	 * The sound names this file reads as StringTable5 stand at these indices in KeyConstants, so the
	 * name points there for this class.
	 */
	private static final class StringTable5 {
		static final String[] strings = KeyConstants.strings;
	}
}
