package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Base of every entity with health: attributes, potion effects, equipment, damage, death, jumping
 * and walking, swimming and climbing. Watcher slots: 6 health, 7 potion colour, 8 ambient flag,
 * 9 arrows stuck in the body.
 */
public abstract class AbstractLivingEntity extends Entity {
    private static final UUID SPRINT_SPEED_ID = UUID.fromString("4e0b4c1a-5f43-4a52-9d7e-2f7f3c5d9a61");
    private static final AttributeModifier SPRINT_SPEED = new AttributeModifier(SPRINT_SPEED_ID, "Sprinting speed boost", 0.30000001192092896D, 2).setSaved(false);

    private EntityRegistry attributeMap;
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Map<Integer, MobEffectInstance> activePotionsMap = Maps.newHashMap();
    private final ItemStack[] previousEquipment = new ItemStack[5];
    private boolean potionsNeedUpdate = true;

    public boolean swinging;
    public int swingProgressInt;
    public int arrowHitTimer;
    public int hurtResistantTime;
    public float attackedAtYaw;
    public float prevSwingProgress;
    public float swingProgress;
    public float swingProgressFloat;
    public float prevLimbSwingAmount;
    public float limbSwingAmount;
    public float limbSwing;
    public float prevLimbSwing;
    public int maxHurtResistantTime = 20;
    public int hurtTime;
    public float lastDamageTimer = 10.0F;
    public float cameraPitch;
    public float prevCameraPitch;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevBodyYaw;
    public float prevRotationYawHead;
    public float variantHolder;
    public float jumpMovementFactor = 0.02F;
    public float landMovementFactor;
    public float moveStrafing;
    public float moveForward;
    /** The sideways input: the client's strafe keys, a rider's steering. */
    public float moveForwardAmount;
    public boolean isJumping;
    protected PlayerEntity attackingPlayer;
    protected int recentlyHit;
    protected boolean dead;
    protected int entityAge;
    protected float attackStrength;
    protected int scoreValue;
    /** Where a client copy moves to over serverPosSteps ticks; the position is in serverPosX..Z. */
    protected int serverPosSteps;
    protected double serverYaw;
    protected double serverHeadYaw;
    private AbstractLivingEntity revengeTarget;
    private int revengeTimer;
    private AbstractLivingEntity lastAttacker;
    private int lastAttackerTime;
    private int jumpTicks;
    private float absorptionAmount;
    public Random randomGen;

    public AbstractLivingEntity(World world) {
        super(world);
        this.randomGen = this.rand;
        this.registerAttributes();
        this.applyEntityAttributes();
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        this.rotationYaw = (float) (Math.random() * Math.PI * 2.0D);
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight = 0.6F;
    }

    // ---- synced data and saving -------------------------------------------------------------

    @Override
    protected void entityInit() {
        this.dataWatcher.define(7, Integer.valueOf(0));
        this.dataWatcher.define(8, Byte.valueOf((byte) 0));
        this.dataWatcher.define(9, Byte.valueOf((byte) 0));
        this.dataWatcher.define(6, Float.valueOf(1.0F));
        this.registerAttributes2();
    }

    /** Further watcher slots of subclasses; the other names are the same step. */
    protected void registerAttributes2() {
        this.defineData();
    }

    protected void defineData() {
        this.defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    protected void registerAttributes() {
        this.getAttributeMap().registerAttribute(AttributeNbt.fastSpeedAttr);
        this.getAttributeMap().registerAttribute(AttributeNbt.knockbackResistanceAttr);
        this.getAttributeMap().registerAttribute(AttributeNbt.movementSpeedAttr);
    }

    /** Runs once every attribute is registered, so base values can be set. */
    protected void applyEntityAttributes() {
        this.initAttributes();
    }

    protected void initAttributes() {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        tag.putFloat("HealF", this.getHealth());
        tag.putShort("Health", (short) (int) Math.ceil((double) this.getHealth()));
        tag.putShort("HurtTime", (short) this.hurtResistantTime);
        tag.putInt("HurtByTimestamp", this.revengeTimer);
        tag.putShort("DeathTime", (short) this.deathTime);
        tag.putFloat("AbsorptionAmount", this.getAbsorptionAmount());
        for (ItemStack stack : this.getEquipment()) {
            if (stack != null) {
                this.attributeMap.removeAttributeModifiers(stack.getAttributeModifiers());
            }
        }
        tag.put("Attributes", AttributeNbt.readAll(this.getAttributeMap()));
        for (ItemStack stack : this.getEquipment()) {
            if (stack != null) {
                this.attributeMap.applyAttributeModifiers(stack.getAttributeModifiers());
            }
        }
        if (!this.activePotionsMap.isEmpty()) {
            TagList list = new TagList();
            for (MobEffectInstance effect : this.activePotionsMap.values()) {
                list.add(effect.write(new CompoundTag()));
            }
            tag.put("ActiveEffects", list);
        }
        this.writeAdditionalSaveData(tag);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        this.setAbsorptionAmountValue(tag.getFloat("AbsorptionAmount"));
        if (tag.hasTagOfType("Attributes", 9) && this.world != null && !this.world.isRemote) {
            AttributeNbt.loadAll(this.getAttributeMap(), tag.getList("Attributes", 10));
        }
        if (tag.hasTagOfType("ActiveEffects", 9)) {
            TagList list = tag.getList("ActiveEffects", 10);
            for (int i = 0; i < list.size(); ++i) {
                MobEffectInstance effect = MobEffectInstance.read(list.getCompound(i));
                if (effect != null) {
                    this.activePotionsMap.put(Integer.valueOf(effect.getEffectId()), effect);
                }
            }
        }
        if (tag.hasTagOfType("HealF", 99)) {
            this.setHealth(tag.getFloat("HealF"));
        } else if (tag.hasTagOfType("Health", 99)) {
            this.setHealth((float) tag.getShort("Health"));
        }
        this.hurtResistantTime = tag.getShort("HurtTime");
        this.deathTime = tag.getShort("DeathTime");
        this.revengeTimer = tag.getInt("HurtByTimestamp");
        this.readAdditionalSaveData(tag);
    }

    public DataWatcher dataWatcher() {
        return this.dataWatcher;
    }

    // ---- ticking ----------------------------------------------------------------------------

    @Override
    public void onUpdate() {
        this.updateTradeTimers();
    }

    /** One tick of a living entity; mobs hook in under either name. */
    public void updateTradeTimers() {
        this.updateAnimation();
    }

    public void updateAnimation() {
        this.updateEntityLiving();
    }

    public void updateEntityLiving() {
        super.onUpdate();
        if (!this.world.isRemote) {
            int arrows = this.getArrowCountInBody();
            if (arrows > 0) {
                if (this.arrowHitTimer <= 0) {
                    this.arrowHitTimer = 20 * (30 - arrows);
                }
                --this.arrowHitTimer;
                if (this.arrowHitTimer <= 0) {
                    this.setArrowCountInBody(arrows - 1);
                }
            }
            for (int slot = 0; slot < 5; ++slot) {
                ItemStack previous = this.previousEquipment[slot];
                ItemStack current = this.getEquipmentInSlot2(slot);
                if (!ItemStack.isSame(current, previous)) {
                    if (previous != null) {
                        this.attributeMap.removeAttributeModifiers(previous.getAttributeModifiers());
                    }
                    if (current != null) {
                        this.attributeMap.applyAttributeModifiers(current.getAttributeModifiers());
                    }
                    this.previousEquipment[slot] = current == null ? null : current.copy();
                    ((ServerLevel) this.world).getEntityTracker().sendToTrackingAndSelf(this, new EntityEquipmentPacket(this.getEntityId(), slot, current));
                }
            }
            if (this.ticksExisted % 20 == 0) {
                this.getCombatTracker().update();
            }
        }
        this.updateLivingMotion();
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distance = (float) (dx * dx + dz * dz);
        float bodyYaw = this.renderYawOffset;
        float speed = 0.0F;
        float step = 0.0F;
        if (distance > 0.0025000002F) {
            step = 1.0F;
            speed = (float) Math.sqrt((double) distance) * 3.0F;
            bodyYaw = (float) MathHelper.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
        }
        if (this.swingProgress > 0.0F) {
            bodyYaw = this.rotationYaw;
        }
        if (!this.onGround) {
            step = 0.0F;
        }
        this.onGroundSpeed += (step - this.onGroundSpeed) * 0.3F;
        this.turnBody(bodyYaw, speed);
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }
        while (this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
            this.prevRenderYawOffset -= 360.0F;
        }
        while (this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
            this.prevRenderYawOffset += 360.0F;
        }
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
            this.prevRotationPitch += 360.0F;
        }
        // As the renderers read them: prevBodyYaw is the body's last yaw, prevRotationYawHead the head's.
        while (this.renderYawOffset - this.prevBodyYaw < -180.0F) {
            this.prevBodyYaw -= 360.0F;
        }
        while (this.renderYawOffset - this.prevBodyYaw >= 180.0F) {
            this.prevBodyYaw += 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
            this.prevRotationYawHead -= 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
            this.prevRotationYawHead += 360.0F;
        }
    }

    private float onGroundSpeed;

    /** Turns the body toward the walking direction, keeping it within 75 degrees of the head. */
    protected float turnBody(float yaw, float distance) {
        float diff = MathHelper.wrapDegrees(yaw - this.renderYawOffset);
        this.renderYawOffset += diff * 0.3F;
        float headDiff = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawOffset);
        boolean backwards = headDiff < -90.0F || headDiff >= 90.0F;
        if (headDiff < -75.0F) {
            headDiff = -75.0F;
        }
        if (headDiff >= 75.0F) {
            headDiff = 75.0F;
        }
        this.renderYawOffset = this.rotationYaw - headDiff;
        if (headDiff * headDiff > 2500.0F) {
            this.renderYawOffset += headDiff * 0.2F;
        }
        return backwards ? distance * -1.0F : distance;
    }

    @Override
    public void onEntityUpdate() {
        this.prevSwingProgress = this.swingProgress;
        super.onEntityUpdate();
        this.world.theProfiler.beginSection("livingEntityBaseTick");
        boolean player = this instanceof PlayerEntity;
        if (this.isEntityAlive()) {
            if (this.isInsideWall()) {
                // FIRE holds the in-wall key, CRAMMING the anvil one.
                this.attackEntityFrom(DamageSource.FIRE, 1.0F);
            } else if (player && !this.world.getWorldBorder().intersects(this.getBoundingBox())) {
                double distance = this.world.getWorldBorder().getDistanceTo(this) + this.world.getWorldBorder().getSafeZone();
                if (distance < 0.0D) {
                    this.attackEntityFrom(DamageSource.FIRE, (float) Math.max(1, MathHelper.floor(-distance * this.world.getWorldBorder().getDamagePerBlock())));
                }
            }
        }
        if (this.isImmuneToFire() || this.world.isRemote) {
            this.extinguish();
        }
        boolean invulnerable = player && ((PlayerEntity) this).abilities.showHud;
        if (this.isEntityAlive() && this.isInMaterial(Material.FIRE_LIKE)) {
            if (!this.canBreatheUnderwater() && !this.isPotionActiveById(MobEffect.waterBreathing) && !invulnerable) {
                this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
                if (this.getAirSupply() == -20) {
                    this.setAirSupply(0);
                    for (int i = 0; i < 8; ++i) {
                        this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (double) (this.rand.nextFloat() - this.rand.nextFloat()), this.posY + (double) (this.rand.nextFloat() - this.rand.nextFloat()), this.posZ + (double) (this.rand.nextFloat() - this.rand.nextFloat()), this.motionX, this.motionY, this.motionZ, new int[0]);
                    }
                    // DROWN_SOURCE holds the drown key, DROWN the lava one.
                    this.attackEntityFrom(DamageSource.DROWN_SOURCE, 2.0F);
                }
            }
            if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof AbstractLivingEntity) {
                this.mountEntity(null);
            }
        } else {
            this.setAirSupply(300);
        }
        if (this.isEntityAlive() && this.isInLiquid()) {
            this.extinguish();
        }
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        if (this.hurtTime > 0 && !(this instanceof ServerPlayer)) {
            --this.hurtTime;
        }
        if (this.getHealth() <= 0.0F) {
            this.onDeathUpdate();
        }
        if (this.recentlyHit > 0) {
            --this.recentlyHit;
        } else {
            this.attackingPlayer = null;
        }
        if (this.lastAttacker != null && !this.lastAttacker.isEntityAlive()) {
            this.lastAttacker = null;
        }
        if (this.revengeTarget != null) {
            if (!this.revengeTarget.isEntityAlive()) {
                this.setRevengeTarget(null);
            } else if (this.ticksExisted - this.revengeTimer > 100) {
                this.setRevengeTarget(null);
            }
        }
        this.updatePotionEffects();
        this.prevLimbSwing = this.limbSwing;
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevCameraPitch = this.cameraPitch;
        this.prevBodyYaw = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
        this.world.theProfiler.endSection();
    }

    protected int decreaseAirSupply(int air) {
        int respiration = EnchantmentHelper.getFeatherFallingLevel(this);
        return respiration > 0 && this.rand.nextInt(respiration + 1) > 0 ? air : air - 1;
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    /** Counts the death animation up to 20 ticks, then drops experience and removes the entity. */
    protected void onDeathUpdate() {
        ++this.deathTime;
        if (this.deathTime == 20) {
            if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer()) && this.canDropLoot() && this.world.getGameRules().getBoolean(ConstantStrings.strings[0x29e1 & 0x3fd])) {
                int points = this.getExperiencePoints(this.attackingPlayer);
                while (points > 0) {
                    int split = ExperienceOrb.roundToOrbValue(points);
                    points -= split;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
                }
            }
            this.setDead();
            for (int i = 0; i < 20; ++i) {
                double dx = this.rand.nextGaussian() * 0.02D;
                double dy = this.rand.nextGaussian() * 0.02D;
                double dz = this.rand.nextGaussian() * 0.02D;
                this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, this.posY + (double) (this.rand.nextFloat() * this.height), this.posZ + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width, dx, dy, dz, new int[0]);
            }
        }
    }

    protected boolean canDropLoot() {
        return !this.isChild();
    }

    /** Young animals, small stands and baby zombies answer under one of these names. */
    public boolean isChild() {
        return this.isAIEnabled();
    }

    public boolean isAIEnabled() {
        return this.isRearing();
    }

    public boolean isRearing() {
        return false;
    }

    protected int getExperiencePoints(PlayerEntity player) {
        return 0;
    }

    protected boolean isPlayer() {
        return false;
    }

    /** The mob's own AI step, run from Creature.updateAITasks; nothing for other living entities. */
    protected void onLivingUpdate() {
    }

    /** Movement and AI of one tick; the other names below are the same step in subclasses. */
    public void updateLivingMotion() {
        this.livingUpdate();
    }

    protected void livingUpdate() {
        this.updateLiving();
    }

    public void updateLiving() {
        this.onUpdateAttack();
    }

    public void onUpdateAttack() {
        this.tickTemper();
    }

    public void tickTemper() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }
        if (this.serverPosSteps > 0) {
            double x = this.posX + (this.serverPosX - this.posX) / (double) this.serverPosSteps;
            double y = this.posY + (this.serverPosY - this.posY) / (double) this.serverPosSteps;
            double z = this.posZ + (this.serverPosZ - this.posZ) / (double) this.serverPosSteps;
            double yaw = MathHelper.wrapDegrees(this.serverYaw - (double) this.rotationYaw);
            this.rotationYaw = (float) ((double) this.rotationYaw + yaw / (double) this.serverPosSteps);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.serverHeadYaw - (double) this.rotationPitch) / (double) this.serverPosSteps);
            --this.serverPosSteps;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else if (!this.isServerWorld()) {
            this.motionX *= 0.98D;
            this.motionY *= 0.98D;
            this.motionZ *= 0.98D;
        }
        if (Math.abs(this.motionX) < 0.005D) {
            this.motionX = 0.0D;
        }
        if (Math.abs(this.motionY) < 0.005D) {
            this.motionY = 0.0D;
        }
        if (Math.abs(this.motionZ) < 0.005D) {
            this.motionZ = 0.0D;
        }
        this.world.theProfiler.beginSection("ai");
        if (this.isMovementBlocked()) {
            this.isJumping = false;
            this.moveForwardAmount = 0.0F;
            this.moveForward = 0.0F;
        } else if (this.isServerWorld()) {
            this.world.theProfiler.beginSection("newAi");
            this.updateLiquidMovement();
            this.world.theProfiler.endSection();
        }
        this.world.theProfiler.endSection();
        this.world.theProfiler.beginSection("jump");
        if (this.isJumping) {
            if (this.isInWater()) {
                this.motionY += 0.03999999910593033D;
            } else if (this.isInLava()) {
                this.updateSizeSmall();
            } else if (this.onGround && this.jumpTicks == 0) {
                this.jumpFromGround();
                this.jumpTicks = 10;
            }
        } else {
            this.jumpTicks = 0;
        }
        this.world.theProfiler.endSection();
        this.world.theProfiler.beginSection("travel");
        this.moveForwardAmount *= 0.98F;
        this.moveForward *= 0.98F;
        this.travel(this.moveForwardAmount, this.moveForward);
        this.world.theProfiler.endSection();
        this.world.theProfiler.beginSection("push");
        if (this.isServerWorld()) {
            this.collideWithNearbyEntities();
        }
        this.world.theProfiler.endSection();
    }

    /** AI of mobs; plain living entities only look around. */
    protected void updateLiquidMovement() {
        ++this.entityAge;
    }

    protected boolean isMovementBlocked() {
        return this.isDeadOrDying();
    }

    protected boolean isDeadOrDying() {
        return this.getHealth() <= 0.0F;
    }

    public boolean isServerWorld() {
        return !this.world.isRemote;
    }

    protected void collideWithNearbyEntities() {
        List<Entity> list = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
        if (list != null) {
            for (Entity entity : list) {
                if (entity.canBePushed()) {
                    this.applyEntityCollision(entity);
                }
            }
        }
    }

    protected float getJumpUpwardsMotion() {
        return 0.42F;
    }

    /** Rises while jumping in lava; a magma cube leaps out instead. */
    protected void updateSizeSmall() {
        this.motionY += 0.03999999910593033D;
    }

    /** Jumps off the ground; sprinting adds a push forward. */
    protected void jumpFromGround() {
        this.motionY = (double) this.getJumpUpwardsMotion();
        if (this.isPotionActiveById(MobEffect.jumpBoost)) {
            this.motionY += (double) ((float) (this.getActivePotionEffect(MobEffect.jumpBoost).getAmplifier() + 1) * 0.1F);
        }
        if (this.isSprinting()) {
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX -= (double) (MathHelper.sin(yaw) * 0.2F);
            this.motionZ += (double) (MathHelper.cos(yaw) * 0.2F);
        }
        this.isAirBorne = true;
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    public void travel(float strafe, float forward) {
        this.moveEntityInput(strafe, forward);
    }

    /** Moves by the input in water, lava, on ladders or on the ground with its slipperiness. */
    public void moveEntityInput(float strafe, float forward) {
        boolean flying = this instanceof PlayerEntity && ((PlayerEntity) this).abilities.showHud;
        if (!this.isServerWorld() && !(this instanceof PlayerEntity)) {
            // A client copy is moved by the server's positions; only its limbs swing here.
        } else if (this.isInWater() && !flying) {
            double y = this.posY;
            float drag = 0.8F;
            float accel = 0.02F;
            float strider = (float) EnchantmentHelper.getDepthStriderLevel(this);
            if (strider > 3.0F) {
                strider = 3.0F;
            }
            if (!this.onGround) {
                strider *= 0.5F;
            }
            if (strider > 0.0F) {
                drag += (0.54600006F - drag) * strider / 3.0F;
                accel += (this.getAIMoveSpeed() * 1.0F - accel) * strider / 3.0F;
            }
            this.moveFlying(strafe, forward, accel);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= (double) drag;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= (double) drag;
            this.motionY -= 0.02D;
            if (this.collidedHorizontally && this.isOffsetPositionFree(this.motionX, this.motionY + 0.6000000238418579D - this.posY + y, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else if (this.isInLava() && !flying) {
            double y = this.posY;
            this.moveFlying(strafe, forward, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
            this.motionY -= 0.02D;
            if (this.collidedHorizontally && this.isOffsetPositionFree(this.motionX, this.motionY + 0.6000000238418579D - this.posY + y, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else {
            float friction = 0.91F;
            if (this.onGround) {
                friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }
            float factor = 0.16277136F / (friction * friction * friction);
            float accel = this.onGround ? this.getAIMoveSpeed() * factor : this.jumpMovementFactor;
            this.moveFlying(strafe, forward, accel);
            friction = 0.91F;
            if (this.onGround) {
                friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.91F;
            }
            if (this.isOnSolidGround()) {
                this.motionX = MathHelper.clamp(this.motionX, -0.15000000596046448D, 0.15000000596046448D);
                this.motionZ = MathHelper.clamp(this.motionZ, -0.15000000596046448D, 0.15000000596046448D);
                this.fallDistance = 0.0F;
                if (this.motionY < -0.15D) {
                    this.motionY = -0.15D;
                }
                if (this.isSneaking() && this instanceof PlayerEntity && this.motionY < 0.0D) {
                    this.motionY = 0.0D;
                }
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            if (this.collidedHorizontally && this.isOnSolidGround()) {
                this.motionY = 0.2D;
            }
            if (this.world.isRemote && !this.world.isBlockLoaded(new BlockPos((int) this.posX, 0, (int) this.posZ), false)) {
                this.motionY = this.posY > 0.0D ? -0.1D : 0.0D;
            } else {
                this.motionY -= 0.08D;
            }
            this.motionY *= 0.9800000190734863D;
            this.motionX *= (double) friction;
            this.motionZ *= (double) friction;
        }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float swing = MathHelper.sqrt_double(dx * dx + dz * dz) * 4.0F;
        if (swing > 1.0F) {
            swing = 1.0F;
        }
        this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    /** Climbing a ladder or vine at the feet; spectators never climb. */
    public boolean isOnSolidGround() {
        BlockPos pos = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY), MathHelper.floor(this.posZ));
        Block2 block = this.world.getBlockState(pos).getBlock();
        return (block == CoreRegistry.LADDER || block == CoreRegistry.VINES) && !(this instanceof PlayerEntity && ((PlayerEntity) this).isSpectator());
    }

    public float getAIMoveSpeed() {
        return this.landMovementFactor;
    }

    public void setAIMoveSpeed(float speed) {
        this.landMovementFactor = speed;
    }

    // ---- falling ----------------------------------------------------------------------------

    /** Entity hands each vertical move here; the next two names are the same step. */
    @Override
    protected void handleFall(double distance, boolean onGround, Block2 block, BlockPos pos) {
        this.onLanded(distance, onGround, block, pos);
    }

    protected void onLanded(double distance, boolean onGround, Block2 block, BlockPos pos) {
        this.updateFallState(distance, onGround, block, pos);
    }

    protected void updateFallState(double distance, boolean onGround, Block2 block, BlockPos pos) {
        // A landing in water, even one block of it, clears the fall before it is taken.
        if (!this.isInWater()) {
            this.handleWaterMovement();
        }
        super.handleFall(distance, onGround, block, pos);
    }

    /** Entity hands the landing fall distance here; the next two names are the same step. */
    @Override
    public void moveEntityWithHeading(float distance, float damageMultiplier) {
        this.moveStrafing(distance, damageMultiplier);
    }

    public void moveStrafing(float distance, float damageMultiplier) {
        this.handleFallDamage(distance, damageMultiplier);
    }

    public void handleFallDamage(float distance, float damageMultiplier) {
        super.moveEntityWithHeading(distance, damageMultiplier);
        MobEffectInstance jump = this.getActivePotionEffect(MobEffect.jumpBoost);
        float reduction = jump != null ? (float) (jump.getAmplifier() + 1) : 0.0F;
        int damage = MathHelper.ceil((distance - 3.0F - reduction) * damageMultiplier);
        if (damage > 0) {
            this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
            // FALL holds the fall key (the combat tracker reads it as a fall); OUT_OF_WORLD holds out-of-world.
            this.attackEntityFrom(DamageSource.FALL, (float) damage);
        }
    }

    protected String getFallSound(int damage) {
        return this.getSoundByDamage(damage);
    }

    protected String getSoundByDamage(int damage) {
        return damage > 4 ? "game.neutral.hurt.fall.big" : "game.neutral.hurt.fall.small";
    }

    // ---- damage and death -------------------------------------------------------------------

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (this.world.isRemote) {
            return false;
        }
        this.entityAge = 0;
        // As the readers here take DamageSource's flags: isBypassesInvulnerability is fire
        // damage, isMagic passes armour, isFire passes resistance and enchantments.
        if (this.getHealth() <= 0.0F) {
            return false;
        } else if (source.isBypassesInvulnerability() && this.isPotionActiveById(MobEffect.fireResistance)) {
            return false;
        }
        if ((source == DamageSource.CRAMMING || source == DamageSource.GENERIC) && this.getEquipmentInSlot2(4) != null) {
            this.getEquipmentInSlot2(4).damage((int) (amount * 4.0F + this.rand.nextFloat() * amount * 2.0F), this);
            amount *= 0.75F;
        }
        this.limbSwingAmount = 1.5F;
        boolean fresh = true;
        if ((float) this.hurtTime > (float) this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.attackStrength) {
                return false;
            }
            this.damageEntity(source, amount - this.attackStrength);
            this.attackStrength = amount;
            fresh = false;
        } else {
            this.attackStrength = amount;
            this.hurtTime = this.maxHurtResistantTime;
            this.damageEntity(source, amount);
            this.lastDamageTimer = 10.0F;
            this.hurtResistantTime = 10;
        }
        this.attackedAtYaw = 0.0F;
        Entity attacker = source.getEntity();
        if (attacker != null) {
            if (attacker instanceof AbstractLivingEntity) {
                this.setRevengeTarget((AbstractLivingEntity) attacker);
            }
            if (attacker instanceof PlayerEntity) {
                this.recentlyHit = 100;
                this.attackingPlayer = (PlayerEntity) attacker;
            } else if (attacker instanceof Tameable && ((Tameable) attacker).isTamed()) {
                AbstractLivingEntity owner = ((Tameable) attacker).getOwner();
                if (owner instanceof PlayerEntity) {
                    this.recentlyHit = 100;
                    this.attackingPlayer = (PlayerEntity) owner;
                }
            }
        }
        if (fresh) {
            this.world.setEntityState(this, (byte) 2);
            if (source != DamageSource.DROWN_SOURCE) {
                this.markAttacked();
            }
            if (attacker != null) {
                double dx = attacker.posX - this.posX;
                double dz;
                for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                }
                this.attackedAtYaw = (float) (MathHelper.atan2(dz, dx) * 180.0D / Math.PI - (double) this.rotationYaw);
                this.knockBack(attacker, amount, dx, dz);
            } else {
                this.attackedAtYaw = (float) ((int) (Math.random() * 2.0D) * 180);
            }
        }
        if (this.getHealth() <= 0.0F) {
            String death = this.getDeathSound();
            if (fresh && death != null) {
                this.playSound(death, this.getSoundVolume(), this.getSoundPitch());
            }
            this.onDeath(source);
        } else {
            String hurt = this.getHurtSound();
            if (fresh && hurt != null) {
                this.playSound(hurt, this.getSoundVolume(), this.getSoundPitch());
            }
        }
        return true;
    }

    public boolean hurt(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    /** Pushes away from the attacker, less with knockback resistance. */
    public void knockBack(Entity attacker, float strength, double dx, double dz) {
        if (this.rand.nextDouble() >= this.getAttributeInstance(AttributeNbt.knockbackResistanceAttr).getValue()) {
            this.isAirBorne = true;
            float length = MathHelper.sqrt_double(dx * dx + dz * dz);
            float push = 0.4F;
            this.motionX /= 2.0D;
            this.motionY /= 2.0D;
            this.motionZ /= 2.0D;
            this.motionX -= dx / (double) length * (double) push;
            this.motionY += (double) push;
            this.motionZ -= dz / (double) length * (double) push;
            if (this.motionY > 0.4000000059604645D) {
                this.motionY = 0.4000000059604645D;
            }
        }
    }

    /** Armor, potions and absorption reduce the damage before it comes off health. */
    protected void damageEntity(DamageSource source, float amount) {
        if (!this.isInvulnerableTo(source)) {
            amount = this.getDamageAfterAbsorb(source, amount);
            amount = this.reduceDamageByArmor(source, amount);
            float before = amount;
            amount = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
            this.setAbsorptionAmountValue(this.getAbsorptionAmount() - (before - amount));
            if (amount != 0.0F) {
                float health = this.getHealth();
                this.setHealth(health - amount);
                this.getCombatTracker().recordDamage(source, health, amount);
                this.setAbsorptionAmountValue(this.getAbsorptionAmount() - amount);
            }
        }
    }

    /** Armor points cut damage by 4% each, unless the source bypasses armor. */
    protected float getDamageAfterAbsorb(DamageSource source, float amount) {
        if (!source.isMagic()) {
            this.damageArmor(amount);
            amount = amount * (float) (25 - this.getArmorValue()) / 25.0F;
        }
        return amount;
    }

    protected float reduceDamageByArmor(DamageSource source, float amount) {
        return this.getDamageReduction(source, amount);
    }

    /** Resistance and protection enchantments reduce the damage further. */
    protected float getDamageReduction(DamageSource source, float amount) {
        if (source.isFire()) {
            return amount;
        }
        if (this.isPotionActiveById(MobEffect.resistance) && source != DamageSource.OUT_OF_WORLD) {
            int factor = 25 - (this.getActivePotionEffect(MobEffect.resistance).getAmplifier() + 1) * 5;
            amount = amount * (float) factor / 25.0F;
        }
        if (amount <= 0.0F) {
            return 0.0F;
        }
        int protection = EnchantmentHelper.getProtectionDamageReduction(this.getEquipment(), source);
        if (protection > 20) {
            protection = 20;
        }
        if (protection > 0) {
            amount = amount * (float) (25 - protection) / 25.0F;
        }
        return amount;
    }

    protected void damageArmor(float damage) {
    }

    public int getTotalArmorValue() {
        return this.getTickLimit();
    }

    /** Armor points of the worn pieces. */
    public int getTickLimit() {
        int total = 0;
        for (ItemStack stack : this.getEquipment()) {
            if (stack != null && stack.getItemFunction() instanceof ItemArmor) {
                total += ((ItemArmor) stack.getItemFunction()).stageValue;
            }
        }
        return total;
    }

    public int getArmorValue() {
        return this.getTotalArmorValue();
    }

    public void onDeath(DamageSource source) {
        Entity killer = source.getEntity();
        AbstractLivingEntity credited = this.getCreditedAttacker();
        if (this.scoreValue >= 0 && credited != null) {
            credited.addToPlayerScore(this, this.scoreValue);
        }
        if (killer != null) {
            killer.onKillEntity(this);
        }
        this.dead = true;
        this.getCombatTracker().updateFallLocation();
        if (!this.world.isRemote) {
            int looting = killer instanceof PlayerEntity ? EnchantmentHelper.getFortuneLevel((AbstractLivingEntity) killer) : 0;
            if (this.canDropLoot() && this.world.getGameRules().getBoolean(ConstantStrings.strings[0x29e1 & 0x3fd])) {
                this.dropFewItems(this.recentlyHit > 0, looting);
                this.dropEquipment(this.recentlyHit > 0, looting);
            }
        }
        this.world.setEntityState(this, (byte) 3);
    }

    /** Drops of a death; mobs override one of these names. */
    protected void dropFewItems(boolean recentlyHit, int looting) {
        this.dropDeathLoot(recentlyHit, looting);
    }

    protected void dropDeathLoot(boolean recentlyHit, int looting) {
        this.onDeathSpawn(recentlyHit, looting);
    }

    protected void onDeathSpawn(boolean recentlyHit, int looting) {
    }

    protected void dropEquipment(boolean recentlyHit, int looting) {
    }

    public void kill() {
        // OUT_OF_WORLD holds the out-of-world key, STARVATION the starve one.
        this.attackEntityFrom(DamageSource.OUT_OF_WORLD, Float.MAX_VALUE);
    }

    /** Below y -64 a living entity is hurt by the void (the out-of-world source) until it dies. */
    @Override
    protected void onDeathCheck() {
        this.attackEntityFrom(DamageSource.OUT_OF_WORLD, 4.0F);
    }

    /** Status 2 plays the hurt animation and sound, 3 the death sound. */
    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 2) {
            this.limbSwingAmount = 1.5F;
            this.hurtTime = this.maxHurtResistantTime;
            this.lastDamageTimer = 10.0F;
            this.hurtResistantTime = 10;
            this.attackedAtYaw = 0.0F;
            String hurt = this.getHurtSound();
            if (hurt != null) {
                this.playSound(hurt, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }
            this.attackEntityFrom(DamageSource.GENERIC, 0.0F);
        } else if (id == 3) {
            String death = this.getDeathSound();
            if (death != null) {
                this.playSound(death, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }
            this.setHealth(0.0F);
            this.onDeath(DamageSource.GENERIC);
        } else {
            super.handleStatusUpdate(id);
        }
    }

    protected String getHurtSound() {
        return "game.neutral.hurt";
    }

    protected String getDeathSound() {
        return "game.neutral.die";
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    /** Children sound higher. */
    protected float getSoundPitch() {
        return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    @Override
    public boolean canBePushed() {
        return !this.isDead;
    }

    /** Whether the name label shows without being looked at (players always show theirs). */
    public boolean isPushable() {
        return this.shouldShowSprinting();
    }

    @Override
    public boolean isEntityAlive() {
        return !this.isDead && this.getHealth() > 0.0F;
    }

    // ---- health and absorption --------------------------------------------------------------

    public float getHealth() {
        return this.dataWatcher.getFloat(6);
    }

    public void setHealth(float health) {
        this.dataWatcher.update(6, Float.valueOf(MathHelper.clamp(health, 0.0F, this.getMaxHealth())));
    }

    public final float getMaxHealth() {
        return (float) this.getAttributeInstance(AttributeNbt.fastSpeedAttr).getValue();
    }

    public float getMaxHealthAttr() {
        return this.getMaxHealth();
    }

    public void heal(float amount) {
        float health = this.getHealth();
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public void heal(int amount) {
        this.heal((float) amount);
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmountValue(float amount) {
        this.absorptionAmount = amount < 0.0F ? 0.0F : amount;
    }

    /** The movement speed a player's update and a move helper set: the name they call setAIMoveSpeed by. */
    public void setAbsorptionAmountField(float speed) {
        this.setAIMoveSpeed(speed);
    }

    public CombatTracker getCombatTracker() {
        return this.combatTracker;
    }

    /** Called when combat starts and ends; players tell their client. */
    public void clearSomething() {
    }

    public void dropInventory() {
    }

    // ---- attackers --------------------------------------------------------------------------

    /** The entity credited with this one's damage or death; a mob's own target overrides this name. */
    public AbstractLivingEntity getAttackTarget() {
        return this.getCreditedAttacker();
    }

    /** The entity credited with this one's damage or death. */
    public final AbstractLivingEntity getCreditedAttacker() {
        if (this.combatTracker.getDeathCause() != null) {
            return this.combatTracker.getDeathCause();
        } else if (this.attackingPlayer != null) {
            return this.attackingPlayer;
        }
        return this.revengeTarget;
    }

    public AbstractLivingEntity getLastAttacker() {
        return this.revengeTarget;
    }

    public int getIdleTime() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(AbstractLivingEntity target) {
        this.revengeTarget = target;
        this.revengeTimer = this.ticksExisted;
    }

    public AbstractLivingEntity getLastAttackerSimple() {
        return this.lastAttacker;
    }

    public int getLastAttackTick() {
        return this.lastAttackerTime;
    }

    public void setLastAttacker(Entity entity) {
        this.lastAttacker = entity instanceof AbstractLivingEntity ? (AbstractLivingEntity) entity : null;
        this.lastAttackerTime = this.ticksExisted;
    }

    public int getAge() {
        return this.entityAge;
    }

    /** Ticks since the entity last took damage or saw a player nearby. */
    public int getScoreValue() {
        return this.entityAge;
    }

    // ---- potion effects ---------------------------------------------------------------------

    /** Ticks each effect, drops the finished ones and keeps the watched colour up to date. */
    protected void updatePotionEffects() {
        Iterator<Integer> it = this.activePotionsMap.keySet().iterator();
        while (it.hasNext()) {
            Integer id = it.next();
            MobEffectInstance effect = this.activePotionsMap.get(id);
            if (!effect.tick(this)) {
                if (!this.world.isRemote) {
                    it.remove();
                    this.onFinishedPotionEffect(effect);
                }
            } else if (effect.getDuration() % 600 == 0) {
                this.updateEffect(effect, false);
            }
        }
        if (this.potionsNeedUpdate) {
            if (!this.world.isRemote) {
                this.updatePotionMetadata();
            }
            this.potionsNeedUpdate = false;
        }
        int color = this.dataWatcher.getInt(7);
        boolean ambient = this.dataWatcher.getByte(8) > 0;
        if (color > 0) {
            boolean show = this.isInvisible() ? this.rand.nextInt(15) == 0 : this.rand.nextBoolean();
            if (ambient) {
                show &= this.rand.nextInt(5) == 0;
            }
            if (show) {
                double r = (double) (color >> 16 & 255) / 255.0D;
                double g = (double) (color >> 8 & 255) / 255.0D;
                double b = (double) (color & 255) / 255.0D;
                this.world.spawnParticle(ambient ? ParticleType.SPELL_MOB_AMBIENT : ParticleType.SPELL_MOB, this.posX + (this.rand.nextDouble() - 0.5D) * (double) this.width, this.posY + this.rand.nextDouble() * (double) this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * (double) this.width, r, g, b, new int[0]);
            }
        }
    }

    /** Puts the mixed colour of the visible effects in the watcher and updates invisibility. */
    protected void updatePotionMetadata() {
        if (this.activePotionsMap.isEmpty()) {
            this.resetPotionMetadata();
            this.setInvisibleFlag(false);
        } else {
            int r = 0, g = 0, b = 0, count = 0;
            boolean ambient = true;
            // An effect keeps whether its particles show under ambient and the beacon's faint
            // form under showParticles: so its reader, writer, merge and /effect fill them.
            for (MobEffectInstance effect : this.activePotionsMap.values()) {
                if (effect.isAmbient()) {
                    int color = MobEffect.effectsById[effect.getEffectId()].getColor();
                    for (int i = 0; i <= effect.getAmplifier(); ++i) {
                        r += color >> 16 & 255;
                        g += color >> 8 & 255;
                        b += color & 255;
                        ++count;
                    }
                    ambient &= effect.isShowParticles();
                }
            }
            this.dataWatcher.update(8, Byte.valueOf((byte) (ambient ? 1 : 0)));
            this.dataWatcher.update(7, Integer.valueOf(count == 0 ? 0 : (r / count) << 16 | (g / count) << 8 | b / count));
            this.setInvisibleFlag(this.isPotionActiveById(MobEffect.invisibility));
        }
    }

    protected void resetPotionMetadata() {
        this.dataWatcher.update(8, Byte.valueOf((byte) 0));
        this.dataWatcher.update(7, Integer.valueOf(0));
    }

    public void clearActivePotions() {
        if (!this.world.isRemote) {
            Iterator<MobEffectInstance> it = this.activePotionsMap.values().iterator();
            while (it.hasNext()) {
                MobEffectInstance effect = it.next();
                it.remove();
                this.onFinishedPotionEffect(effect);
            }
        }
    }

    public Collection<MobEffectInstance> getActivePotionEffects() {
        return this.activePotionsMap.values();
    }

    public boolean isPotionActive(int id) {
        return this.activePotionsMap.containsKey(Integer.valueOf(id));
    }

    public boolean isPotionActive(MobEffect effect) {
        return this.activePotionsMap.containsKey(Integer.valueOf(effect.id));
    }

    public boolean isPotionActiveById(MobEffect effect) {
        return this.isPotionActive(effect);
    }

    public MobEffectInstance getActivePotionEffect(MobEffect effect) {
        return this.activePotionsMap.get(Integer.valueOf(effect.id));
    }

    /** A second instance of the same effect is merged into the running one. */
    public void addPotionEffect(MobEffectInstance effect) {
        if (this.isPotionApplicable(effect)) {
            MobEffectInstance current = this.activePotionsMap.get(Integer.valueOf(effect.getEffectId()));
            if (current != null) {
                current.mergeFrom(effect);
                this.updateEffect(current, true);
            } else {
                this.activePotionsMap.put(Integer.valueOf(effect.getEffectId()), effect);
                this.onNewPotionEffect(effect);
            }
        }
    }

    public void addEffect(MobEffectInstance effect) {
        this.addPotionEffect(effect);
    }

    /** Undead ignore regeneration and poison. */
    public boolean isPotionApplicable(MobEffectInstance effect) {
        if (this.getCreatureAttribute() == CreatureAttribute.UNDEAD) {
            int id = effect.getEffectId();
            return id != MobEffect.regeneration.id && id != MobEffect.poison.id;
        }
        return true;
    }

    public void removePotionEffect(int id) {
        MobEffectInstance effect = this.activePotionsMap.remove(Integer.valueOf(id));
        if (effect != null) {
            this.onFinishedPotionEffect(effect);
        }
    }

    protected void onNewPotionEffect(MobEffectInstance effect) {
        this.potionsNeedUpdate = true;
        if (!this.world.isRemote) {
            MobEffect.effectsById[effect.getEffectId()].addAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void updateEffect(MobEffectInstance effect, boolean reapply) {
        this.potionsNeedUpdate = true;
        if (reapply && !this.world.isRemote) {
            MobEffect.effectsById[effect.getEffectId()].removeAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
            MobEffect.effectsById[effect.getEffectId()].addAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void onFinishedPotionEffect(MobEffectInstance effect) {
        this.potionsNeedUpdate = true;
        if (!this.world.isRemote) {
            MobEffect.effectsById[effect.getEffectId()].removeAttributeModifiers(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    /** Undead creatures are hurt by healing effects and healed by harming ones. */
    public boolean isOnLadder() {
        return this.getCreatureAttribute() == CreatureAttribute.UNDEAD;
    }

    public CreatureAttribute getCreatureAttribute() {
        return this.getMobType();
    }

    public CreatureAttribute getMobType() {
        return CreatureAttribute.UNDEFINED;
    }

    // ---- attributes -------------------------------------------------------------------------

    public EntityRegistry getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new EntityRegistry();
        }
        return this.attributeMap;
    }

    public AttributeInstance getAttributeInstance(Attribute attribute) {
        return this.getAttributeMap().getAttributeInstance(attribute);
    }

    public AttributeInstance getEntityAttribute(Attribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return this.getAttributeInstance(attribute);
    }

    public EntityRegistry getAttributes() {
        return this.getAttributeMap();
    }

    /** Sprinting adds a 30% speed modifier. */
    @Override
    public void setSprinting(boolean sprinting) {
        this.setSprintingFlag(sprinting);
        AttributeInstance speed = this.getAttributeInstance(AttributeNbt.movementSpeedAttr);
        if (speed.getModifier(SPRINT_SPEED_ID) != null) {
            speed.removeModifier(SPRINT_SPEED);
        }
        if (sprinting) {
            speed.applyModifier(SPRINT_SPEED);
        }
    }

    // ---- equipment --------------------------------------------------------------------------

    public abstract ItemStack getHeldItem();

    /** The armor piece in slot 0 (boots) to 3 (helmet), as the armor layers and armor items read it. */
    public abstract ItemStack getEquipmentInSlot(int slot);

    /** The equipment slot: 0 the held item, 1 to 4 the armor. */
    public abstract ItemStack getEquipmentInSlot2(int slot);

    public abstract void setSlot(int slot, ItemStack stack);

    public abstract ItemStack[] getEquipment();

    public ItemStack getHeldItemBySlot(int slot) {
        return this.getEquipmentInSlot2(slot);
    }

    public void setSlotItem(int slot, ItemStack stack) {
        this.setSlot(slot, stack);
    }

    /** Same as setSlot, for the mobs' name. */
    public void setEquipment(int slot, ItemStack stack) {
        this.setSlot(slot, stack);
    }

    public boolean hasHelmetOn() {
        return this.getEquipmentInSlot2(4) != null;
    }

    /** Item break particles of a used-up tool. */
    public void spawnItemParticles(ItemStack stack) {
        this.playSound("random.break", 0.8F, 0.8F + this.world.rand.nextFloat() * 0.4F);
        for (int i = 0; i < 5; ++i) {
            Vector3d speed = new Vector3d(((double) this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D).rotatePitch(-this.rotationPitch * 0.017453292F).rotateYaw(-this.rotationYaw * 0.017453292F);
            Vector3d pos = new Vector3d(((double) this.rand.nextFloat() - 0.5D) * 0.3D, (double) (-this.rand.nextFloat()) * 0.6D - 0.3D, 0.6D).rotatePitch(-this.rotationPitch * 0.017453292F).rotateYaw(-this.rotationYaw * 0.017453292F).add(new Vector3d(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ));
            this.world.spawnParticle(ParticleType.ITEM_CRACK, pos.xCoord, pos.yCoord, pos.zCoord, speed.xCoord, speed.yCoord + 0.05D, speed.zCoord, new int[]{Block.getRawId(stack.getItemFunction())});
        }
    }

    public void onItemBroken(ItemStack stack) {
        this.spawnItemParticles(stack);
    }

    // ---- arm swing and arrows ---------------------------------------------------------------

    private int getArmSwingAnimationEnd() {
        if (this.isPotionActiveById(MobEffect.haste)) {
            return 6 - (1 + this.getActivePotionEffect(MobEffect.haste).getAmplifier());
        }
        return this.isPotionActiveById(MobEffect.miningFatigue) ? 6 + (1 + this.getActivePotionEffect(MobEffect.miningFatigue).getAmplifier()) * 2 : 6;
    }

    /** Starts the arm swing and tells the trackers on the server. */
    public void swingArm() {
        if (!this.swinging || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.swinging = true;
            if (!this.world.isRemote) {
                ((ServerLevel) this.world).getEntityTracker().sendToTrackingAndSelf(this, new AnimationPacket(this, 0));
            }
        }
    }

    protected void updateSwingProgress() {
        int end = this.getArmSwingAnimationEnd();
        if (this.swinging) {
            ++this.swingProgressInt;
            if (this.swingProgressInt >= end) {
                this.swingProgressInt = 0;
                this.swinging = false;
            }
        } else {
            this.swingProgressInt = 0;
        }
        this.swingProgress = (float) this.swingProgressInt / (float) end;
        this.swingProgressFloat = this.swingProgress;
    }

    public float getSwingProgress(float partialTicks) {
        float diff = this.swingProgress - this.prevSwingProgress;
        if (diff < 0.0F) {
            ++diff;
        }
        return this.prevSwingProgress + diff * partialTicks;
    }

    public final int getArrowCountInBody() {
        return this.dataWatcher.getByte(9);
    }

    public final void setArrowCountInBody(int count) {
        this.dataWatcher.update(9, Byte.valueOf((byte) count));
    }

    /** Seed for the positions of the arrows drawn in the body. */
    public int getSeed() {
        return this.getEntityId();
    }

    // ---- looking and teams ------------------------------------------------------------------

    public boolean canEntityBeSeen(Entity entity) {
        return this.world.rayTraceBlocks(new Vector3d(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ), new Vector3d(entity.posX, entity.posY + (double) entity.getEyeHeight(), entity.posZ), false, true, false) == null;
    }

    public boolean canSeeEntity(Entity entity) {
        return this.canEntityBeSeen(entity);
    }

    @Override
    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    @Override
    public void setRotationYawHeadField(float yaw) {
        this.rotationYawHead = yaw;
    }

    @Override
    public void setRenderYawOffsetField(float yaw) {
        this.renderYawOffset = yaw;
    }

    public Team getTeam() {
        return this.world.getScoreboard().getMemberTeam(this.getUniqueId().toString());
    }

    public boolean isOnSameTeam(AbstractLivingEntity other) {
        BaseEntry team = this.getTeam();
        return team != null && team == other.getTeam();
    }

    /** A picked-up item is gone from the world once its whole stack is taken. */
    public void onItemPickup(Entity item, int count) {
        this.dealDamageToAttacker(item, count);
    }

    /** Called after this entity picked up an item; a server player resends its open menu. */
    public void dealDamageToAttacker(Entity item, int count) {
    }

    /** Sleeping players lie in a bed; other living entities never do. */
    public boolean isSpectatorLike() {
        return false;
    }

    public boolean isPlayerSleeping() {
        return this.isSpectatorLike();
    }

    public void setPositionAndUpdate(double x, double y, double z) {
        this.sendPositionUpdate(x, y, z);
    }

    /** A server player also tells its client where it now stands. */
    public void sendPositionUpdate(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    /** Smoothly moves a client copy to the position the server sent. */
    @Override
    public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int increments, boolean teleport) {
        this.serverPosX = x;
        this.serverPosY = y;
        this.serverPosZ = z;
        this.serverYaw = (double) yaw;
        this.serverHeadYaw = (double) pitch;
        this.serverPosSteps = increments;
    }

    /** The sneak offset animation, as the head layer reads it. */
    public EaseAnimation getScaleProperty() {
        return this.getAnimation();
    }

    public void swingItem() {
        this.swingArm();
    }

    /** The effects changed, so their particle colour and visibility are worked out again. */
    public void markRecentlyHit() {
        this.potionsNeedUpdate = true;
    }

    @Override
    public void setEquipmentSlot(int slot, ItemStack stack) {
        this.setSlot(slot, stack);
    }

    /** Only mobs can be held on a lead; the client keeps their lead under these names. */
    public void setLeashedToEntity(Entity holder, boolean send) {
    }

    public void clearLeashed(boolean send, boolean dropItem) {
    }

    public void removePotionEffectClient(int id) {
        this.removePotionEffect(id);
    }
}
