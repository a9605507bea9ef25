package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mobs: goal and target selectors, path navigation, look, move and jump control, an
 * attack target, five equipment slots (0 held, 1-4 armor from the feet up), loot pickup, leashes,
 * despawning and ambient sounds. Watcher slot 15 holds the no-AI flag.
 */
public abstract class Creature extends AbstractLivingEntity {
    protected final GoalSelector goalSelector;
    protected final GoalSelector targetSelector;
    /** The same selectors as goalSelector and targetSelector. */
    protected final GoalSelector tasks;
    protected final GoalSelector targetTasks;
    protected LookHelper lookHelper;
    protected MoveHelper moveHelper;
    protected JumpHelper jumpHelper;
    private final BodyHelper bodyHelper;
    protected PathNavigator navigator;
    private final Senses senses;
    private AbstractLivingEntity attackTarget;
    public int lastSoundTime;
    protected int experienceValue;
    private final ItemStack[] equipment = new ItemStack[5];
    protected float[] equipmentDropChances = new float[5];
    protected float[] inventoryDropChances = this.equipmentDropChances;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private boolean leashed;
    private Entity leashedTo;
    private CompoundTag leashTag;

    public Creature(World world) {
        super(world);
        SectionProfiler profiler = world != null ? world.theProfiler : null;
        this.goalSelector = new GoalSelector(profiler);
        this.targetSelector = new GoalSelector(profiler);
        this.tasks = this.goalSelector;
        this.targetTasks = this.targetSelector;
        this.lookHelper = new LookHelper(this);
        this.moveHelper = new MoveHelper(this);
        this.jumpHelper = new JumpHelper(this);
        this.bodyHelper = new BodyHelper(this);
        this.navigator = this.createNavigator(world);
        this.senses = new Senses();
        for (int i = 0; i < this.equipmentDropChances.length; ++i) {
            this.equipmentDropChances[i] = 0.085F;
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeMap().registerAttribute(AttributeNbt.followRangeAttr).setBaseValue(16.0D);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(15, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    protected PathNavigator createNavigator(World world) {
        return this.createNavigation(world);
    }

    protected PathNavigator createNavigation(World world) {
        return new GroundPathNavigator(this, world);
    }

    // ---- helpers ----------------------------------------------------------------------------

    public PathNavigator getNavigator() {
        return this.navigator;
    }

    public PathNavigator getNavigation() {
        return this.navigator;
    }

    public LookHelper getLookHelper() {
        return this.lookHelper;
    }

    public LookHelper getLookController() {
        return this.lookHelper;
    }

    public LookHelper getLookControl() {
        return this.lookHelper;
    }

    public MoveHelper getMoveHelper() {
        return this.moveHelper;
    }

    public JumpHelper getJumpHelper() {
        return this.jumpHelper;
    }

    public Senses getSenses() {
        return this.senses;
    }

    public Senses getSensing() {
        return this.senses;
    }

    public java.util.Random getRandom() {
        return this.rand;
    }

    /** How far the head may pitch per tick while looking at something. */
    public int getVerticalFaceSpeed() {
        return this.getHeadPitchSpeed();
    }

    /** How fast the head turns up or down, in degrees per tick. */
    public int getHeadPitchSpeed() {
        return 40;
    }

    public float getLookSpeed() {
        return (float) this.getVerticalFaceSpeed();
    }

    public int getMaxHeadRotation() {
        return this.getVerticalFaceSpeed();
    }

    /** Remembers which entities were seen this tick, so each line of sight is traced once. */
    public class Senses {
        private final List<Entity> seen = new ArrayList<Entity>();
        private final List<Entity> unseen = new ArrayList<Entity>();

        public void clear() {
            this.seen.clear();
            this.unseen.clear();
        }

        public boolean canSee(Entity entity) {
            if (this.seen.contains(entity)) {
                return true;
            } else if (this.unseen.contains(entity)) {
                return false;
            }
            boolean visible = Creature.this.canEntityBeSeen(entity);
            (visible ? this.seen : this.unseen).add(entity);
            return visible;
        }
    }

    // ---- target -----------------------------------------------------------------------------

    @Override
    public AbstractLivingEntity getAttackTarget() {
        return this.attackTarget;
    }

    public AbstractLivingEntity getTarget() {
        return this.attackTarget;
    }

    public void setAttackTarget(AbstractLivingEntity target) {
        this.attackTarget = target;
        this.onTargetChanged(target);
    }

    public void onTargetChanged(AbstractLivingEntity target) {
    }

    /** Mobs never attack the ghasts that fired at them, nor the players' horse-like mounts. */
    public boolean canAttackClass(Class<? extends AbstractLivingEntity> type) {
        return type != Ghast.class;
    }

    /** Plain mobs have no melee; the hostile ones override this. */
    public boolean attackEntityAsMob(Entity target) {
        return this.attackEntity(target);
    }

    public boolean attackEntity(Entity target) {
        this.setLastAttacker(target);
        return false;
    }

    // ---- movement ---------------------------------------------------------------------------

    @Override
    public void setAIMoveSpeed(float speed) {
        super.setAIMoveSpeed(speed);
        this.setMoveForward(speed);
    }

    public void setMovementSpeed(float speed) {
        this.setAIMoveSpeed(speed);
    }

    public void setMoveForward(float forward) {
        this.moveForward = forward;
    }

    public void setForwardSpeed(float forward) {
        this.setMoveForward(forward);
    }

    @Override
    protected float turnBody(float yaw, float distance) {
        this.bodyHelper.updateLook();
        return distance;
    }

    /** Ticks the senses, the two selectors, navigation, the custom AI step and the controls. */
    @Override
    protected void updateLiquidMovement() {
        ++this.entityAge;
        this.world.theProfiler.beginSection("checkDespawn");
        this.despawnEntity();
        this.world.theProfiler.endSection();
        if (this.isAiDisabled()) {
            return;
        }
        this.senses.clear();
        this.targetSelector.tick();
        this.goalSelector.tick();
        this.navigator.tick();
        this.updateAITasks();
        this.moveHelper.tick();
        this.lookHelper.tick();
        this.jumpHelper.tick();
    }

    /** Mob-specific AI run after the goals each tick; the other names are the same step. */
    protected void updateAITasks() {
        this.onLivingUpdate();
        this.customServerAiStep();
    }

    protected void customServerAiStep() {
        this.resetEatTimer();
    }

    protected void resetEatTimer() {
        this.tickAI();
    }

    protected void tickAI() {
        this.resetHealthData();
    }

    protected void resetHealthData() {
    }

    /** Whether this mob wants to pick up the item; a baby riding zombie leaves eggs. */
    protected boolean canAttackWithItem(ItemStack stack) {
        return true;
    }

    /** Only a pig with a rider holding its lure can be steered. */
    public boolean canBeSteered() {
        return false;
    }

    @Override
    protected void onLivingUpdate() {
        super.onLivingUpdate();
        this.world.theProfiler.beginSection("looting");
        if (!this.world.isRemote && this.canPickUpLoot() && !this.dead && this.world.getGameRules().getBoolean(StringTable5.strings[0x1e65 & 0x2363])) {
            for (ItemEntity item : this.world.getEntitiesWithinAABB(ItemEntity.class, this.getBoundingBox().expand(1.0D, 0.0D, 1.0D))) {
                if (!item.isDead && item.getItem() != null && !item.canPickup()) {
                    this.absorbItem(item);
                }
            }
        }
        this.world.theProfiler.endSection();
    }

    /** Puts on a picked-up item when it is better than what the slot holds. */
    protected void absorbItem(ItemEntity item) {
        ItemStack stack = item.getItem();
        int slot = findSlotFor(stack);
        if (slot > -1 && this.canAttackWithItem(stack)) {
            ItemStack current = this.getEquipmentInSlot2(slot);
            if (current == null || (slot == 0 && stack.isWeapon() && !current.isWeapon())) {
                if (current != null && this.rand.nextFloat() - 0.1F < this.equipmentDropChances[slot]) {
                    this.dropItemAtHeight(current, 0.0F);
                }
                this.setSlot(slot, stack);
                this.equipmentDropChances[slot] = 2.0F;
                this.persistenceRequired = true;
                item.setDead();
            }
        }
    }

    // ---- spawning and despawning ------------------------------------------------------------

    /** Removes a mob far from every player, or idle long enough near none. */
    protected void despawnEntity() {
        if (this.persistenceRequired || this.isNoDespawnRequired()) {
            this.entityAge = 0;
            return;
        }
        Entity player = this.world.getClosestPlayerToEntity(this, -1.0D);
        if (player != null) {
            double dx = player.posX - this.posX;
            double dy = player.posY - this.posY;
            double dz = player.posZ - this.posZ;
            double distance = dx * dx + dy * dy + dz * dz;
            if (this.canDespawn() && distance > 16384.0D) {
                this.setDead();
            }
            if (this.entityAge > 600 && this.rand.nextInt(800) == 0 && distance > 1024.0D && this.canDespawn()) {
                this.setDead();
            } else if (distance < 1024.0D) {
                this.entityAge = 0;
            }
        }
    }

    protected boolean canDespawn() {
        return this.canDespawnNaturally();
    }

    protected boolean canDespawnNaturally() {
        return true;
    }

    public boolean isNoDespawnRequired() {
        return this.persistenceRequired || this.isPersistent();
    }

    public boolean isPersistent() {
        return this.preventsDespawn();
    }

    public boolean preventsDespawn() {
        return false;
    }

    public void enablePersistence() {
        this.persistenceRequired = true;
    }

    public void setPersistenceRequired() {
        this.enablePersistence();
    }

    public boolean canSpawnHere() {
        return true;
    }

    /** The natural spawner's check: the mob's own rules (canSpawnHere) and its spot. */
    public boolean getCanSpawnHere() {
        return this.canSpawnHere() && this.isValidSpawnLocation();
    }

    public boolean isValidSpawnLocation() {
        return this.canSpawnHere2();
    }

    public boolean canSpawnHere2() {
        return true;
    }

    /** No other entity nor any block or liquid in the way. */
    public boolean isNotColliding() {
        return this.world.checkNoEntityCollision(this.getBoundingBox(), this) && this.world.getCollidingBoundingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getBoundingBox());
    }

    /** The spawner block's spot check: nothing in the way, and the mob's own spot (isValidSpawnLocation). */
    public boolean isNotBlocked() {
        return this.isNotColliding() && this.isValidSpawnLocation();
    }

    public int getMaxSpawnedInChunk() {
        return 4;
    }

    public SpawnData onInitialSpawn(SkyBrightness difficulty, SpawnData data) {
        this.getAttributeInstance(AttributeNbt.followRangeAttr).applyModifier(new AttributeModifier("Random spawn bonus", this.rand.nextGaussian() * 0.05D, 1));
        return data;
    }

    /** Spawner mobs start like naturally spawned ones. */
    public void finalizeSpawn() {
        this.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(this)), null);
    }

    // ---- equipment --------------------------------------------------------------------------

    @Override
    public ItemStack getHeldItem() {
        return this.equipment[0];
    }

    @Override
    public ItemStack getEquipmentInSlot(int slot) {
        return this.equipment[slot + 1];
    }

    @Override
    public ItemStack getEquipmentInSlot2(int slot) {
        return this.equipment[slot];
    }

    @Override
    public void setSlot(int slot, ItemStack stack) {
        this.equipment[slot] = stack;
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        this.setSlot(slot, stack);
    }

    @Override
    public ItemStack[] getEquipment() {
        return this.equipment;
    }

    @Override
    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return replaceEquipment(this, slot, stack);
    }

    /** /replaceitem on a mob or a stand: 99 is the hand, 100-103 the armor from the feet up, which takes only what the player's armor slot would. */
    static boolean replaceEquipment(AbstractLivingEntity entity, int slot, ItemStack stack) {
        int index = slot - 99;
        if (index < 0 || index >= entity.getEquipment().length) {
            return false;
        }
        if (index > 0 && stack != null && (stack.getItemFunction() instanceof ItemArmor ? findSlotFor(stack) != index
                : index != 4 || stack.getItemFunction() != ItemRegistry.pumpkin && !(stack.getItemFunction() instanceof ItemBlock))) {
            return false;
        }
        entity.setSlot(index, stack);
        return true;
    }

    /** Armor put on by a dispenser is always dropped. */
    public void tameWithItem(int slot, float dropChance) {
        this.equipmentDropChances[slot] = dropChance;
    }

    public boolean isTeamEligible() {
        return this.canPickUpLoot();
    }

    public boolean canPickUpLoot() {
        return this.canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    /** Slot of an item put on: 4 helmet or skull, 3 chest, 2 legs, 1 boots, 0 in hand. */
    public static int findSlotFor(ItemStack stack) {
        if (stack.getItemFunction() instanceof ItemArmor) {
            switch (((ItemArmor) stack.getItemFunction()).meta) {
                case 0:
                    return 4;
                case 1:
                    return 3;
                case 2:
                    return 2;
                case 3:
                    return 1;
            }
        }
        return stack.getItemFunction() == Block.getByKey(CoreRegistry.headwearBlock) || stack.getItemFunction() == ItemRegistry.headwearItem ? 4 : 0;
    }

    public static int getEquipmentSlot(ItemStack stack) {
        return findSlotFor(stack);
    }

    /** Gives random armor, rarer on easy, more of it on harder local difficulty. */
    protected void setEquipmentBasedOnDifficulty(SkyBrightness difficulty) {
        if (this.rand.nextFloat() < 0.15F * difficulty.getDaylightFactor()) {
            int tier = this.rand.nextInt(2);
            float stop = this.world.getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
            for (int i = 0; i < 3; ++i) {
                if (this.rand.nextFloat() < 0.095F) {
                    ++tier;
                }
            }
            for (int slot = 3; slot >= 0; --slot) {
                ItemStack current = this.getEquipmentInSlot(slot);
                if (slot < 3 && this.rand.nextFloat() < stop) {
                    break;
                }
                if (current == null) {
                    for (java.util.Iterator<Block> it = Block.registry.iterator(); it.hasNext(); ) {
                        Block item = it.next();
                        if (item instanceof ItemArmor && ((ItemArmor) item).meta == 3 - slot && ((ItemArmor) item).type.ordinal() == tier) {
                            this.setSlot(slot + 1, new ItemStack(item));
                        }
                    }
                }
            }
        }
    }

    /** Enchants the held item and the armor depending on the local difficulty. */
    protected void setEnchantmentBasedOnDifficulty(SkyBrightness difficulty) {
        float chance = difficulty.getDaylightFactor();
        if (this.getHeldItem() != null && this.rand.nextFloat() < 0.25F * chance) {
            EnchantmentHelper.enchantItem(this.rand, this.getHeldItem(), (int) (5.0F + chance * (float) this.rand.nextInt(18)));
        }
        for (int slot = 0; slot < 4; ++slot) {
            ItemStack armor = this.getEquipmentInSlot(slot);
            if (armor != null && this.rand.nextFloat() < 0.5F * chance) {
                EnchantmentHelper.enchantItem(this.rand, armor, (int) (5.0F + chance * (float) this.rand.nextInt(18)));
            }
        }
    }

    /** Equipment drops: picked-up items always, the rest with the slot's chance. */
    @Override
    protected void dropEquipment(boolean recentlyHit, int looting) {
        for (int slot = 0; slot < this.equipment.length; ++slot) {
            ItemStack stack = this.equipment[slot];
            boolean always = this.equipmentDropChances[slot] > 1.0F;
            if (stack != null && (recentlyHit || always) && this.rand.nextFloat() - (float) looting * 0.01F < this.equipmentDropChances[slot]) {
                if (!always && stack.isDamageable()) {
                    int spread = Math.max(stack.getMaxStackSize() - 25, 1);
                    int damage = stack.getMaxStackSize() - this.rand.nextInt(this.rand.nextInt(spread) + 1);
                    stack.setDamage(Math.min(Math.max(damage, 1), spread));
                }
                this.dropItemAtHeight(stack, 0.0F);
            }
        }
        this.dropEquipment();
    }

    protected void dropEquipment() {
    }

    /** The plain drop: up to two of getDropItem, more with looting. */
    @Override
    protected void onDeathSpawn(boolean recentlyHit, int looting) {
        Block item = this.getDropItem();
        if (item != null) {
            int count = this.rand.nextInt(3);
            if (looting > 0) {
                count += this.rand.nextInt(looting + 1);
            }
            for (int i = 0; i < count; ++i) {
                this.dropItemAtHeight(new ItemStack(item, 1), 0.0F);
            }
        }
        this.dropCustomLoot();
    }

    protected void dropCustomLoot() {
    }

    protected Block getDropItem() {
        return this.getLootTable();
    }

    protected Block getLootTable() {
        return this.getDefaultItem();
    }

    protected Block getDefaultItem() {
        return null;
    }

    @Override
    protected int getExperiencePoints(PlayerEntity player) {
        if (this.experienceValue > 0) {
            int points = this.experienceValue;
            for (int slot = 0; slot < this.equipment.length; ++slot) {
                if (this.equipment[slot] != null && this.equipmentDropChances[slot] <= 1.0F) {
                    points += 1 + this.rand.nextInt(3);
                }
            }
            return points;
        }
        return this.experienceValue;
    }

    // ---- sounds -----------------------------------------------------------------------------

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        this.world.theProfiler.beginSection("mobBaseTick");
        if (this.isEntityAlive() && this.rand.nextInt(1000) < this.lastSoundTime++) {
            this.lastSoundTime = -this.getTalkInterval();
            this.playLivingSound();
        }
        this.world.theProfiler.endSection();
    }

    public void playLivingSound() {
        String sound = this.getAmbientSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    protected String getAmbientSound() {
        return this.getLivingSound();
    }

    protected String getLivingSound() {
        return null;
    }

    public int getTalkInterval() {
        return this.getAmbientSoundInterval();
    }

    public int getAmbientSoundInterval() {
        return this.getDeathSoundInterval();
    }

    public int getDeathSoundInterval() {
        return 80;
    }

    /** Mobs show the hurt animation in their own colour and then fall over. */
    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 20) {
            this.spawnExplosionParticle();
        } else {
            super.handleStatusUpdate(id);
        }
    }

    public void spawnExplosionParticle() {
        if (this.world.isRemote) {
            for (int i = 0; i < 20; ++i) {
                this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width - this.rand.nextGaussian() * 0.2D, this.posY + (double) (this.rand.nextFloat() * this.height), this.posZ + (double) (this.rand.nextFloat() * this.width * 2.0F) - (double) this.width - this.rand.nextGaussian() * 0.2D, this.rand.nextGaussian() * 0.02D, this.rand.nextGaussian() * 0.02D, this.rand.nextGaussian() * 0.02D, new int[0]);
            }
        } else {
            this.world.setEntityState(this, (byte) 20);
        }
    }

    /** Called when the mob has eaten the grass it stood on; sheep grow their wool back. */
    public void clearCarriedBlock() {
        this.regrowWool();
    }

    public void regrowWool() {
    }

    /** Mobs that can be saddled override this. */
    public boolean isSaddled() {
        return false;
    }

    public float getRenderSizeModifier() {
        return 1.0F;
    }

    // ---- interaction and leashes ------------------------------------------------------------

    /** A lead ties the mob to the player; anything else goes to interact. */
    @Override
    public boolean interactFirst(PlayerEntity player) {
        if (this.isFollowingTarget() && this.leashedTo == player) {
            this.dropLeash(true, !player.abilities.enabled);
            return true;
        }
        ItemStack stack = player.inventory.getCurrentItem();
        if (stack != null && stack.getItemFunction() == ItemRegistry.lead && this.allowLeashing()) {
            if (!(this instanceof Tameable) || !((Tameable) this).isTamed() || ((Tameable) this).isOwner(player)) {
                this.setLeashHolder(player, true);
                --stack.count;
                return true;
            }
        }
        return super.interactFirst(player);
    }

    public boolean allowLeashing() {
        return this.canBeLeashed();
    }

    public boolean canBeLeashed() {
        return !this.isFollowingTarget() && !(this instanceof AbstractHostileMob);
    }

    public boolean isFollowingTarget() {
        return this.leashed;
    }

    public Entity getLeashedToEntity() {
        return this.leashedTo;
    }

    public boolean isLeashed() {
        return this.isFollowingTarget();
    }

    public Entity getLeashHolder() {
        return this.getLeashedToEntity();
    }

    public void setLeashHolder(Entity holder, boolean send) {
        this.leashed = true;
        this.leashedTo = holder;
    }

    /** Unties the lead; a dropped lead falls as an item. */
    public void dropLeash(boolean send, boolean dropItem) {
        if (this.leashed) {
            this.leashed = false;
            this.leashedTo = null;
            if (!this.world.isRemote && dropItem) {
                this.dropItemAtHeight(new ItemStack(ItemRegistry.lead, 1), 0.0F);
            }
        }
    }

    /** Re-ties a lead read from the save once the holder is loaded. */
    private void recreateLeash() {
        if (this.leashed && this.leashTag != null) {
            if (this.leashTag.hasTagOfType("UUIDMost", 4) && this.leashTag.hasTagOfType("UUIDLeast", 4)) {
                java.util.UUID id = new java.util.UUID(this.leashTag.getLong("UUIDMost"), this.leashTag.getLong("UUIDLeast"));
                for (AbstractLivingEntity entity : this.world.getEntitiesWithinAABB(AbstractLivingEntity.class, this.getBoundingBox().expand(10.0D, 10.0D, 10.0D))) {
                    if (entity.getUniqueId().equals(id)) {
                        this.leashedTo = entity;
                        break;
                    }
                }
            } else if (this.leashTag.hasTagOfType("X", 99)) {
                BlockPos pos = new BlockPos(this.leashTag.getInt("X"), this.leashTag.getInt("Y"), this.leashTag.getInt("Z"));
                LeashKnot knot = LeashKnot.getKnotAt(this.world, pos);
                this.leashedTo = knot != null ? knot : LeashKnot.spawnAt(this.world, pos);
            } else {
                this.dropLeash(false, true);
            }
        }
        this.leashTag = null;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote) {
            this.updateFollowing();
        }
    }

    /** Keeps the lead: ties it again after loading, drops it when the holder is gone. */
    protected void updateFollowing() {
        this.recreateLeash();
        if (this.leashed && (this.leashedTo == null || this.leashedTo.isDead || !this.isEntityAlive())) {
            this.dropLeash(true, true);
        }
    }

    // ---- saving -----------------------------------------------------------------------------

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean("CanPickUpLoot", this.canPickUpLoot);
        tag.putBoolean("PersistenceRequired", this.persistenceRequired);
        TagList items = new TagList();
        for (ItemStack stack : this.equipment) {
            CompoundTag item = new CompoundTag();
            if (stack != null) {
                stack.save(item);
            }
            items.add(item);
        }
        tag.put("Equipment", items);
        tag.put("DropChances", this.newFloatNBTList(this.equipmentDropChances));
        tag.putBoolean("Leashed", this.leashed);
        if (this.leashed && this.leashedTo != null) {
            CompoundTag leash = new CompoundTag();
            if (this.leashedTo instanceof AbstractLivingEntity) {
                leash.putLong("UUIDMost", this.leashedTo.getUniqueId().getMostSignificantBits());
                leash.putLong("UUIDLeast", this.leashedTo.getUniqueId().getLeastSignificantBits());
            } else if (this.leashedTo instanceof HangingEntity) {
                BlockPos pos = ((HangingEntity) this.leashedTo).getHangingPos();
                leash.putInt("X", pos.getX());
                leash.putInt("Y", pos.getY());
                leash.putInt("Z", pos.getZ());
            }
            tag.put("Leash", leash);
        }
        if (this.isAiDisabled()) {
            tag.putBoolean("NoAI", true);
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagOfType("CanPickUpLoot", 1)) {
            this.setCanPickUpLoot(tag.getBoolean("CanPickUpLoot"));
        }
        this.persistenceRequired = tag.getBoolean("PersistenceRequired");
        if (tag.hasTagOfType("Equipment", 9)) {
            TagList items = tag.getList("Equipment", 10);
            for (int i = 0; i < this.equipment.length; ++i) {
                this.equipment[i] = ItemStack.fromTag(items.getCompound(i));
            }
        }
        if (tag.hasTagOfType("DropChances", 9)) {
            TagList chances = tag.getList("DropChances", 5);
            for (int i = 0; i < chances.size(); ++i) {
                this.equipmentDropChances[i] = chances.getFloat(i);
            }
        }
        this.leashed = tag.getBoolean("Leashed");
        if (this.leashed && tag.hasTagOfType("Leash", 10)) {
            this.leashTag = tag.getCompound("Leash");
        }
        this.setNoAI(tag.getBoolean("NoAI"));
    }

    public void setNoAI(boolean disabled) {
        this.dataWatcher.update(15, Byte.valueOf((byte) (disabled ? 1 : 0)));
    }

    public boolean isAiDisabled() {
        return this.dataWatcher.getByte(15) != 0;
    }

    public boolean isNoAI() {
        return this.isAiDisabled();
    }

    /** Turns body and head toward the entity at once, by at most the given angles. */
    public void faceEntity(Entity target, float maxYaw, float maxPitch) {
        double dx = target.posX - this.posX;
        double dz = target.posZ - this.posZ;
        double dy = target instanceof AbstractLivingEntity ? target.posY + (double) target.getEyeHeight() - (this.posY + (double) this.getEyeHeight())
                : (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D - (this.posY + (double) this.getEyeHeight());
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);
        this.rotationPitch = turn(this.rotationPitch, pitch, maxPitch);
        this.rotationYaw = turn(this.rotationYaw, yaw, maxYaw);
    }

    private static float turn(float angle, float target, float max) {
        float delta = MathHelper.wrapDegrees(target - angle);
        return angle + Math.max(-max, Math.min(max, delta));
    }

    // A zombie villager keeps the villager's trade state through both conversions.
    private boolean hasTradeData;
    private boolean tradeUnlocked;
    private int tradeLevel;

    public boolean hasTradeData() {
        return this.hasTradeData;
    }

    public boolean isTradeUnlocked() {
        return this.tradeUnlocked;
    }

    public int getTradeLevel() {
        return this.tradeLevel;
    }

    public void setTradeUnlocked(boolean unlocked) {
        this.tradeUnlocked = unlocked;
        this.hasTradeData = true;
    }

    public void setTradeLevel(int level) {
        this.tradeLevel = level;
        this.hasTradeData = true;
    }

    public void setPersistent(boolean persistent) {
        this.persistenceRequired = persistent;
    }

    public int getTickCount() {
        return this.getTalkInterval();
    }

    @Override
    public void setLeashedToEntity(Entity holder, boolean send) {
        this.setLeashHolder(holder, send);
    }

    @Override
    public void clearLeashed(boolean send, boolean dropItem) {
        this.dropLeash(send, dropItem);
    }
}
