package unnamed;

import java.util.Collection;

public class ClientPlayer extends AbstractClientPlayer {
	protected Minecraft game;
	protected int attackCooldown2;
	private int blockTicks;
	private double lastSentX;
	private double lastSentY;
	private double lastSentZ;
	private float lastSentYaw;
	private float lastSentPitch;
	public float smoothedX;
	public float smoothedPitch;
	private boolean wasSneaking;
	private boolean wasSprinting;
	private int ticksSinceMove;
	private String displayName;
	public MovementInput input;
	public final RenderConfig connection;
	/** Ticks left before sprinting is disabled. */
	public int blockingCooldown;
	public float prevSmoothedYaw;
	public float prevSmoothedPitch;
	private boolean started;
	private final ProgressTracker handler;
	private final HitParticlesModule equipment;
	public float prevUseProgress;
	public float useProgress;
	private float swingProgress2;

	public ClientPlayer(final Minecraft gameClient, final World world, final RenderConfig connection, final ProgressTracker progressTracker) {
		super(world, connection.getGameProfile());
		this.connection = connection;
		this.handler = progressTracker;
		this.game = gameClient;
		ticksExisted = 0;
		equipment = gameClient.components.get(HitParticlesModule.class);
	}

	@Override
	public void setSneaking(final boolean sneaking) {
		setSprinting(sneaking);
		// updateLivingMotion counts this down and calls setSneaking(false) when it reaches 0, so a
		// true value lasts at most 600 ticks.
		blockingCooldown = sneaking ? 600 : 0;
	}

	@Override
	public void onStatTriggered(final StatBase2 stat, final int amount) {
		if (stat != null) {
			if (stat.hidden) {
				super.onStatTriggered(stat, amount);
			}
		}
	}

	public void applyDamage(final float damage) {
		// The first call only stores the value as health and sets started. Every later call treats
		// the argument as damage.
		if (started) {
			final float newHealth = getHealth() - damage;
			if (newHealth <= 0.0F) {
				setHealth(damage);
				// Hurt time is halved only when the result is strictly below zero. A result of
				// exactly zero leaves it unchanged.
				if (newHealth < 0.0F) {
					hurtTime = maxHurtResistantTime / 2;
				}
			} else {
				attackStrength = newHealth;
				setHealth(getHealth());
				hurtTime = maxHurtResistantTime;
				damageEntity(DamageSource.MAGIC, newHealth);
				lastDamageTimer = 10;
				hurtResistantTime = 10;
			}
		} else {
			setHealth(damage);
			started = true;
		}
	}

	@Override
	protected void spawnEntityInWorld(final ItemEntity itemEntity) {
	}

	@Override
	public void heal(final float amount) {
	}

	@Override
	public void playSound(final String sound, final float volume, final float pitch) {
		world.playSound(posX, posY, posZ, sound, volume, pitch, false);
	}

	@Override
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		return false;
	}

	@Override
	public boolean isServerWorld() {
		return true;
	}

	@Override
	public void onCriticalHit(final Entity entity) {
		// When enabled, emits opacitySetting's count of particles, so zero or a negative value
		// emits none. When disabled, exactly one is emitted.
		if (equipment.isEnabled()) {
			for (int i = 0; i < equipment.opacitySetting.getIntValue(); ++i) {
				game.effectRenderer.addDelayedEffect(entity, ParticleType.CRIT);
			}
		} else {
			game.effectRenderer.addDelayedEffect(entity, ParticleType.CRIT);
		}
	}

	@Override
	public void onEnchantmentCritical(final Entity entity) {
		if (equipment.isEnabled()) {
			for (int i = 0; i < equipment.scaleSetting.getIntValue(); ++i) {
				game.effectRenderer.addDelayedEffect(entity, ParticleType.ENCHANTED_HIT);
			}
		} else {
			game.effectRenderer.addDelayedEffect(entity, ParticleType.ENCHANTED_HIT);
		}
	}

	public boolean isRiding() {
		if (ridingEntity != null) {
			if (ridingEntity instanceof HorseEntity) {
				if (((HorseEntity) ridingEntity).hasPendingTrade()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void swingArm() {
		super.swingArm();
		connection.sendPacket(new EmptyPacket());
	}

	@Override
	public void updateEntityLiving() {
		// The check uses y 0, so only the column at posX/posZ decides whether this tick runs and
		// sends packets.
		if (world.isBlockLoaded(new BlockPos(posX, 0.0, posZ))) {
			super.updateEntityLiving();
			if (isRidingEntity()) {
				connection.sendPacket(new RotationPacket(rotationYaw, rotationPitch, onGround));
				connection.sendPacket(new FlagFloats(moveForwardAmount, moveForward, input.jumping, input.sneaking));
			} else {
				sendMovementPackets();
			}
		}
	}

	public void sendMovementPackets() {
		// Sends a packet only when isSprinting() differs from the stored flag, then stores the new
		// value so later ticks send nothing.
		final boolean wasSneaking = isSprinting();
		if (wasSneaking != this.wasSneaking) {
			if (wasSneaking) {
				connection.sendPacket(new ConnectedRef(this, SlotKind.START_SPRINTING));
			} else {
				connection.sendPacket(new ConnectedRef(this, SlotKind.STOP_SPRINTING));
			}
			this.wasSneaking = wasSneaking;
		}
		// Same change detection for isInWeb(), which reflects input.sneaking while not sleeping.
		final boolean wasSprinting = isInWeb();
		if (wasSprinting != this.wasSprinting) {
			if (wasSprinting) {
				connection.sendPacket(new ConnectedRef(this, SlotKind.START_SNEAKING));
			} else {
				connection.sendPacket(new ConnectedRef(this, SlotKind.STOP_SNEAKING));
			}
			this.wasSprinting = wasSprinting;
		}
		if (isActiveController()) {
			final double deltaX = posX - lastSentX;
			final double deltaY = getBoundingBox().minY - lastSentY;
			final double deltaZ = posZ - lastSentZ;
			final double deltaYaw = rotationYaw - lastSentYaw;
			final double deltaPitch = rotationPitch - lastSentPitch;
			// The 9.0E-4 limit is a squared distance, so a position is sent once the player has
			// moved more than 0.03 blocks. It is also resent after 20 ticks without a position
			// update.
			boolean tooFarAway = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ > 9.0E-4 || ticksSinceMove >= 20;
			final boolean changedFacing = deltaYaw != 0.0 || deltaPitch != 0.0;
			if (ridingEntity == null) {
				if (tooFarAway && changedFacing) {
					connection.sendPacket(new PositionRotationPacket(posX, getBoundingBox().minY, posZ, rotationYaw, rotationPitch, onGround));
				} else if (tooFarAway) {
					connection.sendPacket(new PositionPacket(posX, getBoundingBox().minY, posZ, onGround));
				} else if (changedFacing) {
					connection.sendPacket(new RotationPacket(rotationYaw, rotationPitch, onGround));
				} else {
					connection.sendPacket(new PlayerStatePacket(onGround));
				}
			} else {
				// While riding, the position fields carry motionX and motionZ, with Y fixed at
				// -999.0. Forcing tooFarAway false keeps the last-sent position and ticksSinceMove
				// from resetting.
				connection.sendPacket(new PositionRotationPacket(motionX, -999.0, motionZ, rotationYaw, rotationPitch, onGround));
				tooFarAway = false;
			}
			// This counter only resets when a position packet is sent. That caps the gap between
			// position packets at 20 ticks while not riding.
			++ticksSinceMove;
			if (tooFarAway) {
				lastSentX = posX;
				lastSentY = getBoundingBox().minY;
				lastSentZ = posZ;
				ticksSinceMove = 0;
			}
			if (changedFacing) {
				lastSentYaw = rotationYaw;
				lastSentPitch = rotationPitch;
			}
		}
	}

	@Override
	public ItemEntity dropHeldStack2(final boolean singleItem) {
		final TypeKind playerDigType = singleItem ? TypeKind.DROP_ALL_ITEMS : TypeKind.DROP_ITEM;
		// Returns null; no local item entity is created for the drop.
		connection.sendPacket(new TypedPlacement(playerDigType, BlockPos.ORIGIN, Direction.DOWN));
		return null;
	}

	protected boolean isActiveController() {
		return game.getActivePlayer() == this;
	}

	@Override
	public void updateLivingMotion() {
		if (blockingCooldown > 0) {
			--blockingCooldown;
			if (blockingCooldown == 0) {
				setSneaking(false);
			}
		}
		if (attackCooldown2 > 0) {
			--attackCooldown2;
		}
		// Keeps last tick's value before useProgress changes below.
		prevUseProgress = useProgress;
		if (portalCheckPending) {
			if (game.currentScreen != null && !game.currentScreen.doesGuiPauseGame()) {
				game.displayScreen((ScreenBase) null);
			}
			// Exactly zero means this is the first portal tick, so the sound plays once per entry.
			if (useProgress == 0.0f) {
				game.getSoundHandler().playSound(SimpleParticle.ofSpriteScale(new ResourceLocation(StringTable.strings[0x39be & 0x3fd]), rand.nextFloat() * 0.4f + 0.8f));
			}
			// 0.0125 per tick reaches 1.0 after 80 ticks.
			useProgress += 0.0125f;
			if (useProgress >= 1.0f) {
				useProgress = 1.0f;
			}
			// Cleared every tick, so it must be set again for progress to keep rising.
			portalCheckPending = false;
		} else if (isPotionActiveById(MobEffect.nausea) && getActivePotionEffect(MobEffect.nausea).getDuration() > 60) {
			// 0.006666667 per tick reaches 1.0 after about 150 ticks.
			useProgress += 0.006666667f;
			if (useProgress > 1.0f) {
				useProgress = 1.0f;
			}
		} else {
			if (useProgress > 0.0f) {
				// 0.05 per tick falls from 1.0 to 0 in 20 ticks; the clamp below absorbs
				// overshoot.
				useProgress -= 0.05f;
			}
			if (useProgress < 0.0f) {
				useProgress = 0.0f;
			}
		}
		if (portalCooldown > 0) {
			--portalCooldown;
		}
		final boolean wasJumping = input.jumping;
		final boolean wasSneaking = input.sneaking;
		final float multiplier = 0.8f;
		// Read before updateInput() so that a fresh forward press can be told apart from a held
		// one.
		final boolean wasForward = input.forward >= multiplier;
		input.updateInput();
		// Using an item scales strafe and forward to 20% and cancels any pending sprint window.
		if (isUsingItem() && !isRidingEntity()) {
			final MovementInput input = this.input;
			input.strafe *= 0.2f;
			final MovementInput input2 = this.input;
			input2.forward *= 0.2f;
			attackCooldown2 = 0;
		}
		// Probes four corners at ±0.35·edgeOffset, half a block above the feet.
		pushOutOfBlocks(posX - width * 0.35, getBoundingBox().minY + 0.5, posZ + width * 0.35);
		pushOutOfBlocks(posX - width * 0.35, getBoundingBox().minY + 0.5, posZ - width * 0.35);
		pushOutOfBlocks(posX + width * 0.35, getBoundingBox().minY + 0.5, posZ - width * 0.35);
		pushOutOfBlocks(posX + width * 0.35, getBoundingBox().minY + 0.5, posZ + width * 0.35);
		// Sprinting needs a food level above 6 unless flight is allowed.
		final boolean canStartSprinting = getFoodStats().getFoodLevel() > 6.0f || abilities.soundOn;
		if (onGround && !wasSneaking && !wasForward && input.forward >= multiplier && !isSprinting() && canStartSprinting && !isUsingItem() && !isPotionActiveById(MobEffect.blindness)) {
			// A first fresh forward press opens a 7-tick window. A second press inside it, or the
			// sprint key held, calls setSneaking(true).
			if (attackCooldown2 <= 0 && !game.gameSettings.keyBindSprint.isKeyDown()) {
				attackCooldown2 = 7;
			} else {
				setSneaking(true);
			}
		}
		if (!isSprinting() && input.forward >= multiplier && canStartSprinting && !isUsingItem() && !isPotionActiveById(MobEffect.blindness) && game.gameSettings.keyBindSprint.isKeyDown()) {
			setSneaking(true);
		}
		if (isSprinting() && (input.forward < multiplier || collidedHorizontally || !canStartSprinting)) {
			setSneaking(false);
		}
		if (abilities.soundOn) {
			if (game.keyBindSneak.isKeyDown()) {
				if (!abilities.showHud) {
					final GameSettings abilities = this.abilities;
					final boolean flying = true;
					abilities.showHud = flying;
					onTickEvent();
				}
			} else if (!wasJumping && input.jumping) {
				if (respawnTimer == 0) {
					respawnTimer = 7;
				} else {
					final GameSettings abilities2 = this.abilities;
					abilities2.showHud = !abilities2.showHud;
					onTickEvent();
					respawnTimer = 0;
				}
			}
		}
		if (abilities.showHud && isActiveController()) {
			if (input.sneaking) {
				// Vertical flight speed is three times the ability's fly speed.
				motionY -= abilities.getFlySpeed() * 3.0f;
			}
			if (input.jumping) {
				motionY += abilities.getFlySpeed() * 3.0f;
			}
		}
		if (isRiding()) {
			if (blockTicks < 0) {
				++blockTicks;
				if (blockTicks == 0) {
					swingProgress2 = 0.0f;
				}
			}
			if (wasJumping && !input.jumping) {
				// 11 ^ 1 is 10, so this counts up from -10. swingProgress2 is left as it was until
				// blockTicks reaches 0 again.
				blockTicks = -(11 ^ 1);
				// Sent after the release, while swingProgress2 still holds the charge reached.
				sendStartJump();
			} else if (!wasJumping && input.jumping) {
				blockTicks = 0;
				swingProgress2 = 0.0f;
			} else if (wasJumping) {
				++blockTicks;
				if (blockTicks < 5 + 5) {
					// Charge grows 0.1 per tick, e.g. 5 ticks gives 0.5.
					swingProgress2 = blockTicks * 0.1f;
				} else {
					// From tick 10 the charge is 0.8 + 0.2/(ticks-9): 1.0 at 10, 0.9 at 11, then
					// nearing 0.8.
					swingProgress2 = 0.8f + 2.0f / (blockTicks - 9) * 0.1f;
				}
			}
		} else {
			swingProgress2 = 0.0f;
		}
		super.updateLivingMotion();
		// Checked after super.updateLivingMotion(). Landing ends a flight that is not a spectator's and
		// reports the abilities.
		if (onGround && abilities.showHud && !game.keyBindSneak.isKeyDown()) {
			final GameSettings abilities3 = this.abilities;
			final boolean flying2 = false;
			abilities3.showHud = flying2;
			onTickEvent();
		}
	}

	public float getSwingProgress() {
		return swingProgress2;
	}

	public String getDisplayName2() {
		return displayName;
	}

	public void sendChatMessage(final String message) {
		connection.sendPacket(new TextPacket(message));
	}

	public void sendStopSprinting() {
		connection.sendPacket(new ConnectedRef(this, SlotKind.STOP_SPRINTING_REQUEST));
	}

	@Override
	public boolean isBeingTracked() {
		return true;
	}

	protected void sendStartJump() {
		// Charge is sent as a whole percentage, e.g. 0.9 gives 90.
		connection.sendPacket(new ConnectedRef(this, SlotKind.RIDING_JUMP, (int) (getSwingProgress() * 100.0f)));
	}

	@Override
	protected void damageEntity(final DamageSource damageSource, final float damage) {
		if (!isInvulnerableTo(damageSource)) {
			setHealth(getHealth() - damage);
		}
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	@Override
	public void onRespawnEvent() {
		connection.sendPacket(new NestedPacket(ModeKind.PERFORM_RESPAWN));
	}

	@Override
	public void updateLiquidMovement() {
		super.updateLiquidMovement();
		if (isActiveController()) {
			moveForwardAmount = input.strafe;
			moveForward = input.forward;
			isJumping = input.jumping;
			prevSmoothedYaw = smoothedX;
			prevSmoothedPitch = smoothedPitch;
			// Moves halfway toward the target each tick, e.g. 0 toward 40 gives 20, then 30.
			smoothedPitch = (float) (smoothedPitch + (rotationPitch - smoothedPitch) * 0.5);
			smoothedX = (float) (smoothedX + (rotationYaw - smoothedX) * 0.5);
		}
	}

	@Override
	protected boolean pushOutOfBlocks(final double x, final double y, final double z) {
		// Always returns false, whether or not a push was applied.
		if (noClip) {
			return "".length() != 0;
		}
		final BlockPos blockPos = new BlockPos(x, y, z);
		final double d3 = x - blockPos.getX();
		final double d4 = z - blockPos.getZ();
		// A push is considered only when the sampled cell itself is not open.
		if (!isBlockedAt(blockPos)) {
			// pushCase -1 means no push; 0, 1, 4 and 5 select west, east, north and south.
			int pushCase = -" ".length();
			double smallestDistance = 9999.0;
			// d3 and d4 are the offsets within the cell, so the nearest open side wins. The south
			// check comes last, so it does not need to update smallestDistance.
			if (isBlockedAt(blockPos.west()) && d3 < smallestDistance) {
				smallestDistance = d3;
				pushCase = "".length();
			}
			if (isBlockedAt(blockPos.east()) && 1.0 - d3 < smallestDistance) {
				smallestDistance = 1.0 - d3;
				pushCase = " ".length();
			}
			if (isBlockedAt(blockPos.north()) && d4 < smallestDistance) {
				smallestDistance = d4;
				pushCase = (0x81 ^ 0x85);
			}
			if (isBlockedAt(blockPos.south()) && 1.0 - d4 < smallestDistance) {
				pushCase = 5;
			}
			final float pushMagnitude = 0.1f;
			if (pushCase == 0) {
				motionX = -pushMagnitude;
			}
			if (pushCase == " ".length()) {
				motionX = pushMagnitude;
			}
			if (pushCase == (0xC0 ^ 0xC4)) {
				motionZ = -pushMagnitude;
			}
			if (pushCase == 5) {
				motionZ = pushMagnitude;
			}
		}
		return "".length() != 0;
	}

	/**
	 * True when neither the block nor the one above it is fully opaque.
	 */
	private boolean isBlockedAt(final BlockPos pos) {
		return !world.getBlockState(pos).getBlock().isFullyOpaque() && !world.getBlockState(pos.up()).getBlock().isFullyOpaque();
	}

	public void setStats(final float saturation, final int experienceTotal, final int foodLevel) {
		this.saturation = saturation;
		this.experienceTotal = experienceTotal;
		this.foodLevel = foodLevel;
	}

	@Override
	public void onNetEvent(final SignBlockEntity commandBlock) {
		game.displayScreen(new SignEditGui(commandBlock));
	}

	@Override
	public void onInventoryOpened(final TreeNode chatComponent) {
		game.ingameGui.getChatGui().printChatMessage(chatComponent);
	}

	@Override
	public void onChatMessage(final TreeNode chatComponent) {
		game.ingameGui.getChatGui().printChatMessage(chatComponent);
	}

	@Override
	public void onWorldEvent(final NamedSpawner namable) {
		final String containerName = namable.getSpawnName();
		// Names that match none of the three open no screen.
		if (LookupStrings3.strings[0x17f & 0x7b].equals(containerName)) {
			game.displayScreen(new ContainerGuiSimple(inventory, world));
		} else if (KeyTableR.strings[0x3eca & ~0x7d15].equals(containerName)) {
			game.displayScreen(new GuiEnchantment(inventory, world, namable));
		} else if (KeyConstants.strings[0x2276 & 0x36e].equals(containerName)) {
			game.displayScreen(new AnvilScreen(inventory, world));
		}
	}

	@Override
	public void onContainerEvent(final HorseEntity villager, final Container container) {
		game.displayScreen(new WorkbenchGui(inventory, container, villager));
	}

	@Override
	public void onItemAcquired(final ItemStack stack) {
		if (stack.getItemFunction() == Items.WRITABLE_BOOK) {
			game.displayScreen(new BookEditScreen(this, stack, " ".length() != 0));
		}
	}

	@Override
	public void onInteractEvent(final Container container) {
		// Containers without a spawn name are matched against a fixed table entry. Names that
		// match nothing open DualInventoryScreen.
		final String s = (container instanceof NamedSpawner) ? ((NamedSpawner) container).getSpawnName() : LookupStrings3.strings[0x13f3 & 0x6df5];
		if (KeyTableQ.strings[0x2b7f & 0x11ff].equals(s)) {
			game.displayScreen(new DualInventoryScreen(inventory, container));
		} else if (KeyTableQ.strings[0x13d5 & 0x3d5].equals(s)) {
			game.displayScreen(new GuiDualInventory(inventory, container));
		} else if (StringTable2.strings[0x4b7e & ~0x6900].equals(s)) {
			game.displayScreen(new FurnaceGui(inventory, container));
		} else if (KeyTableR.strings[0x1ab9 & 0x46b9].equals(s)) {
			game.displayScreen(new FurnaceScreen(inventory, container));
		} else if (LookupStrings3.strings[0x23be & ~0x6041].equals(s)) {
			game.displayScreen(new ResearchScreen(inventory, container));
		} else if (StringTable2.strings[0x6f & 0x60ed].equals(s) || StringTableE.strings[0x464e & 0x205a].equals(s)) {
			game.displayScreen(new InventoryGui(inventory, container));
		} else {
			game.displayScreen(new DualInventoryScreen(inventory, container));
		}
	}

	@Override
	public void updateInventory(final AbstractMessage playerContainers) {
		game.displayScreen(new CommandEditScreen(playerContainers));
	}

	@Override
	public void onStartMoving(final Navigable movingObjectPosition) {
		game.displayScreen(new LecternScreen(inventory, movingObjectPosition, world));
	}

	@Override
	public void onTickEvent() {
		connection.sendPacket(new PlayerAbilities(abilities));
	}

	@Override
	public boolean isInWeb() {
		return input != null && input.sneaking && !sleeping;
	}

	@Override
	public boolean hasPermission(final int permLevel, final String commandName) {
		// Only permission levels of 0 or below pass.
		return permLevel <= 0;
	}

	public void resetAfterDeath() {
		inventory.setCursorItem(null);
		// Must call super, since the override below calls back into this method and would
		// otherwise recurse.
		super.resetMoveHelper();
		game.displayScreen((ScreenBase) null);
	}

	@Override
	public void resetMoveHelper() {
		connection.sendPacket(new ByteValue(moveHelperActive.windowId));
		resetAfterDeath();
	}

	public ProgressTracker getHandler() {
		return handler;
	}

	@Override
	public void mountEntity(final Entity entityIn) {
		super.mountEntity(entityIn);
		if (entityIn instanceof AbstractMinecart) {
			game.getSoundHandler().playSound(new WakeParticle(this, (AbstractMinecart) entityIn));
		}
	}

	@Override
	public BlockPos getPosition() {
		// Adds 0.5 on each axis before building the block position.
		return new BlockPos(posX + 0.5, posY + 0.5, posZ + 0.5);
	}

	// The names other classes call some of the methods above by.
	public boolean isRidingEntity() {
		return super.isRiding();
	}

	public boolean isRidingJumpable() {
		return isRiding();
	}

	public float getJumpPower() {
		return getSwingProgress();
	}

	public void turn(final float yaw, final float pitch) {
		setAngles(yaw, pitch);
	}

	public void closeScreen() {
		resetMoveHelper();
	}

	public void applyHotkey(final String message) {
		sendChatMessage(message);
	}

	public void addChatMessage(final TreeNode chatComponent) {
		onChatMessage(chatComponent);
	}

	public String getDebugInfo() {
		return getDisplayName2();
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return getActivePotionEffects();
	}

	public Vector3d getPositionEyes(final float partialTicks) {
		return getEyePosition(partialTicks);
	}

	public ProgressTracker getStatsManager() {
		return getHandler();
	}

	public ProgressTracker getStatWriter() {
		return getHandler();
	}
}
