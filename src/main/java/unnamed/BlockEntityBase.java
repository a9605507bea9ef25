/*
 * Abstract base for block entities: objects tied to a block position in a world. A static registry
 * built at class load maps each subclass to a unique string id and back. createFromNbt uses it to
 * instantiate a subclass from the id in a compound, and writeToNbt refuses to save a class that is
 * not registered. Saving and loading pass through a chain of overridable methods ending at
 * writeToNbt and readFromNbt. The block and a per-block int value are cached lazily from the world
 * at position and dropped by clearCache, so setWorld and a real position must come before those
 * lookups.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class BlockEntityBase {
    private static final Logger LOGGER;
    /**
     * Package-private so RegistryNameDetail can look up a class's id when building crash details.
     */
    static final Map<Class<? extends BlockEntityBase>, String> classToId;
    private static final Map<String, Class<? extends BlockEntityBase>> idToClass;
    protected World world;
    protected BlockPos position;
    protected boolean removed;
    protected Block2 chunk;
    /**
     * -1 means not yet read; getCachedValue and onLoad fill it from the block currently at
     * position.
     */
    private int cachedValue;

    static {
        LOGGER = LogManager.getLogger();
        classToId = Maps.newHashMap();
        idToClass = Maps.newHashMap();
        // Each register call throws on a repeated id, so two classes sharing one id would stop
        // this class from initialising at all.
        register(FurnaceBlockEntity.class, BlockEntityStrings.strings[0x102b & 0x6e6b]);
        register(ChestBlockEntity.class, NbtStrings.strings[0x43fd & 0xaee]);
        register(LidBlockEntity.class, BlockEntityStrings.strings[0x202c & 0xa3f]);
        register(JukeboxTileEntity.class, BlockEntityStrings.strings[~0x67d2 & 0x21af]);
        register(DispenserInventoryBlockEntity.class, BlockEntityStrings.strings[~0x3ed0 & 0x166e]);
        register(DropperBlockEntity.class, BlockEntityStrings.strings[0x23f & ~0x1f90]);
        register(SignBlockEntity.class, KeyConstants.strings[0x2132 & ~0x7e45]);
        register(MobSpawnerBlockEntity.class, BlockEntityStrings.strings[~0x7fcf & 0x4434]);
        register(NoteBlockEntity.class, BlockEntityStrings.strings[0x5131 & 0x8b9]);
        register(MovingBlockEntity.class, BlockEntityStrings.strings[0x2933 & 0x63a]);
        register(BrewingStandBlockEntity.class, BlockEntityStrings.strings[0x6833 & ~0x7e80]);
        register(HoverBlockEntity.class, BlockEntityStrings.strings[0x6136 & 0xa34]);
        register(PlaceholderBlockEntity.class, BlockEntityStrings.strings[0x135 & 0x56f7]);
        register(CommandBlockEntity.class, BlockEntityStrings.strings[~0x7b09 & 0x836]);
        register(BeaconBlockEntity.class, BlockEntityStrings.strings[0x453f & ~0x7788]);
        register(SkullTileEntity.class, BlockEntityStrings.strings[0x3e & 0x179]);
        register(TickingBlockEntity.class, BlockEntityStrings.strings[0x239 & 0xb9]);
        register(Hopper.class, BlockEntityStrings.strings[0x83a & 0x32ba]);
        register(ComparatorBlockEntity.class, BlockEntityStrings.strings[0x203f & ~0x77c4]);
        register(FlowerPotBlockEntity.class, BlockEntityStrings.strings[0x403e & ~0x5c83]);
        register(BannerBlockEntity.class, BlockEntityStrings.strings[0x227d & 0x8bd]);
    }

    public int getCachedValue() {
        if (cachedValue == -1) {
            BlockState iblockstate = world.getBlockState(position);
            // Reads through world, so world must be set before the first call.
            cachedValue = iblockstate.getBlock().getExpDrop(iblockstate);
        }
        return cachedValue;
    }

    public boolean isEnabled() {
        return false;
    }

    public BlockEntityBase() {
        // Starts at ORIGIN until setPosition or readFromNbt gives a real position.
        position = BlockPos.ORIGIN;
        cachedValue = -1;
    }

    public void setWorld(World worldIn) {
        world = worldIn;
    }

    public static BlockEntityBase createFromNbt(CompoundTag compound) {
        BlockEntityBase tileentity = null;
        try {
            // An unknown id gives null, so nothing is instantiated and the warning below is logged
            // instead of throwing.
            Class oclass = idToClass.get(compound.getString(CommonStrings.strings[0x4797 & ~0x7468]));
            if (oclass != null) {
                // newInstance needs an accessible no-argument constructor. A failure is printed
                // and leaves tileentity null, which also ends in the warning and a null result.
                tileentity = (BlockEntityBase) oclass.newInstance();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (tileentity != null) {
            // load starts the whole read chain, so a subclass override at any step of it sees the
            // compound.
            tileentity.load(compound);
        } else {
            LOGGER.warn(BlockEntityStrings.strings[~0x35d7 & 0x30a8] + compound.getString(CommonStrings.strings[0x2397 & 0x3b7]));
        }
        return tileentity;
    }

    public double getRenderDistance() {
        return 4096.0;
    }

    public void clearCache() {
        // Both caches are rebuilt from the world's current block on their next access.
        chunk = null;
        cachedValue = -1;
    }

    public double distanceSquaredTo(double x, double y, double z) {
        // Measures from the block's centre. For example, a block at (2,0,0) and a point at (0,0,0)
        // give offsets 2.5, 0.5 and 0.5, which square and sum to 6.75.
        double d3 = position.getX() + 0.5 - x;
        double d4 = position.getY() + 0.5 - y;
        double d5 = position.getZ() + 0.5 - z;
        return d3 * d3 + d4 * d4 + d5 * d5;
    }

    public void setPosition(BlockPos pos) {
        position = pos;
    }

    public boolean hasWorld() {
        return world != null;
    }

    public Block2 getChunk() {
        if (chunk == null) {
            // Cached once; it goes stale if the block changes until clearCache resets it.
            chunk = world.getBlockState(position).getBlock();
        }
        return chunk;
    }

    public boolean receiveClientEvent(int id, int type) {
        return this.canInteract(id, type);
    }

    // Block events reach subclasses under these names too; none of them handles an event here.
    public boolean canInteract(int id, int type) {
        return this.setField(id, type);
    }

    public boolean setField(int id, int type) {
        return false;
    }

    public void markRemoved() {
        removed = true;
    }

    public World getWorld() {
        return world;
    }

    public void writeToNbt(CompoundTag compound) {
        String s = classToId.get(getClass());
        if (s == null) {
            // An unregistered subclass cannot be saved, since createFromNbt would have no id to
            // rebuild it from.
            throw new RuntimeException(getClass() + BlockEntityStrings.strings[0xc27 & ~0x7fc8]);
        }
        // Writes the id and then the three coordinates under separate keys; readFromNbt reads the
        // coordinates back.
        compound.setString(CommonStrings.strings[~0x6840 & 0x3d7], s);
        compound.setInt(CommonStrings.strings[0x4053 & 0x26db], position.getX());
        compound.setInt(CommonStrings.strings[0x4855 & 0x26f7], position.getY());
        compound.setInt(CommonStrings.strings[0x2257 & ~0x6f20], position.getZ());
    }

    public boolean isRemoved() {
        return removed;
    }

    public PacketHandler getUpdatePacket() {
        return null;
    }

    public BlockPos getPosition() {
        return position;
    }

    public void addCrashDetails(CrashReportSection category) {
        category.addDetail(CommonStrings.strings[0x1949 & 0x14b], new RegistryNameDetail(this));
        if (world != null) {
            // Block details are added only when there is a world, because getChunk and
            // getCachedValue read from it.
            CrashReportSection.addBlockDetails(category, position, getChunk(), getCachedValue());
            category.addDetail(BlockEntityStrings.strings[0x566f & 0x21b9], new BlockStateDetail(this));
            category.addDetail(BlockEntityStrings.strings[~0x7b11 & 0x202b], new LightLevelDetail(this));
        }
    }

    public void unmarkRemoved() {
        removed = false;
    }

    /**
     * Marks the contents changed: the cached value is read again, the chunk is marked for saving and
     * comparators beside the block are updated.
     */
    public void onLoad() {
        if (world != null) {
            BlockState iblockstate = world.getBlockState(position);
            cachedValue = iblockstate.getBlock().getExpDrop(iblockstate);
            world.markChunkDirty(position);
            if (getChunk() != CoreRegistry.AIR) {
                world.updateComparatorOutputLevel(position, getChunk());
            }
        }
    }

    private static void register(Class<? extends BlockEntityBase> tileEntityClass, String id) {
        // Only ids are checked for clashes. A class registered twice under different ids just has
        // its reverse entry overwritten.
        if (idToClass.containsKey(id)) {
            throw new IllegalArgumentException(BlockEntityStrings.strings[0x4a2f & 0x536] + id);
        }
        idToClass.put(id, tileEntityClass);
        classToId.put(tileEntityClass, id);
    }

    public void readFromNbt(CompoundTag compound) {
        // Only the position is read here; createFromNbt has already used the id to choose the
        // class.
        position = new BlockPos(compound.getInt(CommonStrings.strings[0x153 & ~0x35ac]), compound.getInt(CommonStrings.strings[0x13d5 & 0x5f]), compound.getInt(CommonStrings.strings[0x6057 & 0x57]));
    }

    /** Sign, spawner and command block data may be set from an item only by operators. */
    public boolean requiresPermission() {
        return this.isEnabled();
    }

    // Subclasses override one of several names for saving and loading. Each name leads to the
    // next, down to writeToNbt and readFromNbt, which hold the id and position; save and load
    // start the chain.
    public void save(CompoundTag compound) {
        this.writeToNBT(compound);
    }

    public void writeToNBT(CompoundTag compound) {
        this.writeNbt(compound);
    }

    public void writeNbt(CompoundTag compound) {
        this.writeToNbt(compound);
    }

    public void load(CompoundTag compound) {
        this.readFromNBT(compound);
    }

    public void readFromNBT(CompoundTag compound) {
        this.readNbt(compound);
    }

    public void readNbt(CompoundTag compound) {
        this.readFromNbt(compound);
    }

    public double getDistanceSq(double x, double y, double z) {
        return this.distanceSquaredTo(x, y, z);
    }

    public void addInfoTo(CrashReportSection section) {
        this.addCrashDetails(section);
    }

    public boolean receiveEvent(int id, int type) {
        return this.receiveClientEvent(id, type);
    }
}
