/*
 * Undead hostile mob driven by three synced byte flags: slot 12 (powered, read back through
 * isAIEnabled; it halves the body and adds speed), slot 13 (charging) and slot 14 (converting).
 * Spawn setup rolls these flags, chicken mounts, equipment and attribute bonuses, each scaled by a
 * daylight factor. When hurt on hard difficulty it may summon a nearby copy of itself, and when it
 * kills a villager it may replace the victim with a new Berserker. A charging, weakened instance
 * given ITEM_D starts a countdown that onUpdate drains each tick until transform swaps it for a
 * villager.
 */
package unnamed;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class Berserker extends AbstractHostileMob {
	/**
	 * Chance from 0 to 1, default 0, that a hit on hard difficulty calls in a reinforcement;
	 * registerAttributes seeds it per instance.
	 */
	protected static final Attribute reinforcementAttr = new BoundedAttribute(null, StringTable4.strings[0x15f5 & 0x1f5], 0.0D, 0.0D, 1.0D).setDescription(StringTable4.strings[0x1f7 & ~0x7e09]);
	private static final UUID MODIFIER_UUID = UUID.fromString(StringTable4.strings[0x1dff & ~0x7e08]);
	/**
	 * Operation-1 modifier of 0.5 on movement speed while powered; setPowered removes it before
	 * reapplying, so at most one copy is active.
	 */
	private static final AttributeModifier speedModifier = new AttributeModifier(MODIFIER_UUID, StringTable4.strings[0x9fe & 0x3f9], 0.5D, 1);
	/**
	 * Unscaled height; baseWidth is its partner, and setSize(float) multiplies both.
	 */
	private float baseHeight;
	/**
	 * Goal held at priority 1 only while raging.
	 */
	private final BreakBlockGoal jumpHelper = new BreakBlockGoal(this);
	/**
	 * Ticks left before transform; zero or less means no conversion is counting down.
	 */
	private int conversionTime;
	private float baseWidth;
	private boolean raging = false;
	
	@Override
	protected int getExperiencePoints(PlayerEntity player){
		if(isAIEnabled())
			experienceValue = (int) ((float) experienceValue * 2.5F);
		
		return super.getExperiencePoints(player);
	}
	
	@Override
	protected void dropEquipment(){
		// Drops one of three items with equal chance.
		switch(rand.nextInt(3)){
		case 0:
			dropItem(ItemRegistry.ITEM_A, 1);
			break;
		case 1:
			dropItem(ItemRegistry.ITEM_B, 1);
			break;
		case 2:
			dropItem(ItemRegistry.ITEM_C, 1);
			break;
		}
	}
	
	@Override
	public CreatureAttribute getCreatureAttribute(){
		return CreatureAttribute.UNDEAD;
	}
	
	@Override
	protected String getDeathSound(){
		return StringTable4.strings[0x29eb & 0x5ef];
	}

	public boolean isRaging(){
		return raging;
	}
	
	protected int countNearbyBlocks(){
		float probability = 0.01F;
		int count = 1;
		
		// Only about one call in a hundred scans; otherwise the result is 1.
		if(rand.nextFloat() < probability){
			int found = 0;
			PosNode pos = new PosNode();
			
			// Scans an 8-block cube running from 4 below to 3 above the truncated position on each
			// axis and stops after 14 matches, so the result lies from 1 to 15.
			for(int x = (int)posX - 4; x < (int)posX + 4 && found < 14; ++x){
				for(int y = (int)posY - 4; y < (int)posY + 4 && found < 14; ++y){
					for(int z = (int)posZ - 4; z < (int)posZ + 4 && found < 14; ++z){
						Block2 block = world.getBlockState(pos.set(x, y, z)).getBlock();
						if(block == CoreRegistry.BLOCK_A || block == CoreRegistry.BLOCK_B){
							// Each matching block adds to the count with a 30% chance.
							if(rand.nextFloat() < 0.3F)
								++count;
				
							++found;
						}
					}
				}
			}
		}
		
		return count;
	}
	
	@Override
	public void handleStatusUpdate(byte b){
		if(b == 16){
			// Status 16 is sent by startConversion; volume is 1 to 2 and pitch 0.3 to 1.0.
			if(!isSilent())
				world.playSound(posX + 0.5D, posY + 0.5D, posZ + 0.5D, StringTable4.strings[0x1f6 & 0x4dfc], 1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
		} else
			super.handleStatusUpdate(b);
	}
	
	protected void registerGoals(){
		goalSelector.addGoal(4, new ApproachGoal(this, VillagerEntity.class, 1.0D, true));
		goalSelector.addGoal(4, new ApproachGoal(this, IronGolem.class, 1.0D, true));
		goalSelector.addGoal(6, new VillageDoorGoal(this, 1.0D, false));
		targetSelector.addGoal(1, new HurtByTargetGoal(this, true, ZombieVillager.class));
		targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
		targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, VillagerEntity.class, false));
		targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, IronGolem.class, true));
	}
	
	@Override
	protected Block getDropItem(){
		return ItemRegistry.BLOCK_A;
	}
	
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount){
		// Reinforcement runs only when the superclass accepted the damage, and the method then
		// returns true whether or not a helper spawns.
		if(super.attackEntityFrom(source, amount)){
			AbstractLivingEntity attacker = getAttackTarget();
			
			// Falls back to the damage source's entity when no attack target is set.
			if(attacker == null && source.getEntity() instanceof AbstractLivingEntity)
				attacker = (AbstractLivingEntity)source.getEntity();
			
			if(attacker != null && world.getDifficulty() == Difficulty.HARD && (double)rand.nextFloat() < getAttributeInstance(reinforcementAttr).getValue()){
				int x = MathHelper.floor(posX);
				int y = MathHelper.floor(posY);
				int z = MathHelper.floor(posZ);
				// One candidate instance is reused and only repositioned across the 50 attempts.
				Berserker berserker = new Berserker(world);
				
				for(int attempt = 0; attempt < 50; ++attempt){
					// Each axis offset is the product of two randomInRange draws, one over 7 to 40
					// and one over -1 to 1.
					int dx = x + MathHelper.randomInRange(rand, 7, 40) * MathHelper.randomInRange(rand, -1, 1);
					int dy = y + MathHelper.randomInRange(rand, 7, 40) * MathHelper.randomInRange(rand, -1, 1);
					int dz = z + MathHelper.randomInRange(rand, 7, 40) * MathHelper.randomInRange(rand, -1, 1);
					
					// A candidate needs spawnable ground below and neighbour light under 10; it
					// also needs no player within 7 blocks, no entity or block collision and no
					// liquid.
					if(World.canSpawnOn(world, new BlockPos(dx, dy - 1, dz)) && world.getNeighborLightLevel(new BlockPos(dx, dy, dz)) < 10){
						berserker.setPosition(dx, dy, dz);
						if(!world.isAnyPlayerWithin(dx, dy, dz, 7.0D) && world.checkNoEntityCollision(berserker.getBoundingBox(), berserker) && world.getCollidingBoundingBoxes(berserker, berserker.getBoundingBox()).isEmpty() && !world.isAnyLiquid(berserker.getBoundingBox())){
							world.spawnEntity(berserker);
							berserker.setAttackTarget(attacker);
							berserker.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(berserker)), null);
							// Both this mob and the helper lose 0.05 of reinforcement chance
							// through operation-0 modifiers, so repeated summons grow rarer.
							getAttributeInstance(reinforcementAttr).applyModifier(new AttributeModifier(StringTable4.strings[0x41e7 & 0x29f7], -0.05000000074505806D, 0));
							berserker.getAttributeInstance(reinforcementAttr).applyModifier(new AttributeModifier(StringTable4.strings[0x13e8 & 0x1ea], -0.05000000074505806D, 0));
							return true;
						}
					}
				}
			}
			
			return true;
		}
		
		return false;
	}

	@Override
	protected String getHurtSound(){
		return StringTable4.strings[0x1fa & ~0x7615];
	}
	
	@Override
	public float getEyeHeight(){
		// Powered instances lower the eye from 1.74 to 0.93.
		float eyeHeight = 1.74F;
		if(isAIEnabled())
			eyeHeight = (float)((double)eyeHeight - 0.81D);
		
		return eyeHeight;
	}
	
	public void setSmall(boolean small){
		// Powered bodies use half the base size: the default 0.6 by 1.95 becomes 0.3 by 0.975.
		setSize(small ? 0.5F : 1.0F);
	}
	
	@Override
	public int getArmorValue(){
		// Adds 2 armor to the superclass value, capped at 20, so 19 becomes 20.
		int value = super.getArmorValue() + 2;
		if(value > 20)
			value = 20;
		
		return value;
	}
	
	@Override
	public boolean attackEntityAsMob(Entity entity){
		boolean success = super.attackEntityAsMob(entity);
		
		if(success){
			int difficulty = world.getDifficulty().getId();
			
			// Only an empty hand can ignite; at difficulty id 2 the chance is 0.6 and the fire
			// value is 4.
			if(getHeldItem() == null && canIgnite() && rand.nextFloat() < (float)difficulty * 0.3F)
				entity.setFire(2 * difficulty);
		}
		
		return success;
	}
	
	@Override
	protected void playStepSound(BlockPos pos, Block2 block){
		playSound(StringTable4.strings[0x45ee & 0x1bed], 0.15F, 1.0F);
	}

	protected final void setSize(float scale){
		// Applies the stored base dimensions, times the scale, to the real bounding box.
		super.setSize(baseWidth * scale, baseHeight * scale);
	}
	
	public void setCharging(boolean charging){
		// Slot 13 is read by isCharging and saved by writeAdditionalSaveData.
		getDataWatcher().updateObject(13, Byte.valueOf((byte)(charging ? 1 : 0)));
	}

	public void setPowered(boolean powered){
		getDataWatcher().updateObject(12, Byte.valueOf((byte)(powered ? 1 : 0)));
		
		// Attribute changes happen only on the server, while the flag and the size change on both
		// sides.
		if(world != null && !world.isRemote){
			AttributeInstance attribute = getAttributeInstance(AttributeNbt.MOVEMENT_SPEED);
			attribute.removeModifier(speedModifier);
			
			if(powered)
				attribute.applyModifier(speedModifier);
		}
		
		setSmall(powered);
	}
	
	@Override
	public SpawnData onInitialSpawn(SkyBrightness brightness, SpawnData data){
		SpawnData spawnData = super.onInitialSpawn(brightness, data);
		float daylight = brightness.getDaylightFactor();
		// Loot pickup chance is 0.55 times the daylight factor.
		setCanPickUpLoot(rand.nextFloat() < 0.55F * daylight);
		
		if(spawnData == null)
			spawnData = new EntityData(world.random.nextFloat() < 0.05F, world.random.nextFloat() < 0.05F);
		
		if(spawnData instanceof EntityData){
			EntityData entityData = (EntityData)spawnData;
			
			if(entityData.hasHat)
				setCharging(true);
			
			if(entityData.charged){
				setPowered(true);
				
				// Powered spawns have a 5% chance to mount the first attackable chicken within 5
				// blocks horizontally and 3 vertically; failing that, a further 5% chance spawns
				// and mounts a new chicken.
				if(world.random.nextFloat() < 0.05D){
					List<Chicken> list = world.getEntitiesWithinAABB(Chicken.class, getBoundingBox().expand(5.0D, 3.0D, 5.0D), EntitySelectors.ATTACKABLE);
					
					if(!list.isEmpty()){
						Chicken chicken = list.get(0);
						chicken.setJockey(true);
						mountEntity(chicken);
					}
				} else if(world.random.nextFloat() < 0.05D){
					Chicken chicken = new Chicken(world);
					chicken.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
					chicken.onInitialSpawn(brightness, null);
					chicken.setJockey(true);
					world.spawnEntity(chicken);
					mountEntity(chicken);
				}
			}
		}
		
		// Raging chance is a tenth of the daylight factor; the leader roll below may force it on.
		setRaging(rand.nextFloat() < daylight * 0.1F);
		setEquipmentBasedOnDifficulty(brightness);
		setEnchantmentBasedOnDifficulty(brightness);
		
		if(getHeldItemBySlot(4) == null){
			Calendar calendar = world.getCurrentDate();
			// Calendar field 2 is the zero-based month and field 5 the day of the month. On the
			// matching day, with a 25% chance, an empty head slot gets one of two blocks (the
			// first at 10%), and its drop chance is set to zero.
			if(calendar.get(2) + 1 == 10 && calendar.get(5) == 31 && rand.nextFloat() < 0.25F){
				setEquipment(4, new ItemStack(rand.nextFloat() < 0.1F ? CoreRegistry.BLOCK_C : CoreRegistry.BLOCK_D));
				equipmentDropChances[4] = 0.0F;
			}
		}
		
		getAttributeInstance(AttributeNbt.KNOCKBACK_RESISTANCE).applyModifier(new AttributeModifier(StringTable4.strings[0x21f3 & ~0x720e], rand.nextDouble() * 0.05000000074505806D, 0));
		
		{
			// The follow-range bonus applies only above 1.0: with daylight 1.0 a roll of 0.8 gives
			// 1.2 and applies, but a daylight factor of 2/3 or less can never reach it.
			double d = rand.nextDouble() * 1.5D * (double)daylight;
			if(d > 1.0D)
				getAttributeInstance(AttributeNbt.FOLLOW_RANGE).applyModifier(new AttributeModifier(StringTable4.strings[0x5f3 & ~0x740d], d, 2));
		}
		
		// Leader roll at 5% of the daylight factor: adds 0.5 to 0.75 reinforcement chance and a
		// speed multiplier of 1 to 4, and forces raging on.
		if(rand.nextFloat() < daylight * 0.05F){
			getAttributeInstance(Berserker.reinforcementAttr).applyModifier(new AttributeModifier(StringTable4.strings[0x9f3 & ~0x3e08], rand.nextDouble() * 0.25D + 0.5D, 0));
			getAttributeInstance(AttributeNbt.fastSpeedAttr).applyModifier(new AttributeModifier(StringTable4.strings[0x4bf7 & 0x5fb], rand.nextDouble() * 3.0D + 1.0D, 2));
			setRaging(true);
		}
		
		return spawnData;
	}
	
	public Berserker(World world){
		super(world);
		// A negative base width marks the size as unset, so the first two-argument setSize call
		// also applies it.
		baseWidth = -1.0F;
		((GroundPathNavigator)getNavigator()).setCanOpenDoors(true);
		goalSelector.addGoal(0, new SwimGoal(this));
		goalSelector.addGoal(2, new ApproachGoal(this, PlayerEntity.class, 1.0D, false));
		goalSelector.addGoal(5, new RandomPosWanderGoal(this, 1.0D));
		goalSelector.addGoal(7, new RandomWalkGoal(this, 1.0D));
		goalSelector.addGoal(8, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
		goalSelector.addGoal(8, new LookIdleGoal(this));
		// Adds approach, door and target goals on top of these shared ones.
		registerGoals();
		setSize(0.6F, 1.95F);
	}
	
	@Override
	public void onKillEntity(AbstractLivingEntity entity){
		super.onKillEntity(entity);
		
		// Villager kills convert only on normal or hard difficulty, and normal skips half the
		// time.
		if((world.getDifficulty() == Difficulty.NORMAL || world.getDifficulty() == Difficulty.HARD) && entity instanceof VillagerEntity){
			if(world.getDifficulty() != Difficulty.HARD && rand.nextBoolean())
				return;
			
			Creature creature = (Creature)entity;
			Berserker berserker = new Berserker(world);
			// Copies the villager's state before removing it; afterwards it powers the newcomer if
			// the victim reports isAIEnabled and carries over name and trade data.
			berserker.copyStateFrom(entity);
			world.removeEntity(entity);
			berserker.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(berserker)), null);
			berserker.setCharging(true);
			
			if(entity.isAIEnabled())
				berserker.setPowered(true);
			
			berserker.setCustomNameTag(creature.getCustomNameTag());
			if(creature.hasTradeData()){
				berserker.setTradeUnlocked(creature.isTradeUnlocked());
				berserker.setTradeLevel(creature.getTradeLevel());
			}
			
			world.spawnEntity(berserker);
			world.playEvent(null, 1016, new BlockPos((int)posX, (int)posY, (int)posZ), 0);
		}
	}
	
	public boolean isConverting(){
		return getDataWatcher().getByte(14) == 1;
	}

	public boolean isCharging(){
		return getDataWatcher().getByte(13) == 1;
	}
	
	@Override
	public boolean interact(PlayerEntity player){
		ItemStack stack = player.getHeldItemStack();
		// The cure needs an undamaged ITEM_D, the charging flag and an active weakness effect.
		if(stack != null && stack.getItemFunction() == ItemRegistry.ITEM_D && stack.getDamage() == 0 && isCharging() && isPotionActiveById(MobEffect.weakness)){
			if(!player.abilities.creativeMode)
				--stack.count;
			
			// Clears the slot once the count runs out; in creative mode the count is not reduced.
			if(stack.count <= 0)
				player.inventory.setInventorySlot(player.inventory.currentItem, (ItemStack)null);

			if(!world.isRemote)
				startConversion(rand.nextInt(2401) + 3600);

			return true;
		}
		
		return false;
	}
	
	@Override
	protected void registerAttributes(){
		super.registerAttributes();
		getAttributeInstance(AttributeNbt.FOLLOW_RANGE).setBaseValue(35.0D);
		getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
		getAttributeInstance(AttributeNbt.ATTACK_DAMAGE).setBaseValue(3.0D);
		// Each instance gets a random reinforcement base from 0 to 0.1.
		getAttributes().registerAttribute(reinforcementAttr).setBaseValue(rand.nextDouble() * 0.10000000149011612D);
	}
	
	@Override
	public double getMountedYOffset(){
		// Powered riders sit at offset 0; others are lowered by 0.35.
		return isAIEnabled() ? 0.0D : -0.35D;
	}
	
	/**
	 * Replaces this mob with a villager in the same state. Powered instances give the villager a
	 * temper of -24000, and the villager gets 200 ticks of nausea.
	 */
	protected void transform(){
		VillagerEntity villager = new VillagerEntity(world);
		villager.copyStateFrom(this);
		villager.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(villager)), null);
		villager.markRestockPending();
		if(isAIEnabled())
			villager.setTemper(-24000);
		
		world.removeEntity(this);
		villager.setCustomNameTag(getCustomNameTag());
		if(hasTradeData()){
			villager.setTradeUnlocked(isTradeUnlocked());
			villager.setTradeLevel(getTradeLevel());
		}

		world.spawnEntity(villager);
		villager.addPotionEffect(new MobEffectInstance(MobEffect.nausea.id, 200, 0));
		world.playEvent(null, 1017, new BlockPos((int)posX, (int)posY, (int)posZ), 0);
	}
	
	@Override
	public boolean isAIEnabled(){
		// Reads slot 12, the flag setPowered writes, so in this class it reports the powered
		// state.
		return getDataWatcher().getByte(12) == 1;
	}
	
	public void setRaging(boolean raging){
		// Acts only on a change, so this method never adds the shared goal twice.
		if(this.raging != raging){
			this.raging = raging;
			
			if(raging)
				goalSelector.addGoal(1, jumpHelper);
			else
				goalSelector.removeGoal(jumpHelper);
		}
	}
	
	@Override
	protected boolean canDespawn(){
		// Converting instances stay in the world until conversion ends.
		return !isConverting();
	}
	
	@Override protected void defineData(){
		super.defineData();
		// Registers the three byte flags with 0 before any setter or getter uses them.
		getDataWatcher().addObject(12, Byte.valueOf((byte)0));
		getDataWatcher().addObject(13, Byte.valueOf((byte)0));
		getDataWatcher().addObject(14, Byte.valueOf((byte)0));
	}
	
	@Override
	public void onUpdateAttack(){
		// Daylight burning applies only on the server and only to unpowered instances.
		if(world.isDaytime() && !world.isRemote && !isAIEnabled()){
			float brightness = getBrightness(1.0F);
			BlockPos pos = new BlockPos(posX, (double)Math.round(posY), posZ);

			// At brightness 1.0 the roll passes when a value from 0 to 30 falls below 1.2, about
			// 4% per update; the position must also see the sky.
			if(brightness > 0.5F && rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F && world.canSeeSky(pos)){
				boolean shouldBurn = true;
				ItemStack helmet = getHeldItemBySlot(4);
				// Any helmet blocks burning. A usable one takes 0 or 1 wear and is removed once
				// worn out.
				if(helmet != null){
					if(helmet.canUse()){
						helmet.setDamage(helmet.getDamageValue() + rand.nextInt(2));
						if(helmet.getDamageValue() >= helmet.getMaxDamage()){
							onItemBroken(helmet);
							setEquipment(4, (ItemStack)null);
						}
					}
					shouldBurn = false;
				}
				
				if(shouldBurn)
					setFire(8);
			}
		}
		
		// While there is a target, a chicken mount follows this mob's current path at speed 1.5.
		if(isRiding() && getAttackTarget() != null && ridingEntity instanceof Chicken)
			((Creature)ridingEntity).getNavigator().setPath(getNavigator().getPath(), 1.5D);
		
		super.onUpdateAttack();
	}
	
	@Override
	protected boolean canAttackWithItem(ItemStack stack){
		// ITEM_H is refused while powered and riding.
		if(stack.getItemFunction() == ItemRegistry.ITEM_H && isAIEnabled() && isRiding())
			return false;
		
		return super.canAttackWithItem(stack);
	}
	
	protected void startConversion(int time){
		conversionTime = time;
		// Sets the converting flag, which also stops despawning. It then swaps weakness for
		// strength lasting the whole conversion and sends status 16 to clients.
		getDataWatcher().updateObject(14, Byte.valueOf((byte)1));
		removePotionEffect(MobEffect.weakness.id);
		addPotionEffect(new MobEffectInstance(MobEffect.strength.id, time, Math.min(world.getDifficulty().getId() - 1, 0)));
		world.setEntityState(this, (byte)16);
	}
	
	@Override
	protected void setEquipmentBasedOnDifficulty(SkyBrightness brightness){
		super.setEquipmentBasedOnDifficulty(brightness);
		
		// The weapon chance is 5% on hard and 1% otherwise; one in three gets ITEM_E.
		if(rand.nextFloat() < (world.getDifficulty() == Difficulty.HARD ? 0.05F : 0.01F)){
			if(rand.nextInt(3) == 0)
				setEquipment(0, new ItemStack(ItemRegistry.ITEM_E));
			else
				setEquipment(0, new ItemStack(ItemRegistry.ITEM_F));
		}
	}
	
	@Override
	public void writeAdditionalSaveData(CompoundTag tag){
		super.writeAdditionalSaveData(tag);
		
		if(isAIEnabled())
			tag.setBoolean(StringTable4.strings[0x3bff & 0x1ed], true);
		
		if(isCharging())
			tag.setBoolean(StringTable4.strings[~0x2e10 & 0x1ee], true);
		
		// Stores -1 when no conversion is running, which the reader's > -1 check skips.
		tag.setInt(StringTable4.strings[~0x7610 & 0x21ef], conversionTime > 0 ? conversionTime : -1);
		tag.setBoolean(StringTable4.strings[0x1f6 & ~0x460f], isRaging());
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag tag){
		super.readAdditionalSaveData(tag);
		
		if(tag.hasKey(StringTable4.strings[0x63ed & 0xded]))
			setPowered(true);
		
		if(tag.hasKey(StringTable4.strings[0x3ee & 0x1ef]))
			setCharging(true);
		
		// Type 99 accepts any numeric tag; a stored time above -1 restarts the conversion and
		// reapplies its effects.
		if(tag.hasKeyOfType(StringTable4.strings[~0x7c00 & 0x4def], 99) && tag.getInt(StringTable4.strings[0x15ef & 0x29ef]) > -1)
			startConversion(tag.getInt(StringTable4.strings[0x2bef & 0x45ef]));
		
		setRaging(tag.getBoolean(StringTable4.strings[~0x7609 & 0x33f0]));
	}

	@Override
	public void onUpdate(){
		if(!world.isRemote && conversionTime > 0){
			// countNearbyBlocks usually returns 1, so the timer normally drops by one per tick and
			// faster beside certain blocks.
			int count = countNearbyBlocks();
			conversionTime -= count;
			
			if(conversionTime <= 0)
				transform();
		}
		
		super.onUpdate();
	}

	@Override
	protected final void setSize(float width, float height){
		// Only a call made while the size is still unset triggers the scaled resize. Later calls
		// just replace the base dimensions for future setSize(float) calls.
		boolean wasSized = this.baseWidth > 0.0F && this.baseHeight > 0.0F;
		this.baseWidth = width;
		this.baseHeight = height;
		
		if(!wasSized)
			setSize(1.0F);
	}
	
	@Override
	public void onDeath(DamageSource source){
		super.onDeath(source);
		
		// A kill by a powered creeper that can still drop a head bumps the creeper's counter and
		// drops ITEM_G with data value 2; ZombieVillager instances are excluded.
		if(source.getEntity() instanceof Creeper && !(this instanceof ZombieVillager) && ((Creeper)source.getEntity()).isPowered() && ((Creeper)source.getEntity()).canDropHead()){
			((Creeper)source.getEntity()).incrementHeadDrop();
			dropItem(new ItemStack(ItemRegistry.ITEM_G, 1, 2), 0.0F);
		}
	}
	
	@Override
	protected String getLivingSound(){
		return StringTable4.strings[~0x7e12 & 0xdeb];
	}
}
