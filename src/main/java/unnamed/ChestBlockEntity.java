/*
 * Stores a 27-slot chest inventory, counts the players who have it open, animates its lid, and
 * links to adjacent chests of the same type. Each reset call first runs scanNeighbors, which
 * caches the chest on each horizontal side and calls markNeighborChanged on that chest so it
 * rescans if its own link disagrees. viewerCount is raised and lowered by startOpen and stopOpen,
 * overwritten by setField id 1, and recounted from nearby players on the server from time to time.
 * lidAngle then moves 0.1 per call toward 1 or 0, and slot contents persist through readNbt and
 * writeNbt as a list of compounds, each with a byte slot index.
 */
package unnamed;

public class ChestBlockEntity extends LockableBlockEntity implements Container, Resettable
{
    /**
     * Fixed at 27 entries; a null entry is an empty slot.
     */
    private ItemStack[] slots;
    /**
     * True while the four neighbour fields hold a current scan; clearCache and markNeighborChanged
     * clear it to force a rescan.
     */
    public boolean neighborsScanned;
    /**
     * Filled by scanNeighbors: zNeighbor is the chest to the north, xNeighbor east, nextNeighbor
     * south and prevNeighbor west, each null where no chest of the same type stands.
     */
    public ChestBlockEntity zNeighbor;
    public ChestBlockEntity xNeighbor;
    public ChestBlockEntity nextNeighbor;
    public ChestBlockEntity prevNeighbor;
    /**
     * Ranges from 0 to 1, rising while viewerCount is positive and falling while it is zero;
     * prevLidAngle keeps the value from before the latest reset call.
     */
    public float lidAngle;
    public float prevLidAngle;
    /**
     * Can go negative through stopOpen, which has no floor; startOpen resets a negative count to 0
     * before adding.
     */
    public int viewerCount;
    /**
     * -1 means not yet resolved; getChestType fills it in from the block.
     */
    private int cachedChestType;
    private String customName;
    /**
     * Counts reset calls; added to the position to choose when viewers are recounted.
     */
    private int tickCount;
    
    /**
     * Leaves the type at -1 so the first getChestType reads it from the block.
     */
    public ChestBlockEntity()
    {
        this.slots = new ItemStack[27];
        this.cachedChestType = -1;
    }
    
    /**
     * Fixes the type up front, so getChestType never looks at the block.
     */
    public ChestBlockEntity(final int chestType) {
        this.slots = new ItemStack[27];
        this.cachedChestType = chestType;
    }
    
    @Override
    public int getContainerSize() {
        return 27;
    }
    
    @Override
    public ItemStack getItem(final int slot) {
        return this.slots[slot];
    }
    
    @Override
    public ItemStack removeItemNoUpdate(final int i) {
        if (this.slots[i] != null) {
            final ItemStack itemStack = this.slots[i];
            this.slots[i] = null;
            return itemStack;
        }
        return null;
    }
    
    @Override
    public ItemStack removeItem(final int slot, final int amount) {
        // When amount covers the whole stack, that stack object itself is returned and the slot is
        // emptied; otherwise split takes amount off, e.g. 10 items with amount 3 returns 3 and
        // leaves 7. Both paths call onLoad, and an empty slot returns null.
        if (this.slots[slot] != null) {
            if (this.slots[slot].count <= amount) {
                final ItemStack itemStack = this.slots[slot];
                this.slots[slot] = null;
                this.onLoad();
                return itemStack;
            }
            final ItemStack split = this.slots[slot].split(amount);
            // Empties the slot if split left no items behind.
            if (this.slots[slot].count == 0) {
                this.slots[slot] = null;
            }
            this.onLoad();
            return split;
        }
        else {
            return null;
        }
    }
    
    @Override
    public void setItem(final int index, final ItemStack itemStack) {
        // The caller's stack is stored first and then clamped in place, so a count of 100 becomes
        // 64 on that same object.
        this.slots[index] = itemStack;
        if (itemStack != null && itemStack.count > this.getMaxStackSize()) {
            itemStack.count = this.getMaxStackSize();
        }
        this.onLoad();
    }
    
    @Override
    public int getMaxStackSize() {
        return 64;
    }
    
    @Override
    public boolean stillValid(final PlayerEntity playerEntity) {
        // Usable only while this object is still the block entity at its position and the player
        // is within 8 blocks of the block centre (squared distance 64).
        return this.world.getBlockEntity(this.position) == this && playerEntity.distanceSquaredTo(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }
    
    @Override
    public void startOpen(final PlayerEntity playerEntity) {
        // Spectators open the chest without being counted.
        if (!playerEntity.isSpectator()) {
            if (this.viewerCount < 0) {
                this.viewerCount = 0;
            }
            ++this.viewerCount;
            // Event type 1 is the id that setField handles by storing the value as viewerCount.
            this.world.addBlockEvent(this.position, this.getChunk(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.position, this.getChunk());
            this.world.notifyNeighborsOfStateChange(this.position.down(), this.getChunk());
        }
    }
    
    @Override
    public void stopOpen(final PlayerEntity playerEntity) {
        // Only decrements while getChunk still returns a ChestBlock.
        if (!playerEntity.isSpectator() && this.getChunk() instanceof ChestBlock) {
            --this.viewerCount;
            this.world.addBlockEvent(this.position, this.getChunk(), 1, this.viewerCount);
            this.world.notifyNeighborsOfStateChange(this.position, this.getChunk());
            this.world.notifyNeighborsOfStateChange(this.position.down(), this.getChunk());
        }
    }
    
    @Override
    public boolean canPlaceItem(final int slot, final ItemStack itemStack) {
        return true;
    }
    
    @Override
    public void clearCache() {
        super.clearCache();
        this.neighborsScanned = false;
    }
    
    public int getChestType() {
        // With no world, or when the block is not a ChestBlock, returns 0 without caching it, so a
        // later call can still resolve the real type.
        if (this.cachedChestType == -1) {
            if (this.world == null || !(this.getChunk() instanceof ChestBlock)) {
                return 0;
            }
            this.cachedChestType = ((ChestBlock)this.getChunk()).chestType;
        }
        return this.cachedChestType;
    }
    
    @Override
    public void markRemoved() {
        super.markRemoved();
        this.clearCache();
        this.scanNeighbors();
    }
    
    @Override
    public void setData(final int id, final int value) {
    }
    
    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }
    
    @Override
    public void reset() {
        this.scanNeighbors();
        final int x = this.position.getX();
        final int y = this.position.getY();
        final int z = this.position.getZ();
        ++this.tickCount;
        // Periodically recount the players that still have this chest open
        if (!this.world.isClientSide && this.viewerCount != 0 && (this.tickCount + x + y + z) % 200 == 0) {
            this.viewerCount = 0;
            final float range = 5.0f;
            int openCount = 0;
            // The search box reaches 5 blocks past the chest's cell on every side.
            for (final PlayerEntity playerEntity : this.world.getEntitiesOfClass(PlayerEntity.class, new BoundingBox(x - range, y - range, z - range, x + 1 + range, y + 1 + range, z + 1 + range))) {
                if (playerEntity.moveHelperActive instanceof ChestMenu) {
                    final Container container = ((ChestMenu)playerEntity.moveHelperActive).getContainer();
                    // A player counts only if their ChestMenu container is this chest or a
                    // DoubleChestContainer whose isPartnerOf accepts this chest.
                    if (container != this && (!(container instanceof DoubleChestContainer) || !((DoubleChestContainer)container).isPartnerOf(this))) {
                        continue;
                    }
                    ++openCount;
                }
            }
            this.viewerCount = openCount;
        }
        this.prevLidAngle = this.lidAngle;
        final float step = 0.1f;
        // Plays only when viewers start opening a fully closed lid, and only from a chest with no
        // south or west partner. For an east-west pair, the west chest has a partner in xNeighbor
        // and plays; the east chest has one in prevNeighbor and stays silent, so the pair sounds
        // once.
        if (this.viewerCount > 0 && this.lidAngle == 0.0f && this.prevNeighbor == null && this.nextNeighbor == null) {
            double soundX = x + 0.5;
            double soundZ = z + 0.5;
            // Centre the sound between both halves of a double chest
            if (this.zNeighbor != null) {
                soundZ -= 0.5;
            }
            if (this.xNeighbor != null) {
                soundX += 0.5;
            }
            this.world.playSound(soundX, y + 0.5, soundZ, SharedStrings.strings[~0x7480 & 0x117d], 0.5f, this.world.random.nextFloat() * 0.1f + 0.9f);
        }
        // Moves the lid only while it is away from its target: down while there are no viewers and
        // it is above 0, up while there are viewers and it is below 1.
        if ((this.viewerCount == 0 && this.lidAngle > 0.0f) || (this.viewerCount > 0 && this.lidAngle < 1.0f)) {
            final float previousAngle = this.lidAngle;
            if (this.viewerCount > 0) {
                // Starting from 0, ten calls bring the lid to 1; the clamp below absorbs any
                // overshoot.
                this.lidAngle += step;
            }
            else {
                this.lidAngle -= step;
            }
            if (this.lidAngle > 1.0f) {
                this.lidAngle = 1.0f;
            }
            final float halfOpen = 0.5f;
            // Fires on the call where the lid crosses below 0.5 while closing, e.g. 0.5 to 0.4, so
            // it plays once per close; the same single-chest rule as the open sound applies.
            if (this.lidAngle < halfOpen && previousAngle >= halfOpen && this.prevNeighbor == null && this.nextNeighbor == null) {
                double soundX = x + 0.5;
                double soundZ = z + 0.5;
                if (this.zNeighbor != null) {
                    soundZ -= 0.5;
                }
                if (this.xNeighbor != null) {
                    soundX += 0.5;
                }
                this.world.playSound(soundX, y + 0.5, soundZ, SharedStrings.strings[0x17e & 0x5d7f], 0.5f, this.world.random.nextFloat() * 0.1f + 0.9f);
            }
            if (this.lidAngle < 0.0f) {
                this.lidAngle = 0.0f;
            }
        }
    }
    
    public void scanNeighbors() {
        // Sets the flag before the lookups; findNeighbor only touches the other chest's state, not
        // this chest's.
        if (!this.neighborsScanned) {
            this.neighborsScanned = true;
            this.nextNeighbor = this.findNeighbor(Direction.SOUTH);
            this.xNeighbor = this.findNeighbor(Direction.EAST);
            this.prevNeighbor = this.findNeighbor(Direction.WEST);
            this.zNeighbor = this.findNeighbor(Direction.NORTH);
        }
    }
    
    protected ChestBlockEntity findNeighbor(final Direction direction) {
        // Returns the chest entity on the given side only if isMatchingChest accepts its block. It
        // also tells that chest that this one sits on its opposite side, so it can check its own
        // link.
        final BlockPos offset = this.position.offset(direction);
        if (this.isMatchingChest(offset)) {
            final BlockEntityBase blockEntity = this.world.getBlockEntity(offset);
            if (blockEntity instanceof ChestBlockEntity) {
                final ChestBlockEntity chestBlockEntity = (ChestBlockEntity)blockEntity;
                chestBlockEntity.markNeighborChanged(this, direction.getOpposite());
                return chestBlockEntity;
            }
        }
        return null;
    }
    
    private boolean isMatchingChest(final BlockPos pos) {
        if (this.world == null) {
            return false;
        }
        final Block2 block = this.world.getBlockState(pos).getBlock();
        // Chests of different types never link, because both must report the same getChestType.
        return block instanceof ChestBlock && ((ChestBlock)block).chestType == this.getChestType();
    }
    
    private void markNeighborChanged(final ChestBlockEntity chestBlockEntity, final Direction direction) {
        // A removed caller always invalidates this chest's scan. Otherwise, with a scan cached,
        // the field for the given side must already hold the caller, and any mismatch clears the
        // flag so the next scanNeighbors relinks. Without a cached scan nothing changes, because a
        // full scan is already due.
        if (chestBlockEntity.isRemoved()) {
            this.neighborsScanned = false;
        }
        else if (this.neighborsScanned) {
            switch (direction) {
                case WEST: {
                    if (this.prevNeighbor != chestBlockEntity) {
                        this.neighborsScanned = false;
                        break;
                    }
                    break;
                }
                case NORTH: {
                    if (this.zNeighbor != chestBlockEntity) {
                        this.neighborsScanned = false;
                        break;
                    }
                    break;
                }
                case EAST: {
                    if (this.xNeighbor != chestBlockEntity) {
                        this.neighborsScanned = false;
                        break;
                    }
                    break;
                }
                case SOUTH: {
                    if (this.nextNeighbor != chestBlockEntity) {
                        this.neighborsScanned = false;
                        break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    @Override
    public boolean isEnabled() {
        // An empty custom name counts as unset, so getName falls back to the default string and
        // writeNbt does not save it.
        return this.customName != null && this.customName.length() > 0;
    }
    
    public void setCustomName(final String customName) {
        this.customName = customName;
    }
    
    @Override
    public String getName() {
        return this.isEnabled() ? this.customName : SharedStrings.strings[0x2179 & 0x457f];
    }
    
    @Override
    public int getSlotLimit(final int id) {
        return 0;
    }
    
    @Override
    public int getFlags() {
        return 0;
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        final TagList list = tag.getList(SharedStrings.strings[0x41fe & ~0x6e85], 10);
        this.slots = new ItemStack[this.getContainerSize()];
        if (tag.contains(SharedStrings.strings[~0x7e84 & 0x17b], 8)) {
            this.customName = tag.getString(SharedStrings.strings[0x117f & 0x77b]);
        }
        for (int i = 0; i < list.size(); ++i) {
            final CompoundTag compound = list.getCompound(i);
            final int slot = compound.getByte(SharedStrings.strings[0x477e & ~0x5e03]) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.fromTag(compound);
            }
        }
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        final TagList list = new TagList();
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                final CompoundTag slotTag = new CompoundTag();
                slotTag.putByte(SharedStrings.strings[~0x7e03 & 0x237e], (byte)i);
                this.slots[i].save(slotTag);
                list.add(slotTag);
            }
        }
        tag.put(SharedStrings.strings[0x97b & 0x117a], list);
        if (this.isEnabled()) {
            tag.putString(SharedStrings.strings[~0x1e84 & 0x19fb], this.customName);
        }
    }
    
    @Override
    public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity playerEntity) {
        return new ChestMenu(playerInventory, this, playerEntity);
    }
    
    @Override
    public String getSpawnName() {
        return SharedStrings.strings[0x97f & 0x25ff];
    }
    
    @Override
    public boolean setField(final int id, final int viewerCount) {
        if (id == 1) {
            this.viewerCount = viewerCount;
            return true;
        }
        return super.setField(id, viewerCount);
    }
}
