package unnamed;

import com.google.common.base.Predicate;

public class HorseEntity extends AbstractFeedable implements ContainerChangeListener {
	/**
	 * Ranges 0 to 2 with default 0.7 and is synced to clients. travel uses it as
	 * the jump strength.
	 */
	private static final Attribute attackDamage = new BoundedAttribute((Attribute) null, ConstantStrings.strings[0x1c3e & 0x61aa], 0.7D, 0.0D, 2.0D).setDescription(ConstantStrings.strings[~0x5dd4 & 0x1dab]).setShouldWatch(true);
	/**
	 * Set when travel launches a charged jump and cleared once the entity is on the ground, so a
	 * second jump cannot start while airborne.
	 */
	protected boolean trading;
	/**
	 * Set by setBuyingProgress on a non-negative charge and cleared by updateTradeTimers whenever
	 * not busy; while true, travel keeps rider input even when grounded and busy.
	 */
	private boolean recentlyHeld;
	private boolean hasTrades;
	/**
	 * Counts server ticks spent angry in tickTemper; the angry flag clears once it passes 50, and
	 * it is reset to 0 only at that point.
	 */
	private int angerTimer;
	/**
	 * Cached description built by updateTradeDescription; null means it must be rebuilt on the
	 * next read.
	 */
	private String tradeDescription;
	/**
	 * Set to 1 by startBusy on the server; updateTradeTimers counts it up and clears the busy flag
	 * once it passes 20, so busy lasts about 20 ticks.
	 */
	private int busyTimer;
	/**
	 * Filter passed to the world query in findNearbyVillager.
	 */
	private static final Predicate<Entity> villagerSelector = new TargetPredicate2();
	/**
	 * Set to 1 by startAlarm; updateTradeTimers counts it up and resets it to 0 once it passes 8.
	 */
	public int alarmTimer;
	/**
	 * Three entries filled by updateTradeDescription: a prefix from the trade code's low byte, an
	 * enchant name from its second byte, and a career title.
	 */
	private final String[] tradeDisplay = new String[3];
	/**
	 * Jump charge between 0.4 and 1.0 written by setBuyingProgress; travel consumes it and sets it
	 * back to 0 on launch or landing.
	 */
	protected float buyingProgress;
	private boolean hasCustomer;
	/**
	 * Each animation value has a previous-tick copy so the getters can interpolate between ticks
	 * with partialTicks.
	 */
	private float shakeAnimation;
	private float prevShakeAnimation;
	private float angryAnimation;
	private float prevAngryAnimation;
	private float busyAnimation;
	private float prevBusyAnimation;
	/**
	 * Started at 1 by startHeadShake; updateTradeTimers clears flag 128 once it passes 30.
	 */
	private int headShakeTimer;
	
	
	/**
	 * Counts steps taken while ridden in playStepSound; travel resets it to 0 whenever the rider's
	 * forward input is zero or negative.
	 */
	private int particleCount;
	/**
	 * Once positive, updateTradeTimers counts it up each tick and resets it to 0 after 300.
	 */
	public int restockTimer;
	
	/**
	 * Kept between 0 and getMaxExperience (100) by addExperience.
	 */
	protected int experience;
	
	/**
	 * Indexed by career level 0 to 3; index 0 is null, so a level of 0 leaves the third display
	 * entry empty.
	 */
	private static final String[] careerTitles = { null, ConstantStrings.strings[0x12c & 0x2d], ConstantStrings.strings[0x2aad & ~0x3f82], ConstantStrings.strings[0x346e & 0x32e]};
	/**
	 * Parallel to careerTitles; updateTradeDescription appends the entry for the current career
	 * level.
	 */
	private static final String[] careerSuffixes = {Strings3.strings[0x7311 & ~0x7bfb],
	        ConstantStrings.strings[0x41af & 0x22f], ConstantStrings.strings[~0x29cc & 0x1b8], ConstantStrings.strings[0x31 & ~0x7ace]};
	
	/**
	 * Armor value per career level, read by getTotalArmorValue; for example level 2 gives 7.
	 */
	private static final int[] careerColors = { 0, 5, 7, 11 };
	
	/**
	 * Seven entries indexed by the trade code's low byte; onInitialSpawn draws that byte from 0 to
	 * 6, so spawned values stay in range.
	 */
	private static final String[] prefixNames = { ConstantStrings.strings[~0x7cc9 & 0x432],
	        ConstantStrings.strings[0xb3b & 0x77], ConstantStrings.strings[~0x5f49 & 0xf74],
	        ConstantStrings.strings[0xb7 & ~0x47ca], ConstantStrings.strings[0x2076 & ~0x73c9],
	        ConstantStrings.strings[0x37 & 0x1bf], ConstantStrings.strings[0x12b8 & ~0x7b86] };
	
	/**
	 * Parallel to prefixNames; the entry at the same index is appended to the description.
	 */
	private static final String[] tradeSuffixes2 = { ConstantStrings.strings[0x183d & 0x1f9],
            ConstantStrings.strings[0x17b & ~0x79c1], ConstantStrings.strings[0x203f & 0xa7b],
            ConstantStrings.strings[0x1bc & ~0x1b83], ConstantStrings.strings[0x203f & ~0x7dc2],
            ConstantStrings.strings[~0x3f41 & 0x157e], ConstantStrings.strings[0x11bf & ~0x7d80] };
	
	/**
	 * Indexed by the trade code's second byte (0 to 4 on spawn); index 0 is null.
	 */
	private static final String[] enchantNames = { null, ConstantStrings.strings[0x1840 & 0x1c2],
	        ConstantStrings.strings[0x6943 & ~0x7bb6], ConstantStrings.strings[0xc2 & ~0x30b1],
	        ConstantStrings.strings[0x253 & ~0x4b9c] };
	
	/**
	 * Parallel to enchantNames and appended to the description at the same index.
	 */
	private static final String[] tradeSuffixes = { Strings3.strings[0x421 & 0x229c],
	        ConstantStrings.strings[0x1a44 & 0x41cc], ConstantStrings.strings[~0x3b80 & 0x845],
	        ConstantStrings.strings[~0x5d31 & 0x1046], ConstantStrings.strings[~0x7e38 & 0x647f] };
	/**
	 * Replaced as a whole by resetInventory, which registers this entity as its listener so slot
	 * changes reach onContainerChanged.
	 */
	private StringEntry inventory;

	/**
	 * Marks the cached description stale; the next getTradeDescription or getTradeDisplay call
	 * rebuilds it.
	 */
	private void clearDescription() {
		tradeDescription = null;
	}

	/**
	 * Only profession 0 reads its career item from slot 1 in updateEquipment, and only it may
	 * place an armor item there.
	 */
	public boolean isNovice() {
		return getProfession() == 0;
	}

	/**
	 * While the busy animation is above 0, shifts the rider forward by up to 0.7 and up by up to
	 * 0.15, scaled by prevBusyAnimation, along the angle in variantHolder converted from degrees;
	 * at full animation and an angle of 90 degrees the x offset is +0.7. The rider's variantHolder
	 * is also matched.
	 */
	@Override
	public void updateRiderPosition() {
		super.updateRiderPosition();
		if (prevBusyAnimation > 0.0F) {
			float yaw = MathHelper.sin(variantHolder * 3.1415927F / 180.0F);
			float yawMod = MathHelper.cos(variantHolder * 3.1415927F / 180.0F);
			float off1 = 0.7F * prevBusyAnimation;
			float off2 = 0.15F * prevBusyAnimation;
			riddenByEntity.setPosition(posX + off1 * yaw, posY + height2() + riddenByEntity.getYOffset() + off2, posZ - off1 * yawMod);
			if (riddenByEntity instanceof AbstractLivingEntity) {
				((AbstractLivingEntity) riddenByEntity).variantHolder = variantHolder;
			}
		}
	}

	/**
	 * Always starts the head shake and, one time in three, busy; the sound depends on profession:
	 * 3, 4, 1 or 2, and the rest.
	 */
	@Override
	protected String getHurtSound() {
		startHeadShake();
		if (random.nextInt(3) == 0) {
			startBusy();
		}
		int type = getProfession();
		if (type == 3) {
			return ConstantStrings.strings[~0x78e2 & 0x508e];
		}
		if (type == 4) {
			return ConstantStrings.strings[0xf & 0x191d];
		}
		if (type == 1 || type == 2) {
			return ConstantStrings.strings[0x415f & 0x248f];
		}
		return ConstantStrings.strings[0x300e & ~0x7f60];
	}

	/**
	 * Uses the full entity height as the eye height.
	 */
	@Override
	public float getEyeHeight() {
		return height;
	}

	@Override
	public void travel(float strafe, float forward) {
		// The ridden branch requires a living rider and the employed flag (slot 0 holding an
		// item); otherwise the unridden defaults below apply.
		if ((riddenByEntity != null) && ((riddenByEntity instanceof AbstractLivingEntity)) && (isEmployed())) {
			prevRotationYaw = rotationYaw = riddenByEntity.rotationYaw;
			rotationPitch = (riddenByEntity.rotationPitch * 0.5F);
			setRotation(rotationYaw, rotationPitch);
			prevRenderYawOffset = (this.variantHolder = rotationYaw);
			// Strafe comes from half of the rider's moveForwardAmount and forward from the rider's
			// moveForward.
			float mountStrafe = ((AbstractLivingEntity) riddenByEntity).moveForwardAmount * 0.5F;
			float mountForward = ((AbstractLivingEntity) riddenByEntity).moveForward;
			// Backward input is quartered, so -1 becomes -0.25, and the ridden step counter
			// restarts.
			if (mountForward <= 0.0F) {
				mountForward *= 0.25F;
				particleCount = 0;
			}
			// Standing busy with no charge and no recent hold freezes the mount in place.
			if ((onGround) && (buyingProgress == 0.0F) && (isBusy()) && (!recentlyHeld)) {
				mountStrafe = 0.0F;
				mountForward = 0.0F;
			}
			// Launches only on the ground and not already mid-jump; vertical speed is jump
			// strength times charge, for example 0.7 * 1.0 = 0.7, and jump boost with amplifier 0
			// adds 0.1.
			if ((buyingProgress > 0.0F) && (!isTrading()) && (onGround)) {
				motionY = (attackDamageValue() * buyingProgress);
				if (isPotionActive(MobEffect.jumpBoost)) {
					motionY += (getActivePotionEffect(MobEffect.jumpBoost).getAmplifier() + 1) * 0.1F;
				}
				setTrading(true);
				isJumping = true;
				// A forward-moving launch also pushes horizontally by 0.4 times the charge along
				// rotationYaw.
				if (mountForward > 0.0F) {
					float yaw = MathHelper.sin(rotationYaw * 3.1415927F / 180.0F);
					float yawMod = MathHelper.cos(rotationYaw * 3.1415927F / 180.0F);
					motionX += -0.4F * yaw * buyingProgress;
					motionZ += 0.4F * yawMod * buyingProgress;
					playSound(ConstantStrings.strings[0x209c & 0xe5c], 0.4F, 1.0F);
				}
				// Consumes the charge so the launch fires once.
				buyingProgress = 0.0F;
			}
			// A step height of 1 lets the ridden mount climb full blocks; the unridden branch sets
			// 0.5.
			stepHeight = 1.0F;
			jumpMovementFactor = (this.getAIMoveSpeed() * 0.1F);
			// Ridden physics run only on the server; clients skip super.travel here.
			if (!worldObj.isRemote) {
				setAIMoveSpeed((float) getEntityAttribute(AttributeNbt.movementSpeedAttr).getValue());
				super.travel(mountStrafe, mountForward);
			}
			// Landing clears both the charge and the mid-jump flag.
			if (onGround) {
				buyingProgress = 0.0F;
				setTrading(false);
			}
			// Limb swing follows horizontal distance moved this tick times 4, capped at 1 and
			// eased 40% toward it; moving 0.1 per tick targets 0.4.
			prevLimbSwingAmount = limbSwingAmount;
			double distX = posX - prevPosX;
			double distZ = posZ - prevPosZ;
			float distSq = MathHelper.sqrt(distX * distX + distZ * distZ) * 4.0F;
			if (distSq > 1.0F) {
				distSq = 1.0F;
			}
			limbSwingAmount += (distSq - limbSwingAmount) * 0.4F;
			limbSwing += limbSwingAmount;
		} else {
			// Unridden movement uses default step height and air control.
			stepHeight = 0.5F;
			jumpMovementFactor = 0.02F;
			super.travel(strafe, forward);
		}
	}

	/**
	 * The three armor items accepted in inventory slot 1.
	 */
	public static boolean isTradeableCurrency(Block item) {
		return (item == ItemRegistry.ironHorseArmor) || (item == ItemRegistry.goldHorseArmor) || (item == ItemRegistry.diamondHorseArmor);
	}

	/**
	 * Stores the player's name as the trade name, sets the trade-open flag, and returns true in
	 * every case.
	 */
	public boolean setTamedBy(PlayerEntity player) {
		setTradeName(player.getName().toString());
		setTradeOpen(true);
		return true;
	}

	/**
	 * Evaluated as (ridden and employed) or angry or busy.
	 */
	@Override
	protected boolean isMovementBlocked()	{
		return (riddenByEntity != null) && (isEmployed()) || (isAngry()) || (isBusy());
	}

	/**
	 * Damage whose source entity is the current rider is ignored and reports false.
	 */
	@Override
	public boolean attackEntityFrom(DamageSource source, float value) {
		Entity entity = source.getEntity();
		if ((riddenByEntity != null) && (riddenByEntity.equals(entity))) {
			return false;
		}
		return super.attackEntityFrom(source, value);
	}

	/**
	 * Server only; drops every non-empty slot, saddle and armor included.
	 */
	private void dropItems(Entity e, StringEntry inventory) {
		if ((inventory != null) && (!worldObj.isRemote)) {
			for (int i = 0; i < inventory.getContainerSize(); i++) {
				ItemStack slot = inventory.getEntryAt(i);
				if (slot != null) {
					dropStack(slot, 0.0F);
				}
			}
		}
	}

	/**
	 * Registers the watcher slots after the superclass: 16 flags, 19 profession, 20 trade code, 21
	 * trade name, 22 career level.
	 */
	@Override
	protected void defineData() {
		super.defineData();
		dataWatcher.addObject(16, Integer.valueOf(0));
		dataWatcher.addObject(19, Byte.valueOf((byte) 0));
		dataWatcher.addObject(20, Integer.valueOf(0));
		dataWatcher.addObject(21, Strings3.strings[0x904 & 0x40]);
		dataWatcher.addObject(22, Integer.valueOf(0));
	}

	/**
	 * Reads watcher slot 21, written by setTradeName.
	 */
	public String getTradeName() {
		return dataWatcher.getString(21);
	}

	public boolean hasTrades() {
		return hasTrades;
	}

	public boolean isAngry() {
		return hasFlag(32);
	}

	/**
	 * Same as isFree: true only when not a child.
	 */
	public boolean isAvailable() {
		return isFree();
	}

	/**
	 * The 1-in-4 roll is made on each call but only matters for profession 3, which then drops
	 * nothing.
	 */
	@Override
	protected Block getDropItem() {
		boolean card = random.nextInt(4) == 0;
		int type = getProfession();
		if (type == 4) {
			return ItemRegistry.bone;
		}
		if (type == 3) {
			return card ? null : ItemRegistry.rottenFlesh;
		}
		return ItemRegistry.leather;
	}

	/**
	 * One time in ten, and only when movement is not blocked, the idle sound also starts busy.
	 */
	@Override
	protected String getLivingSound() {
		startHeadShake();
		if ((random.nextInt(10) == 0) && (!isMovementBlocked())) {
			startBusy();
		}
		int type = getProfession();
		if (type == 3) {
			return ConstantStrings.strings[0x11 & 0x18];
		}
		if (type == 4) {
			return ConstantStrings.strings[0x2b9 & ~0x7fee];
		}
		if (type == 1 || type == 2) {
			return ConstantStrings.strings[~0x776c & 0x2413];
		}
		return ConstantStrings.strings[~0x3bc4 & 0x196];
	}

	/**
	 * An angry entity calms down once its follow distance exceeds 6.
	 */
	@Override
	protected void onFollowDistance(float distance) {
		if ((distance > 6.0F) && (isAngry())) {
			setAggressive(false);
		}
	}

	/**
	 * Ignored unless employed. A negative value is clamped to 0 without setting recentlyHeld or
	 * busy, and still yields 0.4; values 0 to 89 map linearly from 0.4 to 0.8 (45 gives 0.6); 90
	 * and above give 1.0.
	 */
	public void setBuyingProgress(int progress) {
		if (!isEmployed()) {
			return;
		}
		if (progress < 0) {
			progress = 0;
		} else {
			recentlyHeld = true;
			startBusy();
		}
		if (progress >= 90) {
			buyingProgress = 1.0F;
		} else {
			buyingProgress = 0.4F + 0.4F * progress / 90.0F;
		}
	}

	public void setHasCustomer(boolean hasCustomer) {
		this.hasCustomer = hasCustomer;
	}

	/**
	 * 15 plus 0 to 7 plus 0 to 8, so 15 to 30 with middle values most likely.
	 */
	private float randomMaxHealth() {
		return 15.0F + random.nextInt(8) + random.nextInt(9);
	}

	/**
	 * Drops all inventory contents, then the trade item block if one is held.
	 */
	public void updateInventory() {
		dropItems(this, inventory);
		restockIfNeeded();
	}

    public void setExperience(int experience) {
        this.experience = experience;
    }

    /**
     * No item counts as feed for the superclass logic; interact handles feeding itself.
     */
    @Override
    public boolean isFeedItem(ItemStack item) {
        return false;
    }

    /**
     * Inventory is dropped only on the server after the superclass death handling.
     */
    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        if (worldObj.isRemote) return;
        updateInventory();
    }

    /**
     * Returns the shared array itself, rebuilding it first if stale, so callers see later
     * rebuilds.
     */
    public String[] getTradeDisplay() {
        if (tradeDescription == null) {
            updateTradeDescription();
        }
        return tradeDisplay;
    }

    /**
     * Called when a container slot changes
     */
    @Override
    public void onContainerChanged(SimpleContainer changed) {
        // Career level and employed state are sampled before updateEquipment so the changes can be
        // detected; updateEquipment changes them only on the server.
        int oldLevel = getCareerLevel();
        boolean oldNovice = isEmployed();
        updateEquipment();
        // Changes during the first 20 ticks of life, such as while loading saved data, make no
        // sound.
        if (ticksExisted <= 20) return;
        // Gaining a level from 0 plays one sound, any other level change another; becoming
        // employed adds a third.
        if (oldLevel == 0 && oldLevel != getCareerLevel()) {
            playSound(ConstantStrings.strings[0x246 & 0x692e], 0.5F, 1.0F);
        } else if (oldLevel != getCareerLevel()) {
            playSound(ConstantStrings.strings[0x1006 & ~0x7fe0], 0.5F, 1.0F);
        }
        if (!oldNovice && isEmployed()) {
            playSound(ConstantStrings.strings[0x182f & 0x2087], 0.5F, 1.0F);
        }
    }

    /**
     * (0.45 plus three uniform rolls below 0.3) times 0.25, giving about 0.1125 to 0.3375 with a
     * mean of 0.225.
     */
    private double randomMovementSpeed() {
        return (0.44999998807907104D + (random.nextDouble())*(0.3D) + (random.nextDouble())*(0.3D) + (random.nextDouble())*(0.3D))*(0.25D);
    }

    /**
     * Maps null or other items to 0 and iron, gold and diamond armor to 1, 2 and 3; the result is
     * stored as the career level.
     */
    private int getItemType(ItemStack item) {
        if (item == null) return 0;
        Block block = item.getItemFunction();
        return (block == ItemRegistry.ironHorseArmor) ? 1
             : (block == ItemRegistry.goldHorseArmor) ? 2
             : (block == ItemRegistry.diamondHorseArmor) ? 3 : 0;
    }

    public float getShakeAnimation(float partialTicks) {
        return prevShakeAnimation + (shakeAnimation-prevShakeAnimation)*partialTicks;
    }

    /**
     * Starts the 8-tick alarm counted in updateTradeTimers.
     */
    private void startAlarm() {
        alarmTimer = 1;
    }

    /**
     * Starts the head shake; the sound depends on profession.
     */
    @Override
    protected String getDeathSound() {
        startHeadShake();
        int type = getProfession();
        if (type == 3) {
            return ConstantStrings.strings[0x418 & 0x189];
        } else if (type == 4) {
            return ConstantStrings.strings[~0x3782 & 0x18b];
        } else if (type == 1 || type == 2) {
            return ConstantStrings.strings[0x150b & ~0x7ff4];
        } else {
            return ConstantStrings.strings[0x48ea & 0xe];
        }
    }

    /**
     * Never despawns.
     */
    @Override
    public boolean canDespawn() {
        return false;
    }

    @Override
    public Temperable createChild(Temperable mate) {
        // Assumes the mate is a HorseEntity; canMateWith checks the class first.
        HorseEntity other = (HorseEntity) mate;
        HorseEntity child = new HorseEntity(worldObj);
        int a = getProfession();
        int b = other.getProfession();
        int c = 0;
        // Equal professions pass on; a 0 and 1 pair gives 2; every other pairing gives 0.
        if (a == b) {
            c = a;
        } else if ((a == 0 && b == 1) || (a == 1 && b == 0)) {
            c = 2;
        }
        // For result 0, the low byte comes from this parent 4/9, the mate 4/9, or a random 0 to 6
        // for 1/9; the second byte from this 2/5, the mate 2/5, or a random 0 to 4 for 1/5.
        // Otherwise the child keeps trade code 0.
        if (c == 0) {
            int type1, type2;
            int r0 = random.nextInt(9);
            if      (r0 < 4) type1 = this.getTradeCode() & 0xFF;
            else if (r0 < 8) type1 = other.getTradeCode() & 0xFF;
            else             type1 = random.nextInt(7);
            r0 = random.nextInt(5);
            if      (r0 < 2) type2 = this.getTradeCode() & 0xFF00;
            else if (r0 < 4) type2 = other.getTradeCode() & 0xFF00;
            else             type2 = (random.nextInt(5) << 8) & 0xFF00;
            type1 = type1 | type2;
            child.setTradeCode(type1);
        }
        child.setProfession(c);
        // Each attribute is the sum of both parents' base values and a fresh roll, divided by 3;
        // parents at 20 and 24 with a roll of 22 give 22.
        double health = getEntityAttribute(AttributeNbt.fastSpeedAttr).getBaseValue()
            + mate.getEntityAttribute(AttributeNbt.fastSpeedAttr).getBaseValue() + randomMaxHealth();
        child.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(health / 3.0D);
        double melee = getEntityAttribute(attackDamage).getBaseValue()
            + mate.getEntityAttribute(attackDamage).getBaseValue() + randomFollowRange();
        child.getEntityAttribute(attackDamage).setBaseValue(melee / 3.0D);
        double speed = getEntityAttribute(AttributeNbt.movementSpeedAttr).getBaseValue()
            + mate.getEntityAttribute(AttributeNbt.movementSpeedAttr).getBaseValue() + randomMovementSpeed();
        child.getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(speed / 3.0D);
        return child;
    }

    /**
     * Clamps to 0..getMaxExperience; 95 plus 10 gives 100, and a large negative amount gives 0.
     */
    public int addExperience(int amount) {
        int newXP = MathHelper.clamp(getExperience() + amount, 0, getMaxExperience());
        setExperience(newXP);
        return newXP;
    }

    /**
     * 0.4 plus three uniform rolls below 0.2, so 0.4 to 1.0 with a mean of 0.7, the attackDamage
     * default.
     */
    private double randomFollowRange() {
        return 0.4000000059604645D + (random.nextDouble())*(0.2D) + (random.nextDouble())*(0.2D) + (random.nextDouble())*(0.2D);
    }

    /**
     * Starts from a fixed prefix string and clears all three display entries before appending
     * parts.
     */
    private void updateTradeDescription() {
        this.tradeDescription = ConstantStrings.strings[0x105a & 0xa3f];
        tradeDisplay[0] = null;
        tradeDisplay[1] = null;
        tradeDisplay[2] = null;
        int type = getProfession();
        int trade = getTradeCode();
        if (type == 0) {
            int type1 = trade & 0xFF;
            // Trade code 0x0203 gives type1 3 and type2 2.
            int type2 = (trade & 0xFF00) >> 8;
            // An out-of-range index sets hasTrades false and returns, leaving the partial
            // description cached until the next clear.
            if (type1 >= prefixNames.length) {
                hasTrades = false;
                return;
            }
            tradeDisplay[0] = prefixNames[type1];
            this.tradeDescription += tradeSuffixes2[type1];
            if (type2 >= enchantNames.length) {
                hasTrades = false;
                return;
            }
            tradeDisplay[1] = enchantNames[type2];
            this.tradeDescription += tradeSuffixes[type2];
        } else {
            tradeDisplay[0] = Strings3.strings[0x154c & 0x4090];
            this.tradeDescription += StringTable5.strings[0xfff & 0x3bf] + type + StringTable5.strings[0x43bf & 0x33ff];
        }
        int career = getCareerLevel();
        // careerTitles has four entries, so levels 0 to 3 pass.
        if (career >= careerTitles.length) { hasTrades = false; return; }
        tradeDisplay[2] = careerTitles[career];
        this.tradeDescription += careerSuffixes[career];
        hasTrades = true;
    }

    /**
     * Factor applied by setSlowed.
     */
    public float getScaleFactor() {
        return 0.5f;
    }

    /**
     * Requires no rider and no mount, the trade-open flag, adulthood, not professions 2 to 4, full
     * health and canCollide.
     */
    private boolean canBreed() {
        return riddenByEntity == null
            && ridingEntity == null
            && isTradeOpen()
            && isFree()
            && !isNotTradable()
            && getHealth() >= getMaxHealthAttr()
            && canCollide();
    }

    /**
     * Professions 3 and 4 give true here.
     */
    public boolean isBaby() {
        int type = getProfession();
        return type == 3 || type == 4;
    }
    
    public float getAngryAnimation(float partialTicks) {
        return prevAngryAnimation + (angryAnimation-prevAngryAnimation)*partialTicks;
    }

    /**
     * Writes slot 20 and clears the cached description; on clients the dirty check in
     * updateTradeTimers does the same.
     */
    public void setTradeCode(int tradeCode) {
        dataWatcher.updateObject(20, Integer.valueOf(tradeCode));
        clearDescription();
    }

    public boolean isNervous() {
        return hasFlag(16);
    }

    public boolean hasTradeItem() {
        return hasFlag(8);
    }

    /**
     * Stored in bit 32 of the flag slot.
     */
    @Override
    public void setAngry(boolean angry) {
        setFlag(32, angry);
    }

    public void setTradeOpen(boolean open) {
        setFlag(2, open);
    }

    /**
     * getNoTradeSound also starts the head shake and busy, and returns null for professions 3 and
     * 4, so those play nothing.
     */
    public void playNoTradeSound() {
        startBusy();
        String s = getNoTradeSound();
        if (s != null) playSound(s, getSoundVolume(), getSoundPitch());
    }

    /**
     * Damage is ceil((distance * 0.5 - 3) * multiplier); a 10-block fall at multiplier 1 gives 2,
     * and 6 or fewer gives none. The rider takes the same damage.
     */
    @Override
    public void handleFallDamage(float distance, float damageMultiplier) {
        if (distance > 1.0F) {
            playSound(ConstantStrings.strings[0x296 & 0x1004], 0.4F, 1.0F);
        }
        int damage = MathHelper.ceil((distance*0.5F - 3.0F)*damageMultiplier);
        if (damage > 0) {
            attackEntityFrom(DamageSource.FALL, damage);
            if (riddenByEntity != null) riddenByEntity.attackEntityFrom(DamageSource.FALL, damage);
            // The step sound of the block 0.2 below plays only when its material is not empty and
            // the entity is out of water.
            Block2 b = worldObj.getBlockState(new BlockPos(posX, posY - 0.2, posZ)).getBlock();
            if (b.getMaterial() != Material.EMPTY && !isInWater()) {
                Region blockstep = b.soundType;
                worldObj.playSound(this, blockstep.getOverlayPath(), blockstep.getWidth()*0.5F, blockstep.getHeight()*0.75F);
            }
        }
    }

    @Override
    public void updateTradeTimers() {
        super.updateTradeTimers();
        // On clients, any synced watcher change clears the description so it is rebuilt from the
        // new values.
        if (worldObj.isRemote && dataWatcher.isDirty()) {
            dataWatcher.clearDirty();
            clearDescription();
        }
        if (headShakeTimer > 0) {
            if ((++headShakeTimer) > 30) {
                headShakeTimer = 0;
                setFlag(128, false);
            }
        }
        // Busy expires only on the server; clients see the flag change through the watcher.
        if (!worldObj.isRemote && busyTimer > 0) {
            if ((++busyTimer) > 20) {
                busyTimer = 0;
                setBusy(false);
            }
        }
        if (alarmTimer > 0) {
            alarmTimer++;
            if (alarmTimer > 8) {
                alarmTimer = 0;
            }
        }
        if (restockTimer > 0) {
            restockTimer++;
            if (restockTimer > 300) {
                restockTimer = 0;
            }
        }
        // Each tick closes 40% of the gap plus 0.05, clamped; from 0 it goes 0.45, 0.72, 0.882,
        // 0.979, then 1.
        prevAngryAnimation = angryAnimation;
        if (isAngry()) {
            angryAnimation += (1.0F-angryAnimation)*0.4F + 0.05F;
            if (angryAnimation > 1.0F) {
                angryAnimation = 1.0F;
            }
        } else {
            angryAnimation += (0.0F-angryAnimation)*0.4F - 0.05F;
            if (angryAnimation < 0.0F) {
                angryAnimation = 0.0F;
            }
        }
        prevBusyAnimation = busyAnimation;
        // Busy overrides anger, zeroing both angry values so no interpolation jump follows.
        if (isBusy()) {
            angryAnimation = 0.0F;
            prevAngryAnimation = 0.0F;
            busyAnimation += (1.0F-busyAnimation)*0.4F + 0.05F;
            if (busyAnimation > 1.0F) {
                busyAnimation = 1.0F;
            }
        } else {
            recentlyHeld = false;
            // Decay adds a cubic term; from 1 the first step gives (0.8 - 1) * 0.6 - 0.05 = -0.17,
            // so 0.83.
            busyAnimation += (0.8F*busyAnimation*busyAnimation*busyAnimation - busyAnimation)*0.6F - 0.05F;
            if (busyAnimation < 0.0F) {
                busyAnimation = 0.0F;
            }
        }
        prevShakeAnimation = shakeAnimation;
        if (hasFlag(128)) {
            // Shake eases faster, closing 70% of the gap plus 0.05 per tick.
            shakeAnimation += (1.0F-shakeAnimation)*0.7F + 0.05F;
            if (shakeAnimation > 1.0F) {
                shakeAnimation = 1.0F;
            }
        } else {
            shakeAnimation += (0.0F-shakeAnimation)*0.7F - 0.05F;
            if (shakeAnimation < 0.0F) {
                shakeAnimation = 0.0F;
            }
        }
    }
	
	
	
    /**
     * Server only; refuses when another entity rides it or the trade-open flag is unset, and
     * renames the inventory to the current name before handing it to the player.
     */
    public void openTradeWith(PlayerEntity player) {
        if (worldObj.isRemote) return;
        if (riddenByEntity != null && riddenByEntity != player) return;
        if (!(isTradeOpen())) return;
        inventory.setInventoryName(getName());
        player.onContainerEvent(this, inventory);
    }

    /**
     * Copies this entity's rotation to the player and clears angry and busy on both sides;
     * startTradingWith is called only on the server.
     */
    private void swapPositionsWith(PlayerEntity player) {
        player.rotationYaw = rotationYaw;
        player.rotationPitch = rotationPitch;
        setAggressive(false);
        setBusy(false);
        if (worldObj.isRemote) return;
        player.startTradingWith(this);
    }

    public int getMaxExperience() {
        return 100;
    }

    /**
     * Server only; employed mirrors whether slot 0 holds an item, and only profession 0 refreshes
     * the career level from slot 1, others keep their value.
     */
    private void updateEquipment() {
        if (worldObj.isRemote) return;
        setHasEquipment(inventory.getEntryAt(0) != null);
        if (!isNovice()) return;
        setCareerItem(inventory.getEntryAt(1));
    }

    public int getExperience() {
        return experience;
    }

    public boolean isTradeOpen() {
        return hasFlag(2);
    }

    /**
     * Profession 0 or any career level above 0.
     */
    public boolean isTrader() {
        return getProfession() == 0 || getCareerLevel() > 0;
    }

    public boolean getHasCustomer() {
        return hasCustomer;
    }
	
    /**
     * Tests one bit of the flag slot 16.
     */
    private boolean hasFlag(int flag) {
        return (dataWatcher.getInt(16) & flag) != 0;
    }

    /**
     * Slot 19 holds a byte, written by setProfession.
     */
    public int getProfession() {
        return dataWatcher.getByte(19);
    }
	
    @Override
    public boolean interact(PlayerEntity player) {
        // The held stack may be null; every use below checks first.
        ItemStack stack = player.inventory.getSelectedItem();
        if (stack != null && stack.getItemFunction() == ItemRegistry.spawnEgg) return super.interact(player);
        
        // Professions 3 and 4 without the trade-open flag refuse all interaction except spawn
        // eggs.
        if (!(isTradeOpen()) && isBaby()) {
            return false;
        }
        // Sneaking at an adult with the trade-open flag opens its inventory.
        if (isTradeOpen() && isFree() && player.isSneaking()) {
            openTradeWith(player);
            return true;
        }
        if (isAvailable() && riddenByEntity != null) {
            return super.interact(player);
        }
        if (stack != null) {
            // Nonzero means the held item was used and one will be consumed at the end.
            int slot = 0;
            // When the player tries to put an item in for trading.
            if (isNovice()) {
                // A novice given one of the armor items opens its inventory if trade is open,
                // otherwise plays the refusal sound; the armor is not consumed here.
                int t = -1;
                if (stack.getItemFunction() == ItemRegistry.ironHorseArmor) t = 1; else
                if (stack.getItemFunction() == ItemRegistry.goldHorseArmor) t = 2; else
                if (stack.getItemFunction() == ItemRegistry.diamondHorseArmor) t = 3;
                if (t >= 0) {
                    if (!isTradeOpen()) {
                        playNoTradeSound();
                        return true;
                    }
                    openTradeWith(player);
                    return true;
                }
            }
            // When the player is trying to feed a villager.
            if (slot == 0 && !isBaby()) {
                float hp = 0;
                int temper = 0;
                int xpNeeded = 0;
                if (stack.getItemFunction() == ItemRegistry.wheat) {
                    hp = 2.0F;
                    temper = 20;
                    xpNeeded = 3;
                }
                else if (stack.getItemFunction() == ItemRegistry.sugar) {
                    hp = 1.0F;
                    temper = 30;
                    xpNeeded = 3;
                }
                else if (Block2.getBlock(stack.getItemFunction()) == CoreRegistry.ironBlock) {
                    hp = 20.0F;
                    temper = 180;
                }
                else if (stack.getItemFunction() == ItemRegistry.apple) {
                    hp = 3.0F;
                    temper = 60;
                    xpNeeded = 3;
                }
                else if (stack.getItemFunction() == ItemRegistry.goldenCarrot)  {
                    hp = 4.0F;
                    temper = 60;
                    xpNeeded = 5;
                    // With the trade-open flag and no prior feeding, the golden item records the
                    // player as tamer and is consumed.
                    if (isTradeOpen() && getFeedCount() == 0) {
                        slot = 1;
                        setTamer(player);
                    }
                }
                else if (stack.getItemFunction() == ItemRegistry.goldenApple) {
                    hp = 10.0F;
                    temper = 240;
                    xpNeeded = 10;
                    if (isTradeOpen() && getFeedCount() == 0) {
                        slot = 1;
                        setTamer(player);
                    }
                }
                // Heals only when below maximum health.
                if (getHealth() < getMaxHealthAttr() && hp > 0) {
                    heal(hp);
                    slot = 1;
                }
                // Temper is adjusted only while a child, since isFree is false only then.
                if (!isFree() && temper > 0) {
                    adjustTemper(temper);
                    slot = 1;
                }
                // XP is added only when something else already used the item or trade is closed;
                // every listed value is below 100, so the last test holds for each.
                if (xpNeeded > 0 && (slot != 0 || !isTradeOpen())
 					&& xpNeeded < getMaxExperience()) {
                    slot = 1;
                    addExperience(xpNeeded);
                }
                if (slot != 0) {
                    playTradeDoneSound();
                }
            }
            // With trade closed and nothing used, the stack's own interaction gets a chance before
            // the refusal sound.
            if (!(isTradeOpen()) && slot == 0) {
                if (stack != null) {
                    if (stack.interact(player, this)) return true;
                }
                playNoTradeSound();
                return true;
            }
            // When the player gives the trade item block.
            if (slot == 0 && canHoldTradeItem() && !hasTradeItem() && stack.getItemFunction() == Block.getByKey(CoreRegistry.carpetBlock)) {
				setHasTradeItem(true);
				playSound(ConstantStrings.strings[0x307f & ~0x7be4], 1.0F, (random.nextFloat() - random.nextFloat())*0.2F + 1.0F);
				slot = 1;
				resetInventory();
			}
			// A saddle on an unemployed adult opens the inventory rather than being equipped
			// directly.
			if (slot == 0 && isAvailable() && !isEmployed() && stack.getItemFunction() == ItemRegistry.saddle) {
				openTradeWith(player);
                return true;
			}
			// One item is consumed unless the player is in creative mode, and the selected slot is
			// emptied at zero.
			if (slot != 0) {
				if (!player.abilities.creativeMode && --stack.count == 0) {
					player.inventory.setItem(player.inventory.currentItem, null);
				}
				return true;
			}
		}
		// An unridden adult lets the stack interact first, then calls swapPositionsWith.
		if (isAvailable() && riddenByEntity == null) {
			if (stack != null) {
				if (stack.interact(player, this)) return true;
			}
			swapPositionsWith(player);
			return true;
		}
		return super.interact(player);
	}

	/**
	 * Server only; the watched flag carries the shake to clients.
	 */
	private void startHeadShake() {
		if (worldObj.isRemote) return;
		headShakeTimer = 1;
		setFlag(128, true);
	}

	@Override
	public boolean canMateWith(AbstractFeedable a) {
		// Needs the same class, both canBreed, and compatible professions; canBreed rejects 2 to
		// 4, so only 0-0, 1-1 and 0-1 pairs succeed.
		if (a == this) return false;
		if (a.getClass() != getClass()) return false;
		HorseEntity b = (HorseEntity) a;
		if (canBreed() && b.canBreed()) {
			int typeA = getProfession();
			int typeB = b.getProfession();
			return (typeA == typeB) || (typeA == 0 && typeB == 1) || (typeA == 1 && typeB == 0);
		}
		return false;
	}

    @Override
    public boolean canBePushed() {
        // Cannot be pushed while ridden.
        return riddenByEntity == null;
    }

    public float getBusyAnimation(float partialTicks) {
        return prevBusyAnimation + (busyAnimation-prevBusyAnimation)*partialTicks;
    }

    public int getTradeCode() {
        return dataWatcher.getInt(20);
    }

    /**
     * Two slots normally; 17 (slots 2 to 16 extra) only when profession 1 or 2 holds the trade
     * item.
     */
    private int getInventorySize() {
        int p = getProfession();
        if (!hasTradeItem() || p != 1 && p != 2) {
            return 2;
        }
        return 17;
    }

    /**
     * True for professions 2, 3 and 4.
     */
    public boolean isNotTradable() {
        return isBaby() || getProfession() == 2;
    }

	/**
	 * Server only; drops one trade item block and clears the flag, without resizing the inventory.
	 */
	public void restockIfNeeded() {
		if ((worldObj.isRemote) || (!hasTradeItem())) {
			return;
		}
		dropItem(Block.getByKey(CoreRegistry.carpetBlock), 1);
		setHasTradeItem(false);
	}

	@Override
	public boolean replaceItemInInventory(int index, ItemStack item) {
		// Index 499 toggles the trade item for professions 1 and 2; removing it resizes to 2 slots
		// and discards slots 2 onward.
		if ((index == 499) && (canHoldTradeItem())) {
			if ((item == null) && (hasTradeItem())) {
				setHasTradeItem(false);
				resetInventory();
				return true;
			}
			if ((item != null) && (item.getItemFunction() == Block.getByKey(CoreRegistry.carpetBlock)) && (!hasTradeItem())) {
				setHasTradeItem(true);
				resetInventory();
				return true;
			}
		}
		// Indices 400 and 401 map to slots 0 and 1; slot 0 takes null or a saddle, slot 1 null or
		// an armor item and only for a novice.
		int i1 = index - 400;
		if ((i1 >= 0) && (i1 < 2) && (i1 < inventory.getContainerSize())) {
			if ((i1 == 0) && (item != null) && (item.getItemFunction() != ItemRegistry.saddle)) {
				return false;
			}
			if (i1 == 1) {
				if (((item != null) && (!isTradeableCurrency(item.getItemFunction()))) || (!isNovice())) {
					return false;
				}
			}
			inventory.setItem(i1, item);
			updateEquipment();
			return true;
		}
		// Indices from 500 map to slots 2 onward, so 503 is slot 5, within the current size.
		int i2 = index - 500 + 2;
		if ((i2 >= 2) && (i2 < inventory.getContainerSize())) {
			inventory.setItem(i2, item);
			return true;
		}
		return false;
	}

	/**
	 * Returns the match with the smallest squared distance, or null if there is none. The cast
	 * expects villagerSelector to let only HorseEntity instances through.
	 */
	protected HorseEntity findNearbyVillager(Entity search, double radius) {
		double bestDist = Double.MAX_VALUE;
		Entity found = null;
		// The box extends radius along each axis, so matches near its corners may lie farther than
		// radius.
		for (Entity villager : worldObj.getEntities(search, search.getBoundingBox().expand(radius, radius, radius), villagerSelector)) {
			double dist = villager.getDistanceSq(search.posX, search.posY, search.posZ);
			if (dist < bestDist) {
				bestDist = dist;
				found = villager;
			}
		}
		return (HorseEntity) found;
	}

	/**
	 * Starts the head shake; the sound is skipped in water and pitched 1.0 plus or minus up to
	 * 0.2.
	 */
	private void playTradeDoneSound() {
		startHeadShake();
		if (!(isInWater())) {
			worldObj.playSound(this, ConstantStrings.strings[0x5a23 & 0x248f], 1.0F, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.2F);
		}
	}

	@Override
	public void tickTemper() {
		// The alarm roll runs on both sides, before the superclass temper tick.
		if (random.nextInt(200) == 0) {
			startAlarm();
		}
		super.tickTemper();
		if (worldObj.isRemote) {
			return;
		}
		// Server only: a 1-in-900 heal of 1 unless dying.
		if (random.nextInt(900) == 0 && deathTime == 0) {
			heal(1.0F);
		}
		// An unangry, unridden entity standing on the grass block turns angry one time in 300;
		// anger ends after 50 ticks.
		if ((!isAngry()) && (riddenByEntity == null) && (random.nextInt(300) == 0)
				&& (worldObj.getBlockState(new BlockPos(MathHelper.floor(posX), MathHelper.floor(posY) - 1, MathHelper.floor(posZ))).getBlock() == CoreRegistry.grassBlock)) {
			setAggressive(true);
		}
		if ((isAngry()) && (++angerTimer > 50)) {
			angerTimer = 0;
			setAggressive(false);
		}
		// A nervous, calm child walks toward the nearest matching entity within 16 when farther
		// than 2 blocks (squared distance above 4).
		if ((isNervous()) && (!isFree()) && (!isAngry())) {
			HorseEntity v = findNearbyVillager(this, 16.0D);
			if ((v != null) && (getDistanceSq(v) > 4.0D)) {
				navigator.createPathToEntity(v);
			}
		}
	}

	/**
	 * Server only; the 20-tick busy period is counted in updateTradeTimers.
	 */
	private void startBusy() {
		if (worldObj.isRemote) {
			return;
		}
		busyTimer = 1;
		setBusy(true);
	}

	/**
	 * Starts the head shake and busy; professions 3 and 4 return null and stay silent.
	 */
	protected String getNoTradeSound() {
		startHeadShake();
		startBusy();
		int type = getProfession();
		if (type == 3 || type == 4) {
			return null;
		}
		if (type == 1 || type == 2) {
			return ConstantStrings.strings[~0x45ea & 0x435];
		}
		return ConstantStrings.strings[0x636 & 0x695d];
	}

	@Override
	protected float getSoundVolume()  {
		return 0.8F;
	}

	/**
	 * A custom name wins; otherwise the localized name depends on profession, with a default for 0
	 * and any other value.
	 */
	@Override
	public String getName() {
		if (hasCustomName()) {
			return getCustomName();
		}
		switch (getProfession()) {
		case 1:
			return Localization.translateLocale(StringTableE.strings[0x4bff & 0x3ff]);
		case 2:
			return Localization.translateLocale(ConstantStrings.strings[0x7024 & 0x841]);
		case 3:
			return Localization.translateLocale(ConstantStrings.strings[0x585 & 0x23]);
		case 4:
			return Localization.translateLocale(ConstantStrings.strings[0x2722 & ~0x3fed]);
		}
		return Localization.translateLocale(StringTableE.strings[~0x7401 & 0x47fe]);
	}

	/**
	 * Bit 4 is what isEmployed reads, so this drives rider control in travel.
	 */
	public void setHasEquipment(boolean hasEquipment) {
		setFlag(4, hasEquipment);
	}

	public boolean isTrading() {
		return trading;
	}

	public boolean isEmployed() {
		return hasFlag(4);
	}

	/**
	 * Read-modify-write of slot 16; flag ^ 0xFFFFFFFF inverts the bit, so clearing 64 from 0x46
	 * leaves 0x06.
	 */
	private void setFlag(int flag, boolean value)  {
		int i = dataWatcher.getInt(16);
		if (value) {
			dataWatcher.updateObject(16, Integer.valueOf(i | flag));
		} else {
			dataWatcher.updateObject(16, Integer.valueOf(i & (flag ^ 0xFFFFFFFF)));
		}
	}

	/**
	 * The value is stored as a byte, so values outside -128..127 wrap.
	 */
	public void setProfession(int profession) {
		dataWatcher.updateObject(19, Byte.valueOf((byte) profession));
		clearDescription();
	}

	public void setHasTradeItem(boolean hasTradeItem) {
		setFlag(8, hasTradeItem);
	}

	@Override
	public SpawnData onInitialSpawn(SkyBrightness context, SpawnData data) {
		// Group data shared across a spawn group keeps profession and low trade byte; each member
		// rerolls the second byte.
		SpawnData spawnData = super.onInitialSpawn(context, data);
		int i = 0;
		int j = 0;
		if ((spawnData instanceof IntPair)) {
			i = ((IntPair) spawnData).first;
			j = (((IntPair) spawnData).second & 0xFF) | (random.nextInt(5) << 8);
		} else {
			// Without group data, one spawn in ten is profession 1 with trade code 0; the rest are
			// profession 0 with a random code.
			if (random.nextInt(10) == 0) {
				i = 1;
			} else {
				j = random.nextInt(7) | (random.nextInt(5) << 8);
			}
			spawnData = new IntPair(i, j);
		}
		setProfession(i);
		setTradeCode(j);
		// One spawn in five starts with growing age -24000.
		if (random.nextInt(5) == 0) {
			setGrowingAge(-24000);
		}
		// Professions 3 and 4 get fixed values; others get rolled ones, and only profession 0
		// rolls speed, the others 0.175.
		if ((i != 4) && (i != 3)) {
			getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(randomMaxHealth());
			if (i == 0) {
				getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(randomMovementSpeed());
			} else {
				getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.17499999701976776D);
			}
		} else {
			getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(15.0D);
			getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.20000000298023224D);
		}
		// Professions 1 and 2 get jump strength 0.5; others roll 0.4 to 1.0.
		if ((i == 2) || (i == 1)) {
			getEntityAttribute(attackDamage).setBaseValue(0.5D);
		} else {
			getEntityAttribute(attackDamage).setBaseValue(randomFollowRange());
		}
		// Health is set after the base values so it matches the new maximum.
		setHealth(getMaxHealthAttr());
        return spawnData;
    }

    @Override
    public boolean allowLeashing() {
        // Professions 3 and 4 cannot be leashed.
        return !isBaby() && super.allowLeashing();
    }

    @Override
    public int getTotalArmorValue() {
        // Career level comes from getItemType, 0 to 3, matching careerColors' four entries.
        return careerColors[getCareerLevel()];
    }

    /**
     * Only professions 1 and 2 can hold the trade item and the larger inventory.
     */
    public boolean canHoldTradeItem() {
        int type = getProfession();
        return type == 2 || type == 1;
    }
	
    public void setBusy(boolean isBusy) {
        // Entering busy clears anger; leaving busy does not restore it.
        if (isBusy) setAggressive(false);
        setFlag(64, isBusy);
    }
	
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // attackDamage is registered here so getEntityAttribute can find it; the base values set
        // below are replaced in onInitialSpawn.
        getAttributeMap().registerAttribute(attackDamage);
        getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(53.0D);
        getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.22499999403953552D);
    }

	@Override
	public void handleStatusUpdate(byte type) {
		// Status 7 shows heart particles, 6 angry ones; other values go to the superclass.
		if (type == 7) {
			spawnParticles(true);
		} else if (type == 6) {
			spawnParticles(false);
		} else {
			super.handleStatusUpdate(type);
		}
	}

	public void setTradeName(String tradeName) {
		dataWatcher.updateObject(21, tradeName);
	}

	@Override
	public void readCustomData(CompoundTag tag) {
		// Profession and trade item flag are restored before resetInventory so the new inventory
		// gets the right size.
		super.readCustomData(tag);
		setAggressive(tag.getBoolean(ConstantStrings.strings[0x4c1d & 0x101f]));
		setNervous(tag.getBoolean(ConstantStrings.strings[0xa21 & ~0x3bd9]));
		setHasTradeItem(tag.getBoolean(ConstantStrings.strings[0x411e & 0xa3e]));
		setHasCustomer(tag.getBoolean(ConstantStrings.strings[0x93f & 0x141f]));
		setProfession(tag.getInt(Strings3.strings[0x57b & 0x1173]));
		setTradeCode(tag.getInt(ConstantStrings.strings[~0x32de & 0x21]));
		setExperience(tag.getInt(ConstantStrings.strings[0x40e2 & ~0x75d4]));
		setTradeOpen(tag.getBoolean(ConstantStrings.strings[0x387f & ~0x7fdc]));
		String tradeName;
		// If the name tag is not a string (type 8), a name is resolved through UuidResolver from
		// another key; an empty result is not stored.
		if (tag.hasKey(ConstantStrings.strings[0x3825 & ~0x3ecb], 8)) {
			tradeName = tag.getString(ConstantStrings.strings[0x4824 & 0x1267]);
		} else {
			tradeName = UuidResolver.getPlayerUuid(tag.getString(ConstantStrings.strings[0x1027 & 0x6c27]));
		}
		if (tradeName.length() > 0) {
			setTradeName(tradeName);
		}
		// A stored attribute instance under that name, when present, sets movement speed to its
		// base value times 0.25.
		AttributeInstance attributeinstance = getAttributeMap().getAttributeInstanceByName(ConstantStrings.strings[~0x3c14 & 0x3428]);
		if (attributeinstance != null) {
			getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(attributeinstance.getBaseValue() * 0.25D);
		}
		if (hasTradeItem()) {
			TagList nbttaglist = tag.getList(Strings3.strings[0x1fa & 0x237a], 10);
			resetInventory();
			for (int i = 0; i < nbttaglist.size(); i++) {
				CompoundTag tag1 = nbttaglist.getCompoundAt(i);
				// The slot byte is read unsigned, and only slots 2 up to the current size are
				// filled.
				int j = tag1.getByte(Strings3.strings[0x17c & ~0x1e83]) & 0xFF;
				if ((j >= 2) && (j < inventory.getContainerSize())) {
					inventory.setItem(j, ItemStack.fromTag(tag1));
				}
			}
		}
		// Slot 1 is restored only with an armor item; slot 0 only with a saddle, or with a new
		// saddle when the boolean key is set.
		if (tag.hasKey(ConstantStrings.strings[0xb5 & 0x4425], 10)) {
            ItemStack career = ItemStack.fromTag(tag.getCompound(ConstantStrings.strings[0x2127 & 0x825]));
            if (career != null && isTradeableCurrency(career.getItemFunction()))
                inventory.setItem(1, career);
        }
        if (tag.hasKey(ConstantStrings.strings[0x2836 & ~0x7dd8], 10)) {
            ItemStack card = ItemStack.fromTag(tag.getCompound(ConstantStrings.strings[0x5366 & 0xae]));
            if (card != null && card.getItemFunction() == ItemRegistry.saddle) {
                inventory.setItem(0, card);
            }
        } else if (tag.getBoolean(ConstantStrings.strings[0x129 & ~0x7f04])) {
			inventory.setItem(0, new ItemStack(ItemRegistry.saddle));
		}
		// Recomputes employed and career level from the restored slots.
		updateEquipment();
	}

	/**
	 * Makes sure the chunk at the entity's x and z is loaded and returns true in every case.
	 */
	public boolean spawnGolemIfNeeded() {
		int x = MathHelper.floor(posX);
		int z = MathHelper.floor(posZ);
		BlockPos pos = new BlockPos(x, 0, z);
		worldObj.ensureChunkLoaded(pos);
		return true;
	}

	public void setCareerItem(ItemStack item) {
		// Stores the item's type number as the career level and clears the cached description.
		dataWatcher.updateObject(22, Integer.valueOf(getItemType(item)));
		clearDescription();
	}

	public String getTradeDescription() {
		if (tradeDescription == null) {
			updateTradeDescription();
		}
		return tradeDescription;
	}

	/**
	 * The attribute's current value, modifiers included; travel multiplies it by the charge for
	 * jump speed.
	 */
	public double attackDamageValue() {
		return getEntityAttribute(attackDamage).getValue();
	}

	public void setAggressive(boolean aggressive) {
		setAngry(aggressive);
	}

	/**
	 * Builds a container sized by getInventorySize, copies each overlapping non-empty slot, moves
	 * the listener from the old container to the new one and refreshes equipment; slots past the
	 * new size are not copied.
	 */
	private void resetInventory() {
		StringEntry oldInv = inventory;
		inventory = new StringEntry(ConstantStrings.strings[0x404d & 0x1005], getInventorySize());
		inventory.setInventoryName(getName());
		if (oldInv != null) {
			oldInv.removeListener(this);
			int size = Math.min(oldInv.getContainerSize(), inventory.getContainerSize());
			for (int i = 0; i < size; i++) {
				ItemStack item = oldInv.getEntryAt(i);
				if (item != null) {
					inventory.setItem(i, item.copy());
				}
			}
		}
		inventory.addListener(this);
		updateEquipment();
	}

	public int getCareerLevel() {
		// Slot 22, written by setCareerItem with values 0 to 3.
		return dataWatcher.getInt(22);
	}
	
	@Override
	public int getTalkInterval()   {
		return 400;
	}

	public void setNervous(boolean nervous) {
		setFlag(16, nervous);
	}
	
	@Override
	public void setSlowed(boolean val) {
		// Slowed movement uses factor 0.5; otherwise 1.
		if (val) {
			scaleMovement(getScaleFactor());
		} else {
			scaleMovement(1.0F);
		}
	}

	public void setTrading(boolean tradeStatus) {
		trading = tradeStatus;
	}

	public boolean isBusy()  {
		return hasFlag(64);
	}

	@Override
	public int getMaxSpawnedInChunk() {
		return 400;
	}
	
	public boolean isFree() {
        // True when not a child.
        return !isOccupied();
    }

	@Override
	public void writeCustomData(CompoundTag tag) {
		// Extra slots are written only while the trade item is held, each with its index byte;
		// slots 1 and 0 are stored under their own keys.
		super.writeCustomData(tag);
		tag.setBoolean(ConstantStrings.strings[~0x7de2 & 0x441f], isAngry());
		tag.setBoolean(ConstantStrings.strings[0x481e & 0x219e], hasTradeItem());
		tag.setBoolean(ConstantStrings.strings[0x1c5f & 0x23bf], getHasCustomer());
		tag.setBoolean(ConstantStrings.strings[~0x79d3 & 0x6823], isNervous());
		tag.setInt(Strings3.strings[0x25f3 & 0x437f], getProfession());
		tag.setInt(ConstantStrings.strings[0x7039 & 0x961], getTradeCode());
		tag.setInt(ConstantStrings.strings[0x1072 & ~0x7fd9], getExperience());
		tag.setBoolean(ConstantStrings.strings[0x50a3 & 0x263], isTradeOpen());
		tag.setString(ConstantStrings.strings[0x2024 & 0x2e4], getTradeName());
		if (hasTradeItem()) {
			TagList nbttaglist = new TagList();
			for (int i = 2; i < inventory.getContainerSize(); i++) {
				ItemStack itemstack = inventory.getEntryAt(i);
				if (itemstack != null) {
					CompoundTag nbttagcompound1 = new CompoundTag();
					nbttagcompound1.setByte(Strings3.strings[0x297c & 0x57c], (byte) i);
					itemstack.save(nbttagcompound1);
					nbttaglist.appendTag(nbttagcompound1);
				}
			}
			tag.put(Strings3.strings[0x1d7a & ~0x7e80], nbttaglist);
		}
		if (inventory.getEntryAt(1) != null) {
            tag.put(ConstantStrings.strings[0x10b5 & 0x2725], inventory.getEntryAt(1).save(new CompoundTag()));
        }
        if (inventory.getEntryAt(0) != null) {
            tag.put(ConstantStrings.strings[0x402e & 0x276], inventory.getEntryAt(0).save(new CompoundTag()));
        }
    }

    public HorseEntity(World world) {
        super(world);
        // The trade item flag is cleared before resetInventory so the first inventory has 2 slots.
        hasTrades = false;
        setSize(1.4F, 1.6F);
        noClip = false;
        setHasTradeItem(false);
        ((GroundPathNavigator) getNavigation()).setAvoidPortals(true);
        goalSelector.addGoal(0, new SwimGoal(this));
		// Two goals share priority 1.
		goalSelector.addGoal(1, new RandomFleeGoal(this, 1.2D));
		goalSelector.addGoal(1, new PickUpItemGoal(this, 1.2D));
		goalSelector.addGoal(2, new PanicGoal(this, 1.0D));
		goalSelector.addGoal(4, new FollowParentGoal(this, 1.0D));
		
		goalSelector.addGoal(6, new RandomWalkGoal(this, 0.7D));
        goalSelector.addGoal(7, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
		goalSelector.addGoal(8, new LookIdleGoal(this));
		
		// Runs last, after the data watcher and profession are in place, since getInventorySize
		// reads them.
		resetInventory();
    }

    @Override
    public boolean canSpawnHere() {
        // Ensures the chunk is loaded before the superclass spawn check.
        spawnGolemIfNeeded();
        return super.canSpawnHere();
    }

    /**
     * A snow layer above the block replaces its step sound, and replaceable material makes none.
     * When ridden, professions other than 1 and 2 play one sound for the first 5 steps and another
     * on every third step after that. travel resets the count when the rider stops
     * moving forward.
     */
    @Override
    protected void playStepSound(BlockPos pos, Block2 block) {
        Region soundtype = block.soundType;
        if (worldObj.getBlockState(pos.up()).getBlock() == CoreRegistry.snowLayerBlock) {
            soundtype = CoreRegistry.snowLayerBlock.soundType;
        }
        // Replaceable blocks return silently after the sound type is chosen.
        if (block.getMaterial().isReplaceable())
            return;
        int p = getProfession();
        if (riddenByEntity != null && p != 1 && p != 2) {
            particleCount++;
            
            // Steps 1 to 5 play one sound; after that only every third step does, such as 6 and 9,
            // with profession 0 adding a second sound one time in ten.
            if (particleCount > 5 && particleCount % 3 == 0) {
                playSound(ConstantStrings.strings[0x656 & 0x6816], soundtype.getWidth()*0.15F, soundtype.getHeight());
                if (p == 0 && random.nextInt(10) == 0) {
                    playSound(ConstantStrings.strings[0x101f & ~0x17e8], soundtype.getWidth()*0.6F, soundtype.getHeight());
                }
            } else if (particleCount <= 5) {
                playSound(ConstantStrings.strings[0x818 & 0x465f], soundtype.getWidth()*0.15F, soundtype.getHeight());
            }
        } else {
            // Unridden or professions 1 and 2 pick one of two sounds by whether the block uses the
            // default sound type.
            if (soundtype == Block2.defaultSoundType) {
                playSound(ConstantStrings.strings[0x25c & 0x3018], soundtype.getWidth()*0.15F, soundtype.getHeight());
            } else {
                playSound(ConstantStrings.strings[0x201b & 0x39], soundtype.getWidth()*0.15F, soundtype.getHeight());
            }
        }
    }

    protected void spawnParticles(boolean heart) {
        ParticleType particle = heart ? ParticleType.heartParticle : ParticleType.angryParticle;
        // Seven particles spread within width on each horizontal side, from 0.5 above the feet up
        // to height, with small Gaussian velocities.
        for (int i = 0; i < 7; ++i) {
            double d0 = random.nextGaussian()*0.02D;
            double d1 = random.nextGaussian()*0.02D;
            double d2 = random.nextGaussian()*0.02D;
            worldObj.addParticle(particle, posX + random.nextFloat()*width*2.0F - width, posY + 0.5D + random.nextFloat()*height, posZ + random.nextFloat()*width*2.0F - width, d0, d1, d2, new int[0]);
        }
    }

    public boolean hasPendingTrade() {
        // Same as isEmployed.
        return this.isEmployed();
    }

    public double height2() {
        // Rider height offset used by updateRiderPosition.
        return this.getMountedYOffset();
    }

    public boolean canCollide() {
        // canBreed requires this.
        return this.hasFeedTimer();
    }

    public boolean isOccupied() {
        // isFree and isAvailable negate this.
        return this.isChild();
    }
}
