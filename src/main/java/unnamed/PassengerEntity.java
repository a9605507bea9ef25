/*
 * Water-moving mob with a normal and a powered form. Synced entry 16 holds flag bits (2 for
 * attacking, 4 for powered), and entry 17 holds the target's entity id, where 0 means none.
 * onSyncedDataUpdated grows a powered mob and, when the id changes, resets the attack counter and
 * cached target. onUpdateAttack animates flapping and a bubble beam on the client, and applies
 * water and ground motion on both sides. Powering enlarges the body, raises attributes, makes it
 * persistent and lets the server AI step periodically apply mining fatigue to nearby players.
 */
package unnamed;

public class PassengerEntity extends AbstractHostileMob {

	/**
	 * prevFlap/flap and prevFlapTarget/flapTarget are pairs of last-tick and current values.
	 * getFlap and getFlapTarget interpolate between each pair by partial tick.
	 */
	private float prevFlap;
	/**
	 * Client-side cache of the entity named by entry 17. It is cleared whenever that entry
	 * changes.
	 */
	private AbstractLivingEntity cachedTarget;
	private float prevFlapTarget;
	/**
	 * Kept so that attackEntityFrom can force it to run and setPowered can lengthen its interval.
	 */
	final RandomWalkGoal chargeGoal;
	/**
	 * Counts client ticks spent with a target, capped at getAttackDuration. getAttackProgress
	 * divides it by that duration.
	 */
	private int attackTicks;
	private float flapSpeed;
	/**
	 * Set when the mob is moving down over a solid block. On the next rising tick out of water, a
	 * sound plays.
	 */
	private boolean wasInAir;
	private float flap;
	private float flapTarget;
	
	public PassengerEntity(World world) {
		super(world);
		experienceValue = 10;
		setBodySize(0.85F, 0.85F);
		goalSelector.addGoal(4, new TimedAttackGoal2(this));
		RandomPosWanderGoal followTask = new RandomPosWanderGoal(this, 1.0D);
		goalSelector.addGoal(5, followTask);
		chargeGoal = new RandomWalkGoal(this, 1.0D, 80);
		goalSelector.addGoal(7, chargeGoal);
		goalSelector.addGoal(8, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
		goalSelector.addGoal(8, new LookAtTargetGoal(this, PassengerEntity.class, 12.0F, 0.01F));
		goalSelector.addGoal(9, new LookIdleGoal(this));
		// The priorities are changed after the goals are added, on the same objects the selector
		// holds.
		chargeGoal.setPriority(3);
		followTask.setPriority(3);
		targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, AbstractLivingEntity.class, 10, true, false, new FarMonsterPredicate(this)));
		moveHelper = new ChaseMoveControl(this);
		// flap starts at a random phase and equals prevFlap, so the first interpolation does not
		// jump.
		prevFlap = flap = random.nextFloat();
	}
	
	@Override
	protected String getDeathSound() {
        // Out of water it uses one sound; in water it uses a powered or a normal one.
        // getLivingSound and getHurtSound follow the same three-way pattern.
        return !isInWater() ? StringTableO.strings[0xe & 0xa0a] : isPowered() ? StringTableO.strings[0x108f & 0x1b] : StringTableO.strings[0x206c & 0x1c8c];
    }
	
	// flags are kept as bits of synced entry 16
	private void setFlag(int flag, boolean value) {
    	// Reads the whole int and writes it back with one bit changed, so the other bits survive.
    	// For example, flags 6 with bit 2 cleared become 4.
    	int flags = dataWatcher.getInt(16);
        if (value)
        	dataWatcher.updateObject(16, flags | flag);
        else
        	dataWatcher.updateObject(16, flags & ~flag);
    }
    
    public int getAttackDuration() {
    	// The attack lasts 60 ticks when powered and 80 otherwise. This is also the cap for
    	// attackTicks.
    	return isPowered() ? 60 : 80;
    }
	
    private boolean getFlag(int flag) {
        return (dataWatcher.getInt(16) & flag) != 0;
    }
    
    @Override
    public boolean attackEntityFrom(DamageSource damageSource, float amount) {
    	// When it is not attacking and the hit is not an explosion from an AbstractLivingEntity, the attacker
    	// takes 2 thorns damage. This does not happen when the source is marked no-aggro.
    	if (!isAttacking() && !damageSource.isExplosion() && damageSource.getSourceEntity() instanceof AbstractLivingEntity) {
    		AbstractLivingEntity attacker = (AbstractLivingEntity)damageSource.getSourceEntity();
    		if (!damageSource.isNoAggro()) {
	    		attacker.attackEntityFrom(DamageSource.causeThornsDamage(this), 2.0F);
	    		attacker.playSound(StringTableE.strings[0x1f5 & ~0x7408], 0.5F, 1.0F);
    		}
    	}
    	// Runs on every call, whatever the source, before the damage itself is passed on.
    	chargeGoal.forceExecute();
    	return super.attackEntityFrom(damageSource, amount);
    }
    
    @Override
    public void onUpdateAttack() {
        if (world.isRemote) {
            prevFlap = flap;
            if (!isInWater()) {
                flapSpeed = 2.0F;
                if (motionY > 0.0D && wasInAir && !isSilent())
                    world.playSoundAt(posX, posY, posZ, StringTableO.strings[0x99d & 0x540d], 1.0F, 1.0F, false);

                // Only true when falling over a solid block below.
                wasInAir = motionY < 0.0D && world.isSolidBlock(new BlockPos(this).down(), false);
            } else if (isAttacking()) {
                // In water while attacking, a speed that has fallen below 0.5 jumps to 4, then
                // each tick closes 10% of the gap to 0.5, for example 4 → 3.65 → 3.335. Because
                // this decay approaches 0.5 from above, the jump happens only on arriving from the
                // slower idle speed.
                if (flapSpeed < 0.5F) {
                    flapSpeed = 4.0F;
                } else {
                    flapSpeed += (0.5F - flapSpeed) * 0.1F;
                }
            } else {
                // In water and idle, each tick closes 20% of the gap to 0.125.
                flapSpeed += (0.125F - flapSpeed) * 0.2F;
            }

            flap += flapSpeed;
            prevFlapTarget = flapTarget;
            // Out of water the target value is random each tick. In water it eases toward 0 while
            // attacking and toward 1 otherwise.
            if (!isInWater()) {
                flapTarget = random.nextFloat();
            } else if (isAttacking()) {
                flapTarget += (0.0F - flapTarget) * 0.25F;
            } else {
                flapTarget += (1.0F - flapTarget) * 0.06F;
            }

            // Two bubbles per tick appear inside the body box, shifted 1.5 blocks against the look
            // direction.
            if (isAttacking() && isInWater()) {
                Vector3d look = getLook(0.0F);
                for (int i = 0; i < 2; ++i) {
                    double x = posX + (random.nextDouble() - 0.5D) * width - look.xCoord * 1.5D;
                    double y = posY + random.nextDouble() * height - look.yCoord * 1.5D;
                    double z = posZ + (random.nextDouble() - 0.5D) * width - look.zCoord * 1.5D;
                    world.spawnParticle(ParticleType.WATER_BUBBLE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (hasTarget()) {
                if (attackTicks < getAttackDuration()) {
                    ++attackTicks;
                }

                AbstractLivingEntity target = getAttackTarget();
                if (target != null) {
                    getLookHelper().setLookPositionWithEntity(target, 90.0F, 90.0F);
                    getLookHelper().onUpdateLook();
                    // Attack progress, roughly 0 to 1, shapes the particle spacing below.
                    double progress = getAttackProgress(0.0F);
                    double dx = target.posX - posX;
                    double dy = target.posY + target.height * 0.5F - (posY + getEyeHeight());
                    double dz = target.posZ - posZ;
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= distance;
                    dy /= distance;
                    dz /= distance;

                    // particle trail along the line to the target
                    double step = random.nextDouble();
                    while (step < distance) {
                        // The gap between particles shrinks as the attack charges. At progress 0
                        // each step adds 1.8 plus up to 1.7; at progress 1 it adds 0.8 plus up to
                        // 0.7, so the trail grows denser.
                        step += 1.8D - progress + random.nextDouble() * (1.7D - progress);
                        world.spawnParticle(ParticleType.WATER_BUBBLE, posX + dx * step, posY + dy * step + getEyeHeight(), posZ + dz * step, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }
        }

        // In water, air is refilled to 300 each tick. On the ground the mob hops: 0.5 upward, a
        // random horizontal push of up to 0.4 each way, a random yaw, and onGround cleared so it
        // is airborne.
        if (inWater) {
            setAir(300);
        } else if (onGround) {
            motionY += 0.5D;
            motionX += (random.nextFloat() * 2.0F - 1.0F) * 0.4F;
            motionZ += (random.nextFloat() * 2.0F - 1.0F) * 0.4F;
            rotationYaw = random.nextFloat() * 360.0F;
            onGround = false;
            isAirBorne = true;
        }

        // While a target is synced, the body yaw follows the head yaw.
        if (hasTarget()) {
            rotationYaw = rotationYawHead;
        }

        super.onUpdateAttack();
    }

    final void setTargetId(int entityId) {
        // Entry 17 is what onSyncedDataUpdated reacts to by resetting attackTicks and
        // cachedTarget. hasTarget treats 0 as no target.
        dataWatcher.updateObject(17, entityId);
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    @Override
    public int getDeathSoundInterval() {
        return 180;
    }
    
    @Override
    protected String getLivingSound() {
        return !isInWater() ? StringTableO.strings[~0x2d22 & 0x2424] : isPowered() ? StringTableO.strings[0x4c1d & 0x287] : StringTableO.strings[0x26 & 0x3317];
    }
	
	@Override
	protected void dropCustomLoot() {
		// Drops one stack chosen by weighted random from the fishing treasure list.
		entityDropItem(WeightedRandom.selectRandom(random, FishHook.getTreasureLoot()).getItemStack(random), 1.0F);
	}
	
	@Override
	protected String getHurtSound() {
        return !isInWater() ? StringTableO.strings[0x107 & 0x782f] : isPowered() ? StringTableO.strings[0x3019 & ~0x7955] : StringTableO.strings[0x5449 & ~0x7d76];
    }
	
	@Override
    public void travel(float strafe, float forward)
    {
    	// On the server in water, the mob moves with 0.1 relative thrust and keeps the float 0.9
    	// of its velocity each tick. It sinks 0.005 per tick when neither attacking nor targeting.
    	// In every other case it uses the inherited travel.
    	if (isServerWorld()) {
	        if (isInWater()) {
	            moveRelative(strafe, forward, 0.1F);
	            moveEntity(motionX, motionY, motionZ);
	            motionX *= 0.8999999761581421D;
	            motionY *= 0.8999999761581421D;
	            motionZ *= 0.8999999761581421D;
	            if (!isAttacking() && getTarget() == null) {
	                motionY -= 0.005D;
	            }
	        } else {
	            super.travel(strafe, forward);
	        }
    	} else {
    		super.travel(strafe, forward);
    	}
    }
	
	@Override
    public void onSyncedDataUpdated(int id)
    {
        super.onSyncedDataUpdated(id);
        if (id == 16) {
            // A powered mob still at its small size grows to 1.9975. The width check keeps later
            // flag updates from resizing it again.
            if (isPowered() && width < 1.0F) {	setBodySize(1.9975F, 1.9975F);	}
        } else if (id == 17) {
            attackTicks = 0;
            cachedTarget = null;
        }
    }
	
    @Override
    public boolean canSpawnHere() {
    	// Spawning first needs a 1-in-20 roll or a spot without sky view, then the inherited
    	// checks. Under a roof, the roll is skipped.
    	return (random.nextInt(20) == 0 || !world.canSeeSky(new BlockPos(this))) && super.canSpawnHere();
    }
    
    public void powerUp() {
    	this.setPowered(true);
		// Both flap targets are set to 1 so that the interpolated value starts at 1.
		this.flapTarget = 1f;
		this.prevFlapTarget = 1f;
    }
    
    @Override
    protected void customServerAiStep() {
    	super.customServerAiStep();
		if (isPowered()) {
			// every 1200 ticks, apply the effect to nearby players that lack it
			if ((ticksExisted + getEntityId()) % 1200 == 0) {
				MobEffect mobeffect = MobEffect.miningFatigue;

				for (ServerPlayer player : world.getPlayers(ServerPlayer.class, new BlazeTargetPredicate(this))) {
					if (!player.isPotionActive(mobeffect) || player.getActivePotionEffect(mobeffect).getAmplifier() < 2 || player.getActivePotionEffect(mobeffect).getDuration() < 1200) {
						player.connection.sendPacket(new ExperienceUpdatePacket(10, 0.0F));
						player.addPotionEffect(new MobEffectInstance(mobeffect.id, 6000, 2));
					}
				}
			}
			// The first time a powered mob has no follow area, it anchors one at its current block
			// with 16.
			if (!hasFollowArea()) {
				setFollowArea(new BlockPos(this), 16);
			}
		}
	}
    
    public void setPowered(boolean powered) {
		// Only true applies the size, attributes, persistence and the 400 interval. false clears
		// the bit but leaves those values as they are.
		setFlag(4, powered);
		if (powered) {
			setBodySize(1.9975F, 1.9975F);
			getAttribute(AttributeNbt.movementSpeed).setBaseValue(0.3F);
			getAttribute(AttributeNbt.attackDamage).setBaseValue(8.0D);
			getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(80D);
			enablePersistence();
			chargeGoal.setInterval(400);
		}
    }
    
    @Override
    public float getEyeHeight() {
        return this.height * 0.5F;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(AttributeNbt.attackDamage).setBaseValue(6.0D);
        this.getAttribute(AttributeNbt.movementSpeed).setBaseValue(0.5D);
        this.getAttribute(AttributeNbt.followRange).setBaseValue(16.0D);
        this.getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(30.0D);
    }

    /**
     * For example, 30 ticks plus 0.5 into an 80-tick attack gives 30.5 / 80 = 0.38125.
     */
    public float getAttackProgress(float partialTicks) {
        return ((float)attackTicks + partialTicks) / (float)getAttackDuration();
    }

    @Override
    protected boolean canSpawnInBlock() {
        return true;
    }

    public float getFlap(float partialTicks) {
        return prevFlap + (flap - prevFlap) * partialTicks;
    }

    @Override
    public void writeSaveData(CompoundTag tag) {
        super.writeSaveData(tag);
        // Only the powered flag is saved. readSaveData restores it through setPowered, which
        // reapplies the powered stats.
        tag.setBoolean(StringTableO.strings[0x407 & 0x100b], isPowered());
    }

    public float getFlapTarget(float partialTicks) {
        return prevFlapTarget + (flapTarget - prevFlapTarget) * partialTicks;
    }
    
    @Override
    public int getAmbientSoundInterval() {
        return 160;
    }
    
    @Override
    protected PathNavigator createNavigation(World worldIn) {
        return new WaterPathNavigator(this, worldIn);
	}
    
    public boolean isAttacking() {
        return getFlag(2);
    }

    final void setAttacking(boolean attacking) {
        setFlag(2, attacking);
    }
    
    @Override
    protected void dropDeathLoot(boolean recentlyHit, int lootingLevel) {
        // Drops 0 to 2 shards plus up to looting more, as one stack and only when nonzero. Then a
        // fish drops if nextInt(3 + looting) > 1, which is 1 in 3 at looting 0; otherwise a second
        // roll may drop crystals. A sponge drops only when recentlyHit is true and the mob is
        // powered.
        int count = random.nextInt(3) + random.nextInt(lootingLevel + 1);
        if (count > 0) {
        	entityDropItem(new ItemStack(Items.prismarineShard, count, 0), 1.0F);
        }
        if (random.nextInt(3 + lootingLevel) > 1) {
        	entityDropItem(new ItemStack(Items.fish, 1, FishType.COD.getDamage()), 1.0F);
        } else if (random.nextInt(3 + lootingLevel) > 1) {
        	entityDropItem(new ItemStack(Items.prismarineCrystals, 1, 0), 1.0F);
        }
        if (recentlyHit && isPowered()) {
            entityDropItem(new ItemStack(Blocks.sponge, 1, 1), 1.0F);
        }
	}
    
    public boolean isPowered()
    {
        return getFlag(4);
    }
	
	public AbstractLivingEntity getAttackTarget() {
        // The server answers with the mob's own target, which its goals set and read; the client
        // checks the synced id, resolving it lazily and caching it until entry 17 changes.
        if (!world.isRemote) {
            return getTarget();
        }
        if (!hasTarget()) {
            return null;
        } else if (world.isRemote) {
            if (cachedTarget != null) {
                return cachedTarget;
            } else {
                // If the id resolves to nothing or to a non-living entity, null is returned and
                // nothing is cached, so the next call looks it up again.
                Entity entity = world.getEntityById(dataWatcher.getInt(17));
                if (entity instanceof AbstractLivingEntity) {
                    cachedTarget = (AbstractLivingEntity)entity;
                    return cachedTarget;
                } else {
                    return null;
                }
            }
        } else {
            return getTarget();
        }
    }
	
	@Override
    public void readSaveData(CompoundTag tag) {
        super.readSaveData(tag);
        setPowered(tag.getBoolean(StringTableO.strings[0x2013 & 0xf23]));
    }
	
	@Override
    public float getFollowWeight(BlockPos pos) {
        // Positions whose block material is FIRE_LIKE score 10 plus brightness minus 0.5, so
        // brightness 1 gives 10.5. All other positions use the inherited weight.
        return world.getBlockState(pos).getBlock().getMaterial() == Material.FIRE_LIKE ? 10.0F + world.getLightBrightness(pos) - 0.5F : super.getFollowWeight(pos);
    }
	
	@Override
	protected void defineSynchedData() {
		super.defineSynchedData();
        // Both entries start at 0: no flags set and no target.
        dataWatcher.addObject(16, Integer.valueOf(0));
        dataWatcher.addObject(17, Integer.valueOf(0));
	}
	
	public boolean hasTarget() {
        return dataWatcher.getInt(17) != 0;
    }
	
	@Override
	public boolean canSpawnHere2() {
        // Needs no entity overlap and no colliding block boxes at the current position.
        return world.checkNoEntityCollision(getEntityBoundingBox(), this) && world.getCollidingBoundingBoxes(this, getEntityBoundingBox()).isEmpty();
    }
}
