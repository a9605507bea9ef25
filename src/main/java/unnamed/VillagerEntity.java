/*
 * Runs a trading mob that keeps an item inventory and a growing list of offers, and ties its
 * behaviour to the nearest village. Offers come from the static tradeTables: generateTrades picks
 * a random set for the profession, then appends one step of entries per call through each entry's
 * addTrades. onTradeComplete may queue a refresh by arming alarmTimer, and tickAI runs the refresh
 * only once no customer is set. The profession lives in data-watcher slot 16, and the trade state
 * and inventory are saved and restored through writeCustomData and readCustomData. Reputation
 * hooks in onTargetChanged, onDeath and tickAI adjust the nearby village.
 */
package unnamed;

/**
 * HorseEntity entity with an inventory and a merchant system.
 */
public class VillagerEntity extends Temperable implements Navigable, Marker4 {

    /**
     * Whether trades are unlocked.
     */
    private boolean tradeUnlocked;

    /**
     * Whether the trades are refreshed once alarmTimer runs out.
     */
    private boolean restockQueued;

    /**
     * Whether all reputations in the village get raised once the village is
     * found.
     */
    private boolean restockPending;

    /**
     * Only written by setReserved and read by isReserved; no other method of this class consults
     * it.
     */
    private boolean reserved;

    /**
     * Only written by setClientTrading and read by isClientTrading; no other method of this class
     * consults it.
     */
    private boolean clientTrading;

    /**
     * Inventory of the villager, holding the items it picks up.
     */
    private final SimpleContainer inventory = new SimpleContainer(ContainerStrings.strings[0x5d7a & ~0x7e81], false, 8);

    /**
     * Nearest village found within 32 blocks.
     */
    Village nearbyVillage;

    /**
     * Ticks left until the trades are refreshed after a trade.
     */
    private int alarmTimer;

    /**
     * Name of the customer at the last trade that queued a refresh; tickAI raises this name's
     * village reputation by 1 when the refresh runs, and null skips that step.
     */
    private String lastCustomerName;
    /**
     * One-based index of the chosen set within the profession's tables; 0 means no set chosen yet,
     * which makes generateTrades roll one.
     */
    private int tradeSet;
    /**
     * One-based count of steps handed out from the chosen set; 0 forces generateTrades to start a
     * new set, and values past the set's length add no offers.
     */
    private int tradeStep;
    /**
     * Guard that lets initTradeGoals add its goals only once, although both onInitialSpawn and
     * readCustomData call it.
     */
    private boolean aiInitialized;

    /**
     * Running total of emerald counts taken in trades; it is only saved and loaded here, nothing
     * else reads it.
     */
    private int emeraldsReceived;
    /**
     * Stays null until generateTrades, getOffers or readCustomData creates it; later steps append
     * to the same list.
     */
    private TradeList tradeList;
    /**
     * Ticks until the next village lookup in tickAI; re-armed to 70 to 119 ticks after each
     * lookup.
     */
    private int restockCooldown;
    /**
     * Non-null while a player trades; isTrading, getTarget and the alarm countdown all depend on
     * it.
     */
    private PlayerEntity customer;

    @Override
    protected String getDeathSound() {
        return StringTable.strings[0x21af & 0x1ef];
    }

    @Override
    protected String getHurtSound() {
        return StringTable.strings[0x19be & 0x45ae];
    }

    @Override
    protected String getAmbientSound() {
        // The ambient sound depends on whether a customer is set.
        return isTrading() ? StringTable.strings[0x75ad & ~0x7643] : StringTable.strings[~0x7e42 & 0x49ef];
    }

    @Override
    protected boolean canDespawnNaturally() {
        return false;
    }

    /**
     * Checks whether the item type is one of the trade-relevant types and
     * absorbs those.
     *
     * @param entity the item entity to check
     */
    @Override
    protected void absorbItem(ItemEntity entity) {
        // Only stacks whose item type passes isTradeItem are taken in; other item entities are
        // left untouched.
        ItemStack item = entity.getItem();
        Block type = item.getItemFunction();
        if (this.isTradeItem(type)) {
            ItemStack remaining = this.inventory.addItem(item);
            // A null remainder means the whole stack fit, so the item entity is removed from the
            // world.
            if (remaining == null) {
                entity.remove();
            } else {
                // Partial fit: the stack taken from the entity keeps only the leftover count.
                item.count = remaining.count;
            }
        }
    }

    /**
     * Returns whether the item type is one of the trade-relevant types.
     *
     * @param item the type to check
     * @return whether the type is trade-relevant
     */
    private boolean isTradeItem(Block item) {
        // Includes bread and wheat, which hasFoodForBreeding does not count.
        return item == ItemRegistry.BREAD
                || item == ItemRegistry.POTATO
                || item == ItemRegistry.CARROT
                || item == ItemRegistry.WHEAT
                || item == ItemRegistry.WHEAT_SEEDS;
    }

    /**
     * Checks whether the villager's inventory holds wheat seeds, potatoes or
     * carrots.
     *
     * @return whether the inventory holds such items
     */
    public boolean hasFoodForBreeding() {
        // Returns at the first non-empty slot of seeds, potatoes or carrots; bread and wheat held
        // here do not count.
        for (int slot = 0; slot < this.inventory.getContainerSize(); slot++) {
            ItemStack stack = this.inventory.getItem(slot);
            if (stack != null) {
                Block type = stack.getItemFunction();
                if (type == ItemRegistry.WHEAT_SEEDS ||
                        type == ItemRegistry.POTATO || type == ItemRegistry.CARROT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlocks the trades by using up three bread or twelve potatoes or carrots
     * from the inventory.
     *
     * @param allow whether unlocking is allowed
     * @return whether trades are unlocked
     */
    public boolean unlockTrades(boolean allow) {
        // The precondition also passes for profession 0 holding 9 wheat in one slot, but the loop
        // consumes only bread, potatoes or carrots, so such an inventory leaves tradeUnlocked
        // false and the method returns false.
        if (!this.tradeUnlocked && allow && this.hasTradeGoodsTier1()) {
            boolean allowDespawn = false;
            for (int slot = 0; slot < this.inventory.getContainerSize(); slot++) {
                ItemStack item = this.inventory.getItem(slot);
                if (item != null) {
                    // Each slot is judged alone: 3 bread in one slot qualifies, while 2 and 1 in
                    // separate slots do not.
                    if (item.getItemFunction() == ItemRegistry.BREAD && item.count >= 3) {
                        allowDespawn = true;
                        this.inventory.removeItem(slot, 3);
                    } else if (item.getItemFunction() == ItemRegistry.POTATO || item.getItemFunction() == ItemRegistry.CARROT) {
                        if (item.count >= 12) {
                            allowDespawn = true;
                            this.inventory.removeItem(slot, 12);
                        }
                    }
                }
                // Checked after every slot, so at most one slot is consumed before the loop stops.
                if (allowDespawn) {
                    // Status 18 is not handled by this class's handleStatusUpdate and goes on to
                    // the superclass.
                    this.world.setEntityState(this, (byte) 18);
                    this.tradeUnlocked = true;
                    break;
                }
            }
        }
        return this.tradeUnlocked;
    }

    @Override
    public void onInventoryChanged(ItemStack item) {
        // lastSoundTime holds a negated tick count, so the test means more than 20 ticks have
        // passed; stored -100 at tick 100, tick 120 gives -100 > -100, false, and tick 121 gives
        // -100 > -101, true.
        if (!this.world.isRemote && this.lastSoundTime > -this.getTickCount() + 20) {
            this.lastSoundTime = -this.getTickCount();
            // A non-null stack and a null stack choose different sounds.
            if (item != null) {
                this.playSound(StringTable.strings[0x41f8 & ~0x7e4b], this.getSoundVolume(),
                        this.getSoundPitch());
            } else {
                this.playSound(StringTable.strings[0x1b5 & 0x9b1], this.getSoundVolume(),
                        this.getSoundPitch());
            }
        }
    }

    /**
     * Slots from 300 on address the villager's own inventory.
     */
    @Override
    public boolean replaceItemInInventory(int slot, ItemStack item) {
        if (super.replaceItemInInventory(slot, item)) {
            return true;
        }
        // Slot numbers from 300 map onto the inventory: slot 305 becomes index 5, and an index
        // outside the container size returns false.
        int index = slot - 300;
        if (index >= 0 && index < this.inventory.getContainerSize()) {
            this.inventory.setItem(index, item);
            return true;
        }
        return false;
    }

    public VillagerEntity(World world) {
        // Starts with profession 0; onInitialSpawn later replaces it with a random one.
        this(world, 0);
    }

    public VillagerEntity(World world, int profession) {
        super(world);
        // Writes data-watcher slot 16, the slot defineData registers.
        this.setProfession(profession);
        this.setSize(0.6F, 1.8F);
        ((GroundPathNavigator) this.getNavigation()).setCanOpenDoors(true);
        ((GroundPathNavigator) this.getNavigation()).setAvoidPortals(true);
        // Several goals share priorities 1 and 9; profession-specific goals are added later by
        // initTradeGoals and onRearFinished.
        this.goalSelector.addGoal(0, new SwimGoal(this));
        this.goalSelector.addGoal(1, new AvoidEntityGoal(this, Berserker.class, 8.0F, 0.6, 0.6));
        this.goalSelector.addGoal(1, new SeekShelterGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this));
        this.goalSelector.addGoal(2, new MoveToNearbyBlockGoal(this));
        this.goalSelector.addGoal(3, new DoorInteractGoal(this));
        this.goalSelector.addGoal(4, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(5, new RandomPosWanderGoal(this, 0.6));
        this.goalSelector.addGoal(6, new BreedGoal(this));
        this.goalSelector.addGoal(7, new BreedingLookGoal(this));
        this.goalSelector.addGoal(9, new LookAtChanceGoal(this, PlayerEntity.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(9, new DropItemGoal(this));
        this.goalSelector.addGoal(9, new RandomWalkGoal(this, 0.6));
        this.goalSelector.addGoal(10, new LookAtTargetGoal(this, Creature.class, 8.0F));
        this.setCanPickUpLoot(true);
    }

    /**
     * Sets the villager's profession.
     *
     * @param profession the profession to be set
     */
    public void setProfession(int profession) {
        // Stored raw; getProfession folds the value into 0 to 4 when read.
        this.dataWatcher.updateObject(16, profession);
    }

    /**
     * Returns the villager's profession, kept between 0 and 4.
     *
     * @return the profession
     */
    public int getProfession() {
        // The modulo keeps the value below 5 and max clamps negatives: 7 reads as 2, and -3 % 5 =
        // -3 reads as 0.
        return Math.max(this.dataWatcher.getWatchableObjectInt(16) % 5, 0);
    }

    /**
     * Executes the entity's AI logic ('brain').
     */
    @Override
    protected void tickAI() {
        // Pre-decrement: the lookup runs on the tick the counter reaches zero or below.
        if (--this.restockCooldown <= 0) {
            BlockPos pos = new BlockPos(this);
            this.world.getVillageCollection().addBlockPos(pos);
            // 70 + nextInt(50) gives 70 to 119 ticks until the next lookup.
            this.restockCooldown = 70 + this.random.nextInt(50);
            this.nearbyVillage = this.world.getVillageCollection().getNearestVillage(pos, 32);
            // With no village within 32 blocks the home area is cleared, and any pending
            // reputation raise waits for a later lookup that finds one.
            if (this.nearbyVillage == null) {
                this.clearHomeArea();
            } else {
                this.setHomeArea(this.nearbyVillage.getCenter(), (int) (this.nearbyVillage.getRadius() * 1.0F));
                // One-shot: the flag is cleared before the raise, so all reputations go up by 5
                // only once per markRestockPending.
                if (this.restockPending) {
                    this.restockPending = false;
                    this.nearbyVillage.adjustAllReputations(5);
                }
            }
        }
        // The countdown pauses while a customer is set, so the refresh happens 40 ticks after
        // trading stops rather than mid-session.
        if (!this.isTrading() && this.alarmTimer > 0) {
            this.alarmTimer--;
            if (this.alarmTimer <= 0) {
                if (this.restockQueued) {
                    // Each maxed-out trade gets nextInt(6) + nextInt(6) + 2 more uses, from 2 to
                    // 12.
                    for (Trade trade : this.tradeList) {
                        if (trade.isMaxedOut()) {
                            trade.addMaxUses(this.random.nextInt(6) + this.random.nextInt(6) + 2);
                        }
                    }
                    // Appends the next step of the current set; past the set's last step this only
                    // advances tradeStep.
                    this.generateTrades();
                    this.restockQueued = false;
                    // Status 14 makes handleStatusUpdate show happy particles; both this and the
                    // reputation raise need a village and a recorded customer name.
                    if (this.nearbyVillage != null && this.lastCustomerName != null) {
                        this.world.setEntityState(this, (byte) 14);
                        this.nearbyVillage.adjustReputation(this.lastCustomerName, 1);
                    }
                }
                // Runs whenever the alarm expires, even if no refresh was queued.
                this.addPotionEffect(new MobEffectInstance(MobEffect.regeneration.id, 200, 0));
            }
        }
        // The superclass AI runs after the village and restock bookkeeping of this tick.
        super.tickAI();
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.5D);
    }

    @Override
    protected void onRearFinished() {
        // Profession 0 gains a wander goal at priority 8 when this callback runs; initTradeGoals
        // adds the same kind of goal at priority 6 for one that is not rearing.
        if (this.getProfession() == 0) {
            this.goalSelector.addGoal(8, new WanderAroundGoal(this, 0.6D));
        }
        super.onRearFinished();
    }

    @Override
    protected void defineData() {
        super.defineData();
        // Registers slot 16 with default 0 so setProfession and getProfession have a slot to use.
        this.dataWatcher.addObject(16, 0);
    }

    /**
     * Returns the custom name if set, else a name picked by profession and
     * trade set.
     *
     * @return the display name
     */
    @Override
    public TreeNode getDisplayName() {
        // A non-empty custom name wins and is returned without touching trades.
        String name = this.getCustomName();
        if (name != null && name.length() > 0) {
            TextNode text = new TextNode(name);
            text.getStyle().setHoverEvent(this.getHoverEvent());
            text.getStyle().setInsertion(this.getUniqueId().toString());
            return text;
        }
        // Without a custom name this call may generate the first trade step, since tradeSet is 0
        // until generateTrades runs.
        if (this.tradeList == null) {
            this.generateTrades();
        }
        String key = null;
        // Professions 0, 3 and 4 choose the key by tradeSet, and 1 and 2 use one key each; a set
        // number with no case leaves key null.
        switch (this.getProfession()) {
            case 0:
                if (this.tradeSet == 1) {
                    key = StringTable.strings[0x23b2 & 0x49f7];
                    break;
                }
                if (this.tradeSet == 2) {
                    key = StringTable.strings[0x23b7 & 0x51bb];
                    break;
                }
                if (this.tradeSet == 3) {
                    key = StringTable.strings[0x1b6 & 0x53bc];
                    break;
                }
                if (this.tradeSet == 4) {
                    key = StringTable.strings[0x13bd & ~0x724a];
                }
                break;
            case 1:
                key = StringTable.strings[0x35b6 & 0x41f6];
                break;
            case 2:
                key = StringTable.strings[0xdf7 & 0x41b7];
                break;
            case 3:
                if (this.tradeSet == 1) {
                    key = DisplayStrings.strings[~0x5c22 & 0xefd];
                    break;
                }
                if (this.tradeSet == 2) {
                    key = StringTable.strings[0x4bb9 & 0x15ba];
                    break;
                }
                if (this.tradeSet == 3) {
                    key = StringTable.strings[0x1bd & 0x1b9];
                }
                break;
            case 4:
                if (this.tradeSet == 1) {
                    key = StringTable.strings[0x1ba & 0x49bb];
                    break;
                }
                if (this.tradeSet == 2) {
                    key = StringTableE.strings[0x42b7 & 0x2b7];
                }
                break;
            default:
                break;
        }
        if (key != null) {
            // The key is prefixed with a fixed string; hover event and insertion match the
            // custom-name branch.
            FormattedText text = new FormattedText(StringTable.strings[0x1bb & ~0x4a44] + key);
            text.getStyle().setHoverEvent(this.getHoverEvent());
            text.getStyle().setInsertion(this.getUniqueId().toString());
            return text;
        }
        // Falls back to the superclass name when no key matched.
        return super.getDisplayName();
    }

    /**
     * Called when the villager's target changes; lowers the reputation of a
     * targeted player in the village.
     *
     * @param target the new target
     */
    @Override
    public void onTargetChanged(AbstractLivingEntity target) {
        super.onTargetChanged(target);
        // Any target is recorded as an aggressor, but only players lose reputation.
        if (this.nearbyVillage != null && target != null) {
            this.nearbyVillage.addAggressor(target);
            if (target instanceof PlayerEntity) {
                int harm = -1;
                // A player's reputation drops by 1, or by 3 while this villager isRearing.
                if (this.isRearing()) {
                    harm = -3;
                }
                this.nearbyVillage.adjustReputation(target.getName(), harm);
                // Status 13 makes handleStatusUpdate show angry particles; it is skipped for a
                // villager that is no longer alive.
                if (this.isEntityAlive()) {
                    this.world.setEntityState(this, (byte) 13);
                }
            }
        }
    }

    /** The hurt path names its attacker here: the same step as onTargetChanged. */
    @Override
    public void setRevengeTarget(AbstractLivingEntity target) {
        super.setRevengeTarget(target);
        this.onTargetChanged(target);
    }

    /**
     * Called when struck by lightning. Replaces the villager with a
     * RaiderEntity.
     *
     * @param entity the lightning bolt
     */
    @Override
    public void onStruckByLightning(LightningBolt entity) {
        // Only when world.isRemote is false and the villager is not dead.
        if (!this.world.isRemote && !this.dead) {
            RaiderEntity raider = new RaiderEntity(this.world);
            raider.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            raider.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(raider)), null);
            // Only position, rotation, persistence and the custom name and its visibility are
            // carried over; profession, inventory and trades are not.
            raider.setPersistent(this.isPersistent());
            if (this.hasCustomName()) {
                raider.setCustomName(this.getCustomName());
                raider.setCustomNameVisible(this.isCustomNameVisible());
            }
            this.world.spawnEntity(raider);
            // Removing this villager after spawning the raider keeps exactly one of the two in the
            // world.
            this.remove();
        }
    }

    /**
     * Returns whether a player is currently trading with this villager.
     *
     * @return whether a customer is set
     */
    public boolean isTrading() {
        return this.customer != null;
    }

    /**
     * Flags all reputations of the village to be raised once it is found.
     */
    public void markRestockPending() {
        this.restockPending = true;
    }

    public VillagerEntity breed(Temperable target) {
        // The partner is ignored; the child does not inherit profession or trades.
        VillagerEntity child = new VillagerEntity(this.world);
        // onInitialSpawn gives the child a random profession from 0 to 4 and its trade goals
        // before the caller places it.
        child.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(child)), null);
        return child;
    }

    @Override
    public Temperable createChild(Temperable entity) {
        return this.breed(entity);
    }

    /**
     * Saves the villager's data and inventory to NBT.
     *
     * @param data the tag to save to
     */
    @Override
    public void writeCustomData(CompoundTag data) {
        super.writeCustomData(data);
        // Profession is written through getProfession, so the saved value is already folded into 0
        // to 4.
        data.setInteger(StringTable.strings[0x6da5 & 0x11f5], this.getProfession());
        data.setInteger(StringTable.strings[0x43a7 & 0x15be], this.emeraldsReceived);
        data.setInteger(StringTable.strings[0x41a7 & ~0x7658], this.tradeSet);
        data.setInteger(StringTable.strings[~0x6655 & 0x41bd], this.tradeStep);
        data.setBoolean(StringTable.strings[0x3bd & 0x21a9], this.tradeUnlocked);
        // An ungenerated trade list is left out, and reading without it keeps tradeList null until
        // offers are requested.
        if (this.tradeList != null) {
            data.setTag(StringTable.strings[0x59aa & ~0x5e51], this.tradeList.writeToTag());
        }
        TagList inventoryTag = new TagList();
        // Only non-empty stacks are written and slot positions are not stored, so readCustomData
        // refills slots in order through addItem.
        for (int slot = 0; slot < this.inventory.getContainerSize(); slot++) {
            ItemStack item = this.inventory.getItem(slot);
            if (item != null) {
                inventoryTag.add(item.save(new CompoundTag()));
            }
        }
        data.setTag(StringTable.strings[~0x3e14 & 0x2daf], inventoryTag);
    }

    /**
     * Called when a trade is used; plays a sound, grants experience and may
     * queue a refresh of the trades.
     *
     * @param trade the trade that was used
     */
    @Override
    public void onTradeComplete(Trade trade) {
        // Incremented first, so the first use of a trade reads 1 in the test below.
        trade.incrementUses();
        this.lastSoundTime = -this.getTickCount();
        this.playSound(StringTable.strings[0x19b1 & 0x21b0], this.getSoundVolume(), this.getSoundPitch());
        // nextInt(4) gives a base of 3 to 6 experience.
        int xp = 3 + this.random.nextInt(4);
        // A trade's first use always queues a refresh; later uses queue one with a 1-in-5 chance.
        if (trade.getUses() == 1 || this.random.nextInt(5) == 0) {
            // A new qualifying trade resets the countdown to 40 ticks, so rapid trades postpone
            // the refresh.
            this.alarmTimer = 40;
            this.restockQueued = true;
            this.tradeUnlocked = true;
            if (this.customer != null) {
                // The name is captured now because the customer may be gone when tickAI runs the
                // refresh.
                this.lastCustomerName = this.customer.getName();
            } else {
                this.lastCustomerName = null;
            }
            // Refresh-queuing trades grant 8 to 11 experience instead of 3 to 6.
            xp += 5;
        }
        // Only trades whose buy item is an emerald add their count to the total.
        if (trade.getBuyItem().getItemFunction() == ItemRegistry.EMERALD) {
            this.emeraldsReceived += trade.getBuyItem().count;
        }
        // The orb is spawned only for enabled trades, half a block above the villager's position.
        if (trade.isEnabled()) {
            this.world.spawnEntity(new ExperienceOrb(this.world, this.posX, this.posY + 0.5, this.posZ, xp));
        }
    }

    /**
     * Reads saved NBT data into the villager and its inventory.
     *
     * @param data the tag to read
     */
    @Override
    public void readCustomData(CompoundTag data) {
        super.readCustomData(data);
        // The profession is restored before initTradeGoals, since that method chooses goals by
        // profession.
        this.setProfession(data.getInteger(StringTable.strings[~0x4c1a & 0x49a5]));
        this.emeraldsReceived = data.getInteger(StringTable.strings[0xbb6 & ~0x7e59]);
        this.tradeSet = data.getInteger(StringTable.strings[0x1af & 0x53a7]);
        this.tradeStep = data.getInteger(StringTable.strings[0x43b8 & ~0x6a14]);
        this.tradeUnlocked = data.getBoolean(StringTable.strings[0xda9 & 0x1bd]);
        // Type 10 is the compound tag type, so a key of any other type is ignored and no list is
        // built.
        if (data.hasKey(StringTable.strings[0x29eb & ~0x6e51], 10)) {
            CompoundTag recipes = data.getCompoundTag(StringTable.strings[~0x7e55 & 0x5aa]);
            this.tradeList = new TradeList(recipes);
        }
        // Reads a list of compound tags, one per saved stack.
        TagList inventoryTag = data.getTagList(StringTable.strings[0x55ab & 0x23ef], 10);
        for (int slot = 0; slot < inventoryTag.size(); slot++) {
            ItemStack item = ItemStack.fromTag(inventoryTag.getCompound(slot));
            if (item != null) {
                // Stacks are appended to whatever the inventory already holds; stacks that fail to
                // load are skipped.
                this.inventory.addItem(item);
            }
        }
        this.setCanPickUpLoot(true);
        // Loaded villagers get their goals here, since onInitialSpawn does not run for them;
        // aiInitialized stops a second addition.
        this.initTradeGoals();
    }

    @Override
    public boolean preventsDespawn() {
        return false;
    }

    @Override
    public PlayerEntity getTarget() {
        // The current customer doubles as the target, and is null when nobody trades.
        return customer;
    }

    /**
     * Sets whether this villager is reserved.
     *
     * @param value whether this villager is reserved
     */
    public void setReserved(boolean value) {
        this.reserved = value;
    }

    /**
     * Sets whether trades are unlocked.
     *
     * @param value whether trades are unlocked
     */
    public void setTradeUnlocked(boolean value) {
        this.tradeUnlocked = value;
    }

    /**
     * Sets the client trading flag.
     *
     * @param value the new flag value
     */
    public void setClientTrading(boolean value) {
        this.clientTrading = value;
    }

    /**
     * Returns the villager's inventory.
     *
     * @return the villager's inventory
     */
    public SimpleContainer getInventory() {
        return this.inventory;
    }

    /**
     * Returns whether this villager is reserved.
     *
     * @return whether this villager is reserved
     */
    public boolean isReserved() {
        return this.reserved;
    }

    /**
     * Returns the client trading flag.
     *
     * @return the flag value
     */
    public boolean isClientTrading() {
        return this.clientTrading;
    }

    @Override
    public float getEyeHeight() {
        // While rearing the eye height is halved: 1.62 - 0.81 = 0.81.
        float height = 1.62F;
        if (this.isRearing()) {
            height = (float) (height - 0.81D);
        }
        return height;
    }

    /**
     * Checks whether the villager holds enough trade items.
     *
     * @param rate multiplier of the required item amounts
     * @return whether enough items are held
     */
    private boolean hasTradeGoods(int rate) {
        // Wheat counts as trade goods only for profession 0.
        boolean needWheat = this.getProfession() == 0;
        for (int slot = 0; slot < this.inventory.getContainerSize(); slot++) {
            ItemStack item = this.inventory.getItem(slot);
            if (item != null) {
                // Thresholds scale with rate and apply to one slot at a time: rate 2 needs 6 bread
                // or 24 potatoes or carrots in a single slot.
                if ((item.getItemFunction() == ItemRegistry.BREAD && item.count >= 3 * rate)
                        || (item.getItemFunction() == ItemRegistry.POTATO && item.count >= 12 * rate)
                        || (item.getItemFunction() == ItemRegistry.CARROT && item.count >= 12 * rate)) {
                    return true;
                }
                if (needWheat && item.getItemFunction() == ItemRegistry.WHEAT && item.count >= 9 * rate) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasTradeGoodsTier1() {
        // Rate 1: 3 bread, 12 potatoes or carrots, or 9 wheat for profession 0.
        return this.hasTradeGoods(1);
    }

    public boolean hasTradeGoodsTier2() {
        // Rate 2 doubles every threshold, e.g. 18 wheat for profession 0.
        return this.hasTradeGoods(2);
    }

    /**
     * Returns whether the villager lacks the items checked by hasTradeGoods,
     * five times the amounts for profession 0.
     *
     * @return whether the villager lacks the items
     */
    public boolean needsRestock() {
        // Profession 0 needs five times the amounts, e.g. 15 bread or 45 wheat in one slot, before
        // it stops needing restock.
        if (this.getProfession() == 0) {
            return !this.hasTradeGoods(5);
        }
        return !this.hasTradeGoods(1);
    }

    @Override
    public void onDeath(DamageSource source) {
        // Village effects need a known village; the superclass death handling runs afterwards in
        // every case.
        if (this.nearbyVillage != null) {
            Entity entity = source.getEntity();
            if (entity != null) {
                if (entity instanceof PlayerEntity) {
                    // A player killer loses 2 reputation; a Raidable killer marks the village
                    // spawn time instead.
                    this.nearbyVillage.adjustReputation(entity.getName(), -2);
                } else if (entity instanceof Raidable) {
                    this.nearbyVillage.markSpawnTime();
                }
            } else if (this.world.getClosestPlayer(this, 16.0D) != null) {
                // With no killing entity, the spawn time is marked only if a player is within 16
                // blocks.
                this.nearbyVillage.markSpawnTime();
            }
        }
        super.onDeath(source);
    }

    /**
     * Spawns particles of the given type.
     *
     * @param particle the particle to spawn
     */
    private void spawnParticles(ParticleType particle) {
        // Five particles, each with small Gaussian velocities of standard deviation 0.02.
        for (int i = 0; i < 5; i++) {
            double x = this.random.nextGaussian() * 0.02D;
            double y = this.random.nextGaussian() * 0.02D;
            double z = this.random.nextGaussian() * 0.02D;
            // Horizontal offsets fall within plus or minus width, and heights between 1 and 1 +
            // height above posY.
            this.world.addParticle(particle, this.posX + this.random.nextFloat() * this.width * 2.0F - this.width, this.posY + 1.0D + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width, x, y, z);
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Statuses 12, 13 and 14 become heart, angry and happy particles; any other id goes to the
        // superclass.
        if (id == 12) {
            this.spawnParticles(ParticleType.HEART);
        } else if (id == 13) {
            this.spawnParticles(ParticleType.VILLAGER_ANGRY);
        } else if (id == 14) {
            this.spawnParticles(ParticleType.VILLAGER_HAPPY);
        } else {
            super.handleStatusUpdate(id);
        }
    }

    /**
     * Adds the extra AI goals once.
     */
    private void initTradeGoals() {
        // Runs its body at most once per entity.
        if (!this.aiInitialized) {
            this.aiInitialized = true;
            // A rearing villager joins a herd at priority 8; otherwise profession 0 wanders at
            // priority 6, and other professions get nothing.
            if (this.isRearing()) {
                this.goalSelector.addGoal(8, new JoinHerdGoal(this, 0.32D));
            } else if (this.getProfession() == 0) {
                this.goalSelector.addGoal(6, new WanderAroundGoal(this, 0.6D));
            }
        }
    }

    @Override
    public void setCustomer(PlayerEntity merchant) {
        // Setting null ends trading as far as isTrading, getTarget and the alarm countdown are
        // concerned.
        this.customer = merchant;
    }

    @Override
    public TradeList getOffers(PlayerEntity entity) {
        // First access generates the first step of offers.
        if (this.tradeList == null) {
            this.generateTrades();
        }
        return this.tradeList;
    }

    /**
     * Adds the offers of the next trade level.
     */
    private void generateTrades() {
        // Indexed by getProfession, which always yields 0 to 4, matching the five top-level
        // tables.
        TradeEntry[][][] trades = tradeTables[this.getProfession()];
        // Either counter at 0 starts over with a random set at step 1; otherwise the step
        // advances.
        if (this.tradeSet == 0 || this.tradeStep == 0) {
            // Profession 0 has 4 sets, 1 and 2 have one each, 3 has 3 and 4 has 2, so profession 1
            // always gets set 1.
            this.tradeSet = this.random.nextInt(trades.length) + 1;
            this.tradeStep = 1;
        } else {
            this.tradeStep++;
        }
        // Created here when missing, so offers of earlier steps stay and new ones append.
        if (this.tradeList == null) {
            this.tradeList = new TradeList();
        }
        // The stored counters are one-based and converted here to array indexes.
        int set = this.tradeSet - 1;
        int step = this.tradeStep - 1;
        TradeEntry[][] sets = trades[set];
        // Profession 1's single set has 6 steps, so a seventh call adds nothing while tradeStep
        // still grows.
        if (step >= 0 && step < sets.length) {
            TradeEntry[] items = sets[step];
            for (TradeEntry entry : items) {
                entry.addTrades(this.tradeList, this.random);
            }
        }
    }

    @Override
    public void onTradesUpdated(TradeList trade) {
    }

    /**
     * Called after initial spawning. Initializes villager profession.
     *
     * @param difficulty the difficulty at the spawn position
     * @param entityData the spawn data passed on
     * @return the spawn data from the superclass
     */
    @Override
    public SpawnData onInitialSpawn(SkyBrightness difficulty, SpawnData entityData) {
        // The superclass runs first, then the profession is replaced with a random one from 0 to
        // 4.
        entityData = super.onInitialSpawn(difficulty, entityData);
        this.setProfession(this.world.rand.nextInt(5));
        // Goals are chosen only after the profession is final.
        this.initTradeGoals();
        return entityData;
    }

    /**
     * Called when right-clicking the villager. Opens the merchant screen.
     *
     * @param entity the player that clicked
     * @return true if this villager handled the interaction
     */
    @Override
    public boolean interact(PlayerEntity entity) {
        ItemStack item = entity.inventory.getCurrentItem();
        // A held name tag is left to the superclass so the tag can be used on this villager.
        boolean tag = item != null && item.getItemFunction() == ItemRegistry.NAME_TAG;
        // Dead, busy or rearing villagers, and name-tag use, fall back to the superclass handling.
        if (tag || !this.isEntityAlive() || this.isTrading() || this.isRearing()) {
            return super.interact(entity);
        }
        // Only when world.isRemote is false; an existing but empty offer list does not open
        // trading, while an ungenerated one does and is filled later by getOffers.
        if (!this.world.isRemote && (this.tradeList == null || !this.tradeList.isEmpty())) {
            this.setCustomer(entity);
            entity.startTrading(this);
        }
        // The stat is added and true returned even when no trading screen was opened.
        entity.addStat(AchievementRegistry.TALK_TO_VILLAGER);
        return true;
    }

    /**
     * Indexed as profession, then set, then step, then entries; a set's steps are handed out in
     * order by generateTrades, and the entry objects are shared by every villager.
     */
    private static final TradeEntry[][][][] tradeTables = new TradeEntry[][][][]{{{{new ItemLootEntry(ItemRegistry.WHEAT,
            new IntRange(18, 22)), new ItemLootEntry(ItemRegistry.POTATO,
            new IntRange(15, 19)), new ItemLootEntry(ItemRegistry.CARROT,
            new IntRange(15, 19)), new RandomCountStack(ItemRegistry.BREAD,
            new IntRange(-4, -2))}, {new ItemLootEntry(Block.getByKey(CoreRegistry.BOOKSHELF),
            new IntRange(8, 13)), new RandomCountStack(ItemRegistry.PUMPKIN,
            new IntRange(-3, -2))}, {new ItemLootEntry(Block.getByKey(CoreRegistry.HAY_BLOCK),
            new IntRange(7, 12)), new RandomCountStack(ItemRegistry.MELON,
            new IntRange(-5, -7))}, {new RandomCountStack(ItemRegistry.PAPER,
            new IntRange(-6, -10)), new RandomCountStack(ItemRegistry.BOOK,
            new IntRange(1, 1))}}, {{new ItemLootEntry(ItemRegistry.COAL,
            new IntRange(15, 20)), new ItemLootEntry(ItemRegistry.STRING,
            new IntRange(16, 24)), new PairedItemLootEntry(ItemRegistry.IRON_INGOT,
            new IntRange(6, 6), ItemRegistry.GOLD_INGOT,
            new IntRange(6, 6))}, {new EnchantedItemLootEntry(ItemRegistry.IRON_PICKAXE,
            new IntRange(7, 8))}}, {{new ItemLootEntry(Block.getByKey(CoreRegistry.WOOL),
            new IntRange(16, 22)), new RandomCountStack(ItemRegistry.COOKIE,
            new IntRange(3, 4))}, {new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 0),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 1),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 2),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 3),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 4),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 5),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 6),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 7),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 8),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 9),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 10),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 11),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 12),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 13),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 14),
            new IntRange(1, 2)), new RandomCountStack(new ItemStack(Block.getByKey(CoreRegistry.WOOL), 1, 15),
            new IntRange(1, 2))}}, {{new ItemLootEntry(ItemRegistry.COAL,
            new IntRange(15, 20)), new RandomCountStack(ItemRegistry.SUGAR,
            new IntRange(-12, -8))}, {new RandomCountStack(ItemRegistry.SADDLE,
            new IntRange(2, 3)), new PairedItemLootEntry(Block.getByKey(CoreRegistry.GLASS),
            new IntRange(10, 10), ItemRegistry.ARROW,
            new IntRange(6, 10))}}}, {{{new ItemLootEntry(ItemRegistry.SLIMEBALL,
            new IntRange(24, 36)), new EnchantedBookLootEntry()},
            {new ItemLootEntry(ItemRegistry.BONE,
                    new IntRange(8, 10)), new RandomCountStack(ItemRegistry.GUNPOWDER,
                    new IntRange(10, 12)), new RandomCountStack(Block.getByKey(CoreRegistry.CACTUS),
                    new IntRange(3, 4))}, {new ItemLootEntry(ItemRegistry.ROSE,
                    new IntRange(2, 2)), new RandomCountStack(ItemRegistry.SPIDER_EYE,
                    new IntRange(10, 12)), new RandomCountStack(Block.getByKey(CoreRegistry.SAPLING),
                    new IntRange(-5, -3))}, {new EnchantedBookLootEntry()},
            {new EnchantedBookLootEntry()}, {new RandomCountStack(ItemRegistry.PUMPKIN_PIE,
            new IntRange(20, 22))}}},
            {{{new ItemLootEntry(ItemRegistry.LAPIS_LAZULI,
                    new IntRange(36, 40)), new ItemLootEntry(ItemRegistry.FLINT,
                    new IntRange(8, 10))},
                    {new RandomCountStack(ItemRegistry.SHEARS,
                            new IntRange(-4, -1)), new RandomCountStack(new ItemStack(ItemRegistry.DYE, 1, DyeColor.BROWN.getMetadata()),
                            new IntRange(-2, -1))},
                    {new RandomCountStack(ItemRegistry.LEAD,
                            new IntRange(7, 11)), new RandomCountStack(Block.getByKey(CoreRegistry.COBBLESTONE),
                            new IntRange(-3, -1))},
                    {new RandomCountStack(ItemRegistry.COMPASS,
                            new IntRange(3, 11))}}}, {{{new ItemLootEntry(ItemRegistry.STRING,
            new IntRange(16, 24)), new RandomCountStack(ItemRegistry.MAP,
            new IntRange(4, 6))}, {new ItemLootEntry(ItemRegistry.RAW_FISH,
            new IntRange(7, 9)), new RandomCountStack(ItemRegistry.COOKED_BEEF,
            new IntRange(10, 14))}, {new ItemLootEntry(ItemRegistry.CLAY,
            new IntRange(3, 4)), new EnchantedItemLootEntry(ItemRegistry.DIAMOND_CHESTPLATE,
            new IntRange(16, 19))}, {new RandomCountStack(ItemRegistry.IRON_HOE,
            new IntRange(5, 7)), new RandomCountStack(ItemRegistry.SNOWBALL,
            new IntRange(9, 11)), new RandomCountStack(ItemRegistry.EGG,
            new IntRange(5, 7)), new RandomCountStack(ItemRegistry.ENDER_PEARL,
            new IntRange(11, 15))}}, {{new ItemLootEntry(ItemRegistry.STRING,
            new IntRange(16, 24)), new RandomCountStack(ItemRegistry.GOLDEN_APPLE,
            new IntRange(6, 8))}, {new ItemLootEntry(ItemRegistry.RAW_FISH,
            new IntRange(7, 9)), new EnchantedItemLootEntry(ItemRegistry.IRON_SWORD,
            new IntRange(9, 10))}, {new ItemLootEntry(ItemRegistry.CLAY,
            new IntRange(3, 4)), new EnchantedItemLootEntry(ItemRegistry.IRON_AXE,
            new IntRange(12, 15)), new EnchantedItemLootEntry(ItemRegistry.DIAMOND_SHOVEL,
            new IntRange(9, 12))}}, {{new ItemLootEntry(ItemRegistry.STRING,
            new IntRange(16, 24)), new EnchantedItemLootEntry(ItemRegistry.LEATHER_CHESTPLATE,
            new IntRange(5, 7))}, {new ItemLootEntry(ItemRegistry.RAW_FISH,
            new IntRange(7, 9)), new EnchantedItemLootEntry(ItemRegistry.LEATHER_LEGGINGS,
            new IntRange(9, 11))}, {new ItemLootEntry(ItemRegistry.CLAY,
            new IntRange(3, 4)), new EnchantedItemLootEntry(ItemRegistry.BOW,
            new IntRange(12, 15))}}}, {{{new ItemLootEntry(ItemRegistry.MUSHROOM_STEW,
            new IntRange(14, 18)), new ItemLootEntry(ItemRegistry.BEEF,
            new IntRange(14, 18))}, {new ItemLootEntry(ItemRegistry.STRING,
            new IntRange(16, 24)), new RandomCountStack(ItemRegistry.WATER_BUCKET,
            new IntRange(-7, -5)), new RandomCountStack(ItemRegistry.LAVA_BUCKET,
            new IntRange(-8, -6))}}, {{new ItemLootEntry(ItemRegistry.CAKE,
            new IntRange(9, 12)), new RandomCountStack(ItemRegistry.MILK_BUCKET,
            new IntRange(2, 4))}, {new EnchantedItemLootEntry(ItemRegistry.CHAINMAIL,
            new IntRange(7, 12))}, {new RandomCountStack(ItemRegistry.HORSE_ARMOR,
            new IntRange(8, 10))}}}};


    @Override
    public boolean hasTradeData() {
        return true;
    }

    @Override
    public boolean isTradeUnlocked() {
        return this.tradeUnlocked;
    }

    @Override
    public int getTradeLevel() {
        // Reports tradeStep, the one-based count of steps handed out.
        return this.tradeStep;
    }

    @Override
    public void setTradeLevel(int level) {
        // Setting 0 makes the next generateTrades roll a fresh random set and start over at step
        // 1.
        this.tradeStep = level;
    }
}
