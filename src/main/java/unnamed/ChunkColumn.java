package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * A chunk column taking care about 16*256*16 continuous blocks
 * Takes care about entities, block light, sky light,
 */
public class ChunkColumn {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * 16 sections of 16 blocks give heights 0..255.
     */
    private final ChunkSection[] sections = new ChunkSection[16];
    private final byte[] biomeArray = new byte[256];
    private final boolean[] lightDirtyFlags;
    private final TypedInstanceSet<Entity>[] entitySections;
    private final Map<BlockPos, BlockEntityBase> tileEntities;
    private final ConcurrentLinkedQueue<BlockPos> pendingPositions;
    private final World world;
    private final int[] heightMap;
    public final int xPos;
    public final int zPos;
    private final int[] precipitationHeights;
    private boolean loaded, generated, terrainPopulated, tickReady, unloading, dirty, lightUpdatePending;
    private long lastSaveTime, inhabitedTime;
    /**
     * 4096 means no populateNextBlocks work is pending.
     */
    private int minHeight, populateIndex = 4096;

    public ChunkColumn(World world, int i, int j) {
        this.precipitationHeights = new int[256];
        this.lightDirtyFlags = new boolean[256];
        this.tileEntities = Maps.newHashMap();
        this.populateIndex = 4096;
        this.pendingPositions = Queues.newConcurrentLinkedQueue();
        this.entitySections = (TypedInstanceSet<Entity>[]) new TypedInstanceSet[16];
        this.world = world;
        this.xPos = i;
        this.zPos = j;
        this.heightMap = new int[256];
        for (int k = 0; k < this.entitySections.length; ++k) {
            this.entitySections[k] = new TypedInstanceSet<>(Entity.class);
        }
        // -999 marks an unknown rain height per column.
        Arrays.fill(this.precipitationHeights, -999);
        Arrays.fill(this.biomeArray, (byte) -1);
    }

    public ChunkColumn(World world, ChunkBlockStorage chunkBuffer, int i, int j) {
        this(world, i, j);
        int maxSects = 256;
        final boolean hasNoSky = !world.provider.hasNoSky();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < maxSects; ++y) {
                    // The flat buffer index is x * 4096 + z * 256 + y, and OR works because the
                    // fields never overlap. For example, x=1, z=2, y=70 gives 4096 + 512 + 70 =
                    // 4678.
                    final BlockState iblockstate = chunkBuffer.getStateIndex(x * maxSects * 16 | z * maxSects | y);
                    if (iblockstate.getBlock().getMaterial() != Material.EMPTY) {
                        final int k1 = y >> 4;
                        if (this.sections[k1] == null) {
                            this.sections[k1] = new ChunkSection(k1 << 4, hasNoSky);
                        }
                        this.sections[k1].setBlock(x, y & 15, z, iblockstate);
                    }
                }
            }
        }
    }

    /**
     * Each block below populates one chunk of the 2x2 square around this one, once that chunk's
     * east, south and south-east neighbours exist. This chunk fills one of those slots, so it is
     * not re-checked. An ungenerated chunk is populated by coordinates, otherwise by instance.
     */
    public void populateNeighbours(final ChunkWorld chunkProvider, final ChunkWorld chunkProvider2, final int x, final int z) {
        boolean hasNorth = chunkProvider.chunkExists(x, z - 1);
        boolean hasEast = chunkProvider.chunkExists(x + 1, z);
        boolean hasSouth = chunkProvider.chunkExists(x, z + 1);
        boolean hasWest = chunkProvider.chunkExists(x - 1, z);
        final boolean hasNorthWest = chunkProvider.chunkExists(x - 1, z - 1);
        final boolean hasSouthEast = chunkProvider.chunkExists(x + 1, z + 1);
        final boolean hasSouthWest = chunkProvider.chunkExists(x - 1, z + 1);
        final boolean hasNorthEast = chunkProvider.chunkExists(x + 1, z - 1);
        if (hasEast && hasSouth && hasSouthEast) {
            if (!this.generated) {
                chunkProvider.populate(chunkProvider2, x, z);
            } else {
                chunkProvider.populateChunk(chunkProvider2, this, x, z);
            }
        }
        if (hasWest && hasSouth && hasSouthWest) {
            final ChunkColumn chunk = chunkProvider.provideChunk(x - 1, z);
            if (!chunk.generated) {
                chunkProvider.populate(chunkProvider2, x - 1, z);
            } else {
                chunkProvider.populateChunk(chunkProvider2, chunk, x - 1, z);
            }
        }
        if (hasNorth && hasEast && hasNorthEast) {
            final ChunkColumn chunk = chunkProvider.provideChunk(x, z - 1);
            if (!chunk.generated) {
                chunkProvider.populate(chunkProvider2, x, z - 1);
            } else {
                chunkProvider.populateChunk(chunkProvider2, chunk, x, z - 1);
            }
        }
        if (hasNorthWest && hasNorth && hasWest) {
            final ChunkColumn chunk = chunkProvider.provideChunk(x - 1, z - 1);
            if (!chunk.generated) {
                chunkProvider.populate(chunkProvider2, x - 1, z - 1);
            } else {
                chunkProvider.populateChunk(chunkProvider2, chunk, x - 1, z - 1);
            }
        }
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isChunkAt(final int i, final int j) {
        return i == this.xPos && j == this.zPos;
    }

    public int getHeightValue(final int i, final int j) {
        // x and z must be 0..15, and the index is z * 16 + x. For example, x=3, z=2 gives 35.
        return this.heightMap[j << 4 | i];
    }

    /**
     * Each height is one above the topmost block with a nonzero light value flag. A column with no
     * such block keeps its old value and leaves minHeight untouched, and minHeight stays
     * Integer.MAX_VALUE if every column is like that.
     */
    protected void recalculateHeightMap() {
        final int k = this.getTopSectionHeight();
        this.minHeight = Integer.MAX_VALUE;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // Resetting to -999 forces getPrecipitationHeight to rescan.
                this.precipitationHeights[i + (j << 4)] = -999;
                for (int l = k + 16; l > 0; --l) {
                    if (this.getBlockStateInternal(i, l - 1, j).getLightValueFlag() != 0) {
                        this.heightMap[j << 4 | i] = l;
                        if (l < this.minHeight) {
                            this.minHeight = l;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        this.dirty = true;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    /**
     * This scans down from the top of the highest section. It returns false when a transparent
     * block below the first opaque one fails its light check, which makes populate retry later. It
     * then checks every light-emitting block further down to y=1.
     */
    private boolean relightColumn(final int x, final int z) {
        final int i = this.getTopSectionHeight();
        int j = 0;
        int k = 0;
        final PosNode blockposm = new PosNode((this.xPos << 4) + x, 0, (this.zPos << 4) + z);
        // The loop continues above sea level, or below it until a block of opacity 255 has been
        // seen there.
        for (int l = i + 16 - 1; l > this.world.getSeaLevel() || l > 0 && k == 0; --l) {
            blockposm.set(blockposm.getX(), l, blockposm.getZ());
            final int j2 = this.getLightOpacityAt(blockposm);
            if (j2 == 255 && blockposm.getY() < this.world.getSeaLevel()) {
                k = 1;
            }
            if (j == 0 && j2 > 0) {
                j = 1;
            } else if (j != 0 && j2 == 0 && !this.world.checkLight(blockposm)) {
                return false;
            }
        }
        for (int i2 = blockposm.getY(); i2 > 0; --i2) {
            blockposm.set(blockposm.getX(), i2, blockposm.getZ());
            if (this.getBlock(blockposm).getLightEmission() > 0) {
                this.world.checkLight(blockposm);
            }
        }
        return true;
    }

    /**
     * An entity outside this column's x/z is logged and set dead but still stored here. The y
     * section is floor(posY/16) clamped to 0..15, so posY -3 gives 0 and posY 300 gives 15.
     */
    public void addEntity(final Entity entity) {
        this.loaded = true;
        int i = MathHelper.floor(entity.posX / 16.0);
        int j = MathHelper.floor(entity.posZ / 16.0);
        if (i != this.xPos || j != this.zPos) {
            ChunkColumn.LOGGER.warn(ConstantStrings.strings[~0x6E93 & 0x652F] + i + KeyTableQ.strings[0x43BE & 0x51E] + j + ConstantStrings.strings[0x1D2D & ~0x1EC0] + this.xPos + KeyTableQ.strings[0x35E & 0x51E] + this.zPos + ConstantStrings.strings[~0x52C0 & 0x136E] + entity, new Object[]{entity});
            entity.setDead();
        }
        int k = MathHelper.floor(entity.posY / 16.0);
        if (k < 0) {
            k = 0;
        }
        if (k >= this.entitySections.length) {
            k = this.entitySections.length - 1;
        }
        entity.addedToChunk = true;
        entity.chunkCoordX = this.xPos;
        entity.chunkCoordY = k;
        entity.chunkCoordZ = this.zPos;
        this.entitySections[k].add(entity);
    }

    public void removeEntity(final Entity entity) {
        this.removeEntityFromSection(entity, entity.chunkCoordY);
    }

    /**
     * This uses the same clamp as addEntity, so the list used for removal matches the one used for
     * adding.
     */
    public void removeEntityFromSection(final Entity entity, int i) {
        if (i < 0) {
            i = 0;
        }
        if (i >= this.entitySections.length) {
            i = this.entitySections.length - 1;
        }
        this.entitySections[i].remove(entity);
    }

    public int getHeightValueAt(final BlockPos pos) {
        return this.getHeightValue(pos.getX() & 0xF, pos.getZ() & 0xF);
    }

    /**
     * The range is clamped to 0..255, and missing sections count as empty.
     */
    public boolean isRangeEmpty(int yStart, int yEnd) {
        if (yStart < 0) {
            yStart = 0;
        }
        if (yEnd >= 256) {
            yEnd = 255;
        }
        for (int y = yStart; y <= yEnd; y += 16) {
            final ChunkSection section = this.sections[y >> 4];
            if (section != null && !section.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void tick(final boolean skipRecheckGaps) {
        if (this.lightUpdatePending && !this.world.provider.hasNoSky() && !skipRecheckGaps) {
            this.processLightUpdates(this.world.isRemote);
        }
        this.tickReady = true;
        if (!this.terrainPopulated && this.generated) {
            this.populate();
        }
        // This drains positions queued by getTileEntity with QUEUE. A position is skipped if a
        // tile entity already exists or the block no longer passes hasBlockEntity.
        while (!this.pendingPositions.isEmpty()) {
            final BlockPos blockpos = this.pendingPositions.poll();
            if (this.getTileEntity(blockpos, BlockInfo.CHECK) == null && this.getBlock(blockpos).hasBlockEntity()) {
                final BlockEntityBase tileentity = this.createTileEntity(blockpos);
                this.world.setTileEntity(blockpos, tileentity);
                this.world.markRangeForUpdate(blockpos, blockpos);
            }
        }
    }

    private BlockEntityBase createTileEntity(final BlockPos blockpos) {
        final Block2 block = this.getBlock(blockpos);
        // Returns null unless hasBlockEntity() holds, and such blocks are cast to ChunkFactory.
        return !block.hasBlockEntity() ? null : ((ChunkFactory) block).createChunk(this.world, this.getBlockLight(blockpos));
    }

    public Block2 getBlockAt(final int x, final int y, final int z) {
        try {
            return this.getBlockStateInternal(x & 0xF, y, z & 0xF);
        } catch (ReportedException reportedCrashException) {
            reportedCrashException.getReason().addSection(ConstantStrings.strings[0x12F & ~0x7E04]).addDetail(StringTable5.strings[0x41A7 & 0x28AF], new ChunkBlockDetailCallable(this, x, y, z));
            throw reportedCrashException;
        }
    }

    public int getBlockLight(BlockPos pos) {
        return this.getStoredLight(pos.getX() & 0xF, pos.getY(), pos.getZ() & 0xF);
    }

    private int getStoredLight(int x, final int y, final int z) {
        // Heights at or above 256 read as 0.
        if (y >> 4 >= this.sections.length) {
            return 0;
        }
        final ChunkSection extendedblockstorage = this.sections[y >> 4];
        return (extendedblockstorage != null) ? extendedblockstorage.getStoredValue(x, y & 0xF, z) : 0;
    }

    /**
     * The packet layout must match the sender exactly. First come the block chars for every
     * section whose bit is set in availableSections, then block-light nibbles for those sections,
     * then sky-light nibbles only if the provider has sky, then 256 biome bytes only when skylight
     * is true. Sections whose bit is clear are dropped only in that last case.
     */
    public void loadFromPacket(final byte[] buffer, final int availableSections, final boolean skylight) {
        int i = 0;
        final boolean flag = !this.world.provider.hasNoSky();
        for (int j = 0; j < this.sections.length; ++j) {
            if ((availableSections & 1 << j) != 0x0) {
                if (this.sections[j] == null) {
                    this.sections[j] = new ChunkSection(j << 4, flag);
                }
                final char[] achar = this.sections[j].getData();
                for (int k = 0; k < achar.length; ++k) {
                    // Each char is little-endian, low byte first, so the bytes 0x34, 0x12 give
                    // 0x1234. The offset i advances 2 bytes per entry.
                    final char c0 = (char) ((buffer[i + 1] & 0xFF) << 8 | (buffer[i] & 0xFF));
                    i += 2;
                    achar[k] = c0;
                }
            } else if (skylight && this.sections[j] != null) {
                this.sections[j] = null;
            }
        }
        for (int l = 0; l < this.sections.length; ++l) {
            if ((availableSections & 1 << l) != 0x0 && this.sections[l] != null) {
                final NibbleArray nibblearray = this.sections[l].getBlockLightArray();
                System.arraycopy(buffer, i, nibblearray.getData(), 0, nibblearray.getData().length);
                i += nibblearray.getData().length;
            }
        }
        if (flag) {
            for (int i2 = 0; i2 < this.sections.length; ++i2) {
                if ((availableSections & 1 << i2) != 0x0 && this.sections[i2] != null) {
                    final NibbleArray nibblearray2 = this.sections[i2].getSkyLightArray();
                    System.arraycopy(buffer, i, nibblearray2.getData(), 0, nibblearray2.getData().length);
                    i += nibblearray2.getData().length;
                }
            }
        }
        if (skylight) {
            System.arraycopy(buffer, i, this.biomeArray, 0, this.biomeArray.length);
        }
        // Reference counts must be rebuilt after raw data is written.
        for (int k2 = 0; k2 < this.sections.length; ++k2) {
            if (this.sections[k2] != null && (availableSections & 1 << k2) != 0x0) {
                this.sections[k2].recalculateRefCounts();
            }
        }
        // This marks the column as finished so tick never runs populate on it.
        this.terrainPopulated = true;
        this.generated = true;
        this.recalculateHeightMap();
        for (final BlockEntityBase tileentity : this.tileEntities.values()) {
            tileentity.clearCache();
        }
    }

    /**
     * This copies element by element so the array from getHeightMapArray stays live. A wrong
     * length is logged and ignored.
     */
    public void setHeightMap(final int[] newHeightMap) {
        if (this.heightMap.length != newHeightMap.length) {
            ChunkColumn.LOGGER.warn(ConstantStrings.strings[0x136 & 0x5133] + newHeightMap.length + ConstantStrings.strings[0x5530 & 0x138] + this.heightMap.length);
        } else {
            for (int i = 0; i < this.heightMap.length; ++i) {
                this.heightMap[i] = newHeightMap[i];
            }
        }
    }

    public void setUnloading(final boolean unloaded) {
        this.unloading = unloaded;
    }

    public boolean isUnloading() {
        return this.unloading;
    }

    /**
     * Returns the previous state, or null when nothing was stored. That covers an identical state,
     * air into a missing section, or the section keeping a different block.
     */
    public BlockState setBlockState(final BlockPos pos, final BlockState state) {
        final int x = pos.getX() & 0xF;
        final int y = pos.getY();
        final int z = pos.getZ() & 0xF;
        final int i = z << 4 | x;
        // Any change at or above the cached rain height minus one invalidates that column's cache.
        if (y >= this.precipitationHeights[i] - 1) {
            this.precipitationHeights[i] = -999;
        }
        final int j = this.heightMap[i];
        final BlockState iblockstate = this.getBlockStateAt(pos);
        // States are compared by reference.
        if (iblockstate == state) {
            return null;
        }
        final Block2 block = state.getBlock();
        final Block2 block2 = iblockstate.getBlock();
        ChunkSection extendedblockstorage = this.sections[y >> 4];
        boolean flag = false;
        if (extendedblockstorage == null) {
            if (block == CoreRegistry.AIR) {
                return null;
            }
            final ChunkSection[] sections = this.sections;
            final int n = y >> 4;
            final ChunkSection chunkSection = new ChunkSection(y >> 4 << 4, !this.world.provider.hasNoSky());
            sections[n] = chunkSection;
            extendedblockstorage = chunkSection;
            // A section created at or above the height map has no sky light yet, so a full height
            // and light recalculation follows.
            flag = (y >= j);
        }
        extendedblockstorage.setBlock(x, y & 0xF, z, state);
        if (block2 != block) {
            if (!this.world.isRemote) {
                // The server runs the old block's break logic, while a client only drops the tile
                // entity.
                block2.breakBlock(this.world, pos, iblockstate);
            } else if (block2 instanceof ChunkFactory) {
                this.world.removeTileEntity(pos);
            }
        }
        if (extendedblockstorage.getMaterial(x, y & 0xF, z) != block) {
            return null;
        }
        if (flag) {
            this.recalculateHeightMapAndLight();
        } else {
            final int k = block.getLightValueFlag();
            final int l = block2.getLightValueFlag();
            // An opaque block at or above the height may raise it. Clearing the top block (y ==
            // height - 1) may lower it.
            if (k > 0) {
                if (y >= j) {
                    this.propagateSkyLight(x, y + 1, z);
                }
            } else if (y == j - 1) {
                this.propagateSkyLight(x, y, z);
            }
            // A column is queued for relighting only when opacity changed and either fell or the
            // position currently has any light.
            if (k != l && (k < l || this.getLightFor(BlockAccess.SKY, pos) > 0 || this.getLightFor(BlockAccess.BLOCK, pos) > 0)) {
                this.markLightDirty(x, z);
            }
        }
        if (block2 instanceof ChunkFactory) {
            final BlockEntityBase te = this.getTileEntity(pos, BlockInfo.CHECK);
            if (te != null) {
                te.clearCache();
            }
        }
        if (!this.world.isRemote && block2 != block) {
            block.onBlockAdded(this.world, pos, state);
        }
        if (block instanceof ChunkFactory) {
            BlockEntityBase tileentity2 = this.getTileEntity(pos, BlockInfo.CHECK);
            if (tileentity2 == null) {
                // A missing tile entity is created here, with getExpDrop(state) passed as the
                // second argument.
                tileentity2 = ((ChunkFactory) block).createChunk(this.world, block.getExpDrop(state));
                this.world.setTileEntity(pos, tileentity2);
            }
            if (tileentity2 != null) {
                tileentity2.clearCache();
            }
        }
        this.dirty = true;
        return iblockstate;
    }

    /**
     * Creating a missing section recalculates height and sky light before the value is stored. Sky
     * values are ignored without sky.
     */
    public void setLightFor(final BlockAccess enumSkyBlock, final BlockPos pos, final int value) {
        final int x = pos.getX() & 0xF;
        final int y = pos.getY();
        final int z = pos.getZ() & 0xF;
        ChunkSection extendedblockstorage = this.sections[y >> 4];
        if (extendedblockstorage == null) {
            final ChunkSection[] sections = this.sections;
            final int n = y >> 4;
            final ChunkSection chunkSection = new ChunkSection(y >> 4 << 4, !this.world.provider.hasNoSky());
            sections[n] = chunkSection;
            extendedblockstorage = chunkSection;
            this.recalculateHeightMapAndLight();
        }
        this.dirty = true;
        if (enumSkyBlock == BlockAccess.SKY) {
            if (!this.world.provider.hasNoSky()) {
                extendedblockstorage.setSkyLight(x, y & 0xF, z, value);
            }
        } else if (enumSkyBlock == BlockAccess.BLOCK) {
            extendedblockstorage.setBlockLightValue(x, y & 0xF, z, value);
        }
    }

    /**
     * In full-bright mode this is always 15. A missing section yields the default value when
     * exposed to sky, otherwise 0.
     */
    public int getLightFor(final BlockAccess enumSkyBlock, final BlockPos pos) {
        if (FullBrightModule.instance.isSelected()) {
            return 15;
        }
        final int x = pos.getX() & 0xF;
        final int y = pos.getY();
        final int z = pos.getZ() & 0xF;
        final ChunkSection extendedblockstorage = this.sections[y >> 4];
        return (extendedblockstorage == null) ? (this.isExposedToSky(pos) ? enumSkyBlock.defaultLightValue : 0) : ((enumSkyBlock == BlockAccess.SKY) ? (this.world.provider.hasNoSky() ? 0 : extendedblockstorage.getSkyLight(x, y & 0xF, z)) : ((enumSkyBlock == BlockAccess.BLOCK) ? extendedblockstorage.getBlockLightValue(x, y & 0xF, z) : enumSkyBlock.defaultLightValue));
    }

    /**
     * The result is the greater of sky light minus amount and block light. For example, sky 15,
     * amount 11 and block 7 give max(4, 7) = 7. A missing section returns only the reduced sky
     * default, floored at 0.
     */
    public int getLightWithSkyDecrease(final BlockPos pos, int amount) {
        if (FullBrightModule.instance.isSelected()) {
            return 15;
        }
        final int x = pos.getX() & 0xF;
        final int y = pos.getY();
        final int z = pos.getZ() & 0xF;
        final ChunkSection extendedblockstorage = this.sections[y >> 4];
        if (extendedblockstorage == null) {
            return (this.world.provider.hasNoSky() || amount >= BlockAccess.SKY.defaultLightValue) ? 0 : (BlockAccess.SKY.defaultLightValue - amount);
        }
        int j = this.world.provider.hasNoSky() ? 0 : extendedblockstorage.getSkyLight(x, y & 0xF, z);
        j -= amount;
        final int k = extendedblockstorage.getBlockLightValue(x, y & 0xF, z);
        if (k > j) {
            j = k;
        }
        return j;
    }

    /**
     * The entity is stored only over a ChunkFactory block, and any entity it replaces is marked
     * removed. World and position are set either way.
     */
    public void addTileEntity(final BlockPos pos, final BlockEntityBase tileEntity) {
        tileEntity.setWorld(this.world);
        tileEntity.setPosition(pos);
        if (this.getBlock(pos) instanceof ChunkFactory) {
            if (this.tileEntities.containsKey(pos)) {
                this.tileEntities.get(pos).markRemoved();
            }
            tileEntity.unmarkRemoved();
            this.tileEntities.put(pos, tileEntity);
        }
    }

    /**
     * World registration happens only while the unloading flag is set. onUnload sets that flag and
     * detachFromWorld clears it.
     */
    public void addTileEntityObject(final BlockEntityBase tileEntity) {
        this.addTileEntity(tileEntity.getPosition(), tileEntity);
        if (this.unloading) {
            this.world.addTileEntity(tileEntity);
        }
    }

    public void removeTileEntity(final BlockPos pos) {
        if (this.unloading) {
            final BlockEntityBase tileentity = this.tileEntities.remove(pos);
            if (tileentity != null) {
                tileentity.markRemoved();
            }
        }
    }

    /**
     * This sets the flag and hands tile entities and entity lists to the world, calling
     * onChunkLoad on each entity.
     */
    public void onUnload() {
        this.unloading = true;
        this.world.addTileEntities(this.tileEntities.values());
        for (int i = 0; i < this.entitySections.length; ++i) {
            for (final Entity entity : this.entitySections[i]) {
                entity.onChunkLoad();
            }
            this.world.loadEntities(this.entitySections[i]);
        }
    }

    public void detachFromWorld() {
        this.unloading = false;
        for (final BlockEntityBase tileentity : this.tileEntities.values()) {
            this.world.markTileEntityForRemoval(tileentity);
        }
        for (int i = 0; i < this.entitySections.length; ++i) {
            this.world.unloadEntities(this.entitySections[i]);
        }
    }

    public void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }

    public World getWorld() {
        return this.world;
    }

    public int[] getHeightMapArray() {
        return this.heightMap;
    }

    public void getEntitiesInBox(final Entity entity, final BoundingBox aabb, final List<Entity> list, final Predicate<? super Entity> predicate) {
        // The 2-block margin reaches into adjacent sections for entities whose boxes cross a
        // boundary. For example, minY 30 and maxY 33 give sections floor(28/16)=1 to
        // floor(35/16)=2, clamped to 0..15.
        final int i = MathHelper.floor((aabb.minY - 2.0) / 16.0);
        final int j = MathHelper.floor((aabb.maxY + 2.0) / 16.0);
        final int k = MathHelper.clamp(i, 0, this.entitySections.length - 1);
        final int l = MathHelper.clamp(j, 0, this.entitySections.length - 1);
        for (int i2 = k; i2 <= l; ++i2) {
            if (!this.entitySections[i2].isEmpty()) {
                for (final Entity entity2 : this.entitySections[i2]) {
                    if (entity2.getBoundingBox().intersects(aabb) && entity2 != entity) {
                        if (predicate == null || predicate.apply(entity2)) {
                            list.add(entity2);
                        }
                        // Parts are tested only when the parent intersects, and each part gets its
                        // own predicate test. Parts are still added even if the parent was
                        // rejected.
                        final Entity[] aentity = entity2.getParts();
                        if (aentity == null) {
                            continue;
                        }
                        for (int j2 = 0; j2 < aentity.length; ++j2) {
                            final Entity entity3 = aentity[j2];
                            if (entity3 != entity && entity3.getBoundingBox().intersects(aabb)) {
                                if (predicate == null || predicate.apply(entity3)) {
                                    list.add(entity3);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public <T extends Entity> void getEntitiesOfClass(final Class<? extends T> clazz, final BoundingBox aabb, final List<T> list, final Predicate<? super T> predicate) {
        final int i = MathHelper.floor((aabb.minY - 2.0) / 16.0);
        final int j = MathHelper.floor((aabb.maxY + 2.0) / 16.0);
        final int k = MathHelper.clamp(i, 0, this.entitySections.length - 1);
        final int l = MathHelper.clamp(j, 0, this.entitySections.length - 1);
        for (int i2 = k; i2 <= l; ++i2) {
            for (final T t0 : this.entitySections[i2].ofType(clazz)) {
                if (t0.getBoundingBox().intersects(aabb)) {
                    if (predicate != null) {
                        if (!predicate.apply(t0)) {
                            continue;
                        }
                    }
                    list.add(t0);
                }
            }
        }
    }

    /**
     * With flag true, it saves whenever a tick has passed since the last save, or the column is
     * dirty. With flag false, it saves after 600 ticks while loaded, or when dirty.
     */
    public boolean needsSaving(final boolean flag) {
        if (flag) {
            if ((this.loaded && this.world.getTotalWorldTime() != this.lastSaveTime) || this.dirty) {
                return true;
            }
        } else if (this.loaded && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
            return true;
        }
        return this.dirty;
    }

    public void setLastSaveTime(final long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public TypedInstanceSet<Entity>[] getEntityLists() {
        return this.entitySections;
    }

    public boolean isTerrainPopulated() {
        return this.terrainPopulated;
    }

    public void setTerrainPopulated(final boolean terrainPopulated) {
        this.terrainPopulated = terrainPopulated;
    }

    public boolean isExposedToSky(final BlockPos pos) {
        final int x = pos.getX() & 0xF;
        final int y = pos.getY();
        final int z = pos.getZ() & 0xF;
        return y >= this.heightMap[z << 4 | x];
    }

    private Block2 getBlockStateInternal(final int x, final int y, final int z) {
        Block2 iblockstate = CoreRegistry.AIR;
        if (y >= 0 && y >> 4 < this.sections.length) {
            final ChunkSection extendedblockstorage = this.sections[y >> 4];
            if (extendedblockstorage != null) {
                try {
                    iblockstate = extendedblockstorage.getMaterial(x, y & 0xF, z);
                } catch (Throwable throwable) {
                    final CrashReport crashreport = CrashReport.from(throwable, ConstantStrings.strings[0x12A & 0x432B]);
                    throw new ReportedException(crashreport);
                }
            }
        }
        return iblockstate;
    }

    /**
     * The byte is read unsigned, so the constructor's -1 reads as 255, meaning unset. It is
     * resolved once through the provider and cached, and an unknown id falls back to plains.
     */
    public Biome getBiome(final BlockPos pos, final BiomeProvider worldChunkManager) {
        final int x = pos.getX() & 0xF;
        final int z = pos.getZ() & 0xF;
        int i = this.biomeArray[z << 4 | x] & 0xFF;
        if (i == 255) {
            final Biome biomegenbase = worldChunkManager.replaceBiome(pos, Biome.biomePlains);
            i = biomegenbase.biomeId;
            this.biomeArray[z << 4 | x] = (byte) (i & 0xFF);
        }
        final Biome biomegenbase2 = Biome.getBiomeById(i);
        return (biomegenbase2 == null) ? Biome.biomePlains : biomegenbase2;
    }

    public byte[] getBiomeArray() {
        return this.biomeArray;
    }

    public void setBiomeArray(final byte[] biomeArray) {
        if (this.biomeArray.length != biomeArray.length) {
            ChunkColumn.LOGGER.warn(ConstantStrings.strings[~0x7CC0 & 0xDB1] + biomeArray.length + ConstantStrings.strings[0x79F0 & 0x532] + this.biomeArray.length);
        } else {
            for (int i = 0; i < this.biomeArray.length; ++i) {
                this.biomeArray[i] = biomeArray[i];
            }
        }
    }

    /**
     * populateIndex starts at 4096, meaning finished, so populateNextBlocks does nothing until
     * this resets it.
     */
    public void resetPopulateIndex() {
        this.populateIndex = 0;
    }

    public void resetRelightChecks() {
        this.resetPopulateIndex();
    }

    public boolean isTickable() {
        return this.tickReady && this.generated && this.terrainPopulated;
    }

    /*
     * Works through the column in steps of eight 16-block runs per call,
     * requesting light checks for empty or border blocks and their lit neighbours.
     */
    public void populateNextBlocks() {
        final BlockPos blockPos2 = new BlockPos(this.xPos << 4, 0, this.zPos << 4);
        for (int count = 0; count < 8; ++count) {
            if (this.populateIndex >= 4096) {
                return;
            }
            // populateIndex 0..4095 splits into section l = index % 16, x = (index / 16) % 16 and
            // z = index / 256. For example, 300 gives section 12, x 2, z 1. At 8 steps per call, a
            // full pass takes 512 calls.
            final int l = this.populateIndex % 16;
            final int j = this.populateIndex / 16 % 16;
            final int i = this.populateIndex / 256;
            ++this.populateIndex;
            for (int k = 0; k < 16; ++k) {
                final BlockPos blockPos3 = blockPos2.offset(j, (l << 4) + k, i);
                // A missing section only has its outer shell checked. An existing section has
                // every empty-material block checked.
                final boolean flag = k == 0 || k == 15 || j == 0 || j == 15 || i == 0 || i == 15;
                if ((this.sections[l] == null && flag) || (this.sections[l] != null && this.sections[l].getMaterial(j, k, i).getMaterial() == Material.EMPTY)) {
                    for (final Direction enumfacing : Direction.values()) {
                        final BlockPos blockPos4 = blockPos3.offset(enumfacing);
                        if (this.world.getBlockState(blockPos4).getBlock().getLightEmission() > 0) {
                            this.world.checkLight(blockPos4);
                        }
                    }
                    this.world.checkLight(blockPos3);
                }
            }
        }
    }

    /**
     * Both flags are set first. A failed column or an unloaded area clears terrainPopulated, so
     * tick calls this again. Without sky, nothing is relit.
     */
    public void populate() {
        this.generated = true;
        this.terrainPopulated = true;
        final BlockPos chunkpos = new BlockPos(this.xPos << 4, 0, this.zPos << 4);
        if (!this.world.provider.hasNoSky()) {
            if (this.world.isAreaLoadedBetween(chunkpos.offset(-1, 0, -1), chunkpos.offset(16, this.world.getSeaLevel(), 16))) {
                columns:
                for (int i = 0; i < 16; ++i) {
                    for (int j = 0; j < 16; ++j) {
                        if (!this.relightColumn(i, j)) {
                            this.terrainPopulated = false;
                            break columns;
                        }
                    }
                }
                if (this.terrainPopulated) {
                    for (final Object enumfacing1 : FacingUtils.HORIZONTALS) {
                        // From the chunk origin, an offset of 16 in a positive direction or 1 in a
                        // negative direction lands in the neighbouring chunk. That chunk relights
                        // its edge facing this one.
                        final int k = (((Direction) enumfacing1).getAxisDirection() == ShapeType.POSITIVE) ? 16 : 1;
                        this.world.getChunkFromPos(chunkpos.offset((Direction) enumfacing1, k)).relightEdge(((Direction) enumfacing1).getOpposite());
                    }
                    this.markAllSectionsLightDirty();
                }
            } else {
                this.terrainPopulated = false;
            }
        }
    }

    public int getLightOpacityAt(final BlockPos pos) {
        return this.getBlock(pos).getLightValueFlag();
    }

    private int getOpacityAt(final int x, final int y, final int z) {
        return this.getBlockStateInternal(x, y, z).getLightValueFlag();
    }

    /**
     * Sky light starts at 15 and drops by each block's opacity. Transparent blocks cost nothing
     * while light is still 15 and cost 1 once it has dropped. For example, opacity 3 followed by
     * air gives 12, 11, 10. The loop stops at 0 or above y=0, and only existing sections are
     * written.
     */
    public void recalculateHeightMapAndLight() {
        final int k = this.getTopSectionHeight();
        this.minHeight = Integer.MAX_VALUE;
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                this.precipitationHeights[i + (j << 4)] = -999;
                for (int l = k + 16; l > 0; --l) {
                    if (this.getOpacityAt(i, l - 1, j) != 0) {
                        this.heightMap[j << 4 | i] = l;
                        if (l < this.minHeight) {
                            this.minHeight = l;
                            break;
                        }
                        break;
                    }
                }
                if (!this.world.provider.hasNoSky()) {
                    int i2 = 15;
                    int i3 = k + 16 - 1;
                    do {
                        int j2 = this.getOpacityAt(i, i3, j);
                        if (j2 == 0 && i2 != 15) {
                            j2 = 1;
                        }
                        i2 -= j2;
                        if (i2 > 0) {
                            final ChunkSection extendedblockstorage = this.sections[i3 >> 4];
                            if (extendedblockstorage != null) {
                                extendedblockstorage.setSkyLight(i, i3 & 0xF, j, i2);
                                this.world.notifyLightSet(new BlockPos((this.xPos << 4) + i, i3, (this.zPos << 4) + j));
                            }
                        }
                    } while (--i3 > 0 && i2 > 0);
                }
            }
        }
        this.dirty = true;
    }

    /**
     * The new height is the higher of the old height and startY, lowered while the block below is
     * transparent. If it equals the old height, nothing changes.
     */
    private void propagateSkyLight(final int x, final int startY, final int z) {
        // The height is masked to 0..255 before comparison.
        final int i = this.heightMap[z << 4 | x] & 0xFF;
        int j = i;
        if (startY > i) {
            j = startY;
        }
        while (j > 0 && this.getOpacityAt(x, j - 1, z) == 0) {
            --j;
        }
        if (j == i) {
            return;
        }
        this.world.markBlocksDirtyVertical(x + this.xPos * 16, z + this.zPos * 16, j, i);
        this.heightMap[z << 4 | x] = j;
        final int j2 = this.xPos * 16 + x;
        final int k2 = this.zPos * 16 + z;
        if (!this.world.provider.hasNoSky()) {
            // If the height dropped, the newly open blocks get 15. If it rose, the newly covered
            // blocks get 0.
            if (j < i) {
                for (int k3 = j; k3 < i; ++k3) {
                    final ChunkSection extendedblockstorage = this.sections[k3 >> 4];
                    if (extendedblockstorage != null) {
                        extendedblockstorage.setSkyLight(x, k3 & 0xF, z, 15);
                        this.world.notifyLightSet(new BlockPos((this.xPos << 4) + x, k3, (this.zPos << 4) + z));
                    }
                }
            } else {
                for (int k3 = i; k3 < j; ++k3) {
                    final ChunkSection extendedblockstorage = this.sections[k3 >> 4];
                    if (extendedblockstorage != null) {
                        extendedblockstorage.setSkyLight(x, k3 & 0xF, z, 0);
                        this.world.notifyLightSet(new BlockPos((this.xPos << 4) + x, k3, (this.zPos << 4) + z));
                    }
                }
            }
            // Below the new height every block costs at least 1, so light falls 15, 14, 13 through
            // air until it reaches 0.
            int lightBlock = 15;
            while (j > 0 && lightBlock > 0) {
                --j;
                int subtrahend = this.getOpacityAt(x, j, z);
                if (subtrahend == 0) {
                    subtrahend = 1;
                }
                lightBlock -= subtrahend;
                if (lightBlock < 0) {
                    lightBlock = 0;
                }
                final ChunkSection extendedblockstorage = this.sections[j >> 4];
                if (extendedblockstorage != null) {
                    extendedblockstorage.setSkyLight(x, j & 0xF, z, lightBlock);
                }
            }
        }
        final int newHeight = this.heightMap[z << 4 | x];
        int minY = i;
        int maxY = newHeight;
        if (newHeight < i) {
            minY = newHeight;
            maxY = i;
        }
        if (newHeight < this.minHeight) {
            this.minHeight = newHeight;
        }
        if (!this.world.provider.hasNoSky()) {
            // Neighbour columns and this column are rechecked over the changed range, minY
            // inclusive and maxY exclusive.
            for (final Object enumfacing : FacingUtils.HORIZONTALS) {
                this.propagateSkyLightRange(j2 + ((Direction) enumfacing).getOffsetX(), k2 + ((Direction) enumfacing).getOffsetZ(), minY, maxY);
            }
            this.propagateSkyLightRange(j2, k2, minY, maxY);
        }
        this.dirty = true;
    }

    private void markLightDirty(final int x, final int z) {
        this.lightDirtyFlags[x + z * 16] = true;
        this.lightUpdatePending = true;
    }

    private void relightEdge(final Direction side) {
        if (this.generated) {
            if (side == Direction.EAST) {
                for (int j = 0; j < 16; ++j) {
                    this.relightColumn(15, j);
                }
            } else if (side == Direction.WEST) {
                for (int i2 = 0; i2 < 16; ++i2) {
                    this.relightColumn(0, i2);
                }
            } else if (side == Direction.SOUTH) {
                for (int k = 0; k < 16; ++k) {
                    this.relightColumn(k, 15);
                }
            } else if (side == Direction.NORTH) {
                for (int l = 0; l < 16; ++l) {
                    this.relightColumn(l, 0);
                }
            }
        }
    }

    /**
     * This runs only while the area around the column centre is loaded. With reloadOnError true,
     * one dirty column is handled per call and lightUpdatePending stays set. Otherwise the flag
     * clears after a full pass.
     */
    private void processLightUpdates(final boolean reloadOnError) {
        this.world.profiler.startSection(ConstantStrings.strings[0x612B & 0x15AD]);
        if (this.world.isAreaLoaded(new BlockPos(this.xPos * 16 + 8, 0, this.zPos * 16 + 8), 16)) {
            for (int i = 0; i < 16; ++i) {
                for (int j = 0; j < 16; ++j) {
                    if (this.lightDirtyFlags[i + j * 16]) {
                        this.lightDirtyFlags[i + j * 16] = false;
                        final int k = this.getHeightValue(i, j);
                        final int l = this.xPos * 16 + i;
                        final int i2 = this.zPos * 16 + j;
                        // This takes the lowest height among the four neighbours, and this column
                        // is rechecked from that height.
                        int j2 = Integer.MAX_VALUE;
                        for (final Object facing : FacingUtils.HORIZONTALS) {
                            j2 = Math.min(j2, this.world.getLowestHeight(l + ((Direction) facing).getOffsetX(), i2 + ((Direction) facing).getOffsetZ()));
                        }
                        this.updateSkyLightAt(l, i2, j2);
                        for (final Object facing2 : FacingUtils.HORIZONTALS) {
                            this.updateSkyLightAt(l + ((Direction) facing2).getOffsetX(), i2 + ((Direction) facing2).getOffsetZ(), k);
                        }
                        if (reloadOnError) {
                            this.world.profiler.endSection();
                            return;
                        }
                    }
                }
            }
            this.lightUpdatePending = false;
        }
        this.world.profiler.endSection();
    }

    /**
     * The parameter y is the world z coordinate and z is a height. The range between that height
     * and the world height at the column is checked, with the upper end inclusive.
     */
    private void updateSkyLightAt(final int x, final int y, final int z) {
        final int i = this.world.getHeight(new BlockPos(x, 0, y)).getY();
        if (i > z) {
            this.propagateSkyLightRange(x, y, z, i + 1);
        } else if (i < z) {
            this.propagateSkyLightRange(x, y, i, z + 1);
        }
    }

    private void markAllSectionsLightDirty() {
        for (int i = 0; i < this.lightDirtyFlags.length; ++i) {
            this.lightDirtyFlags[i] = true;
        }
        this.processLightUpdates(false);
    }

    /**
     * The parameter y is the world z coordinate. endY is exclusive, so an empty or inverted range
     * does nothing.
     */
    private void propagateSkyLightRange(final int x, final int y, final int startY, int endY) {
        if (endY > startY && this.world.isAreaLoaded(new BlockPos(x, 0, y), 16)) {
            for (int i = startY; i < endY; ++i) {
                this.world.checkLightFor(BlockAccess.SKY, new BlockPos(x, i, y));
            }
            this.dirty = true;
        }
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    public Random getRandomWithSeed(final long seed) {
        // The seed mixes in the chunk coordinates, and ^ applies to the whole sum because + binds
        // tighter. The x terms and zPos * 389711 are computed in int and wrap before being
        // widened; only the z-squared term is long. Changing this arithmetic would change the
        // random sequence of every chunk.
        return new Random(this.world.getSeed() + this.xPos * this.xPos * 4987142 + this.xPos * 5947611 + this.zPos * this.zPos * 4392871L + this.zPos * 389711 ^ seed);
    }

    public BlockState getBlockStateAt(final BlockPos pos) {
        final int y = pos.getY();
        if (y >= 0 && y >> 4 < this.getSections().length) {
            final ChunkSection extendedblockstorage = this.getSections()[y >> 4];
            if (extendedblockstorage != null) {
                return extendedblockstorage.getBlockState(pos.getX() & 0xF, y & 0xF, pos.getZ() & 0xF);
            }
        }
        return CoreRegistry.AIR.getDefaultState();
    }

    public Block2 getBlock(BlockPos pos) {
        try {
            return this.getBlockStateInternal(pos.getX() & 0xF, pos.getY(), pos.getZ() & 0xF);
        } catch (ReportedException reportedCrashException) {
            reportedCrashException.getReason().addSection(ConstantStrings.strings[0x67BB & 0x16B]).addDetail(StringTable5.strings[0x16A7 & ~0x5F08], new ChunkBlockPosDetail(this, pos));
            throw reportedCrashException;
        }
    }

    /**
     * A cached -999 means unknown. The scan runs from the top section + 15 down to the first
     * movement-blocking or liquid block and caches one above it, or -1 if none is found above y=0.
     */
    public BlockPos getPrecipitationHeight(BlockPos pos) {
        final int i = pos.getX() & 0xF | (pos.getZ() & 0xF) << 4;
        BlockPos blockpos2 = new BlockPos(pos.getX(), this.precipitationHeights[i], pos.getZ());
        if (blockpos2.getY() == -999) {
            final int j = this.getTopSectionHeight() + 15;
            blockpos2 = new BlockPos(pos.getX(), j, pos.getZ());
            int k = -1;
            while (blockpos2.getY() > 0 && k == -1) {
                final Block2 block = this.getBlock(blockpos2);
                final Material material = block.getMaterial();
                if (!material.blocksMovement() && !material.isLiquid()) {
                    blockpos2 = blockpos2.down();
                } else {
                    k = blockpos2.getY() + 1;
                }
            }
            this.precipitationHeights[i] = k;
        }
        return new BlockPos(pos.getX(), this.precipitationHeights[i], pos.getZ());
    }

    public ChunkSection[] getSections() {
        return this.sections;
    }

    public ChunkPos getChunkCoordPair() {
        return new ChunkPos(this.xPos, this.zPos);
    }

    public Map<BlockPos, BlockEntityBase> getTileEntityMap() {
        return this.tileEntities;
    }

    /**
     * CREATE builds the tile entity now, QUEUE defers it to tick, and CHECK only looks. A removed
     * entry is purged and reported as null.
     */
    public BlockEntityBase getTileEntity(final BlockPos pos, final BlockInfo creationMode) {
        BlockEntityBase tileentity = this.tileEntities.get(pos);
        if (tileentity == null) {
            if (creationMode == BlockInfo.CREATE) {
                tileentity = this.createTileEntity(pos);
                this.world.setTileEntity(pos, tileentity);
            } else if (creationMode == BlockInfo.QUEUE) {
                this.pendingPositions.add(pos);
            }
        } else if (tileentity.isRemoved()) {
            this.tileEntities.remove(pos);
            return null;
        }
        return tileentity;
    }

    public void setInhabitedTime(final long newInhabitedTime) {
        this.inhabitedTime = newInhabitedTime;
    }

    public long getInhabitedTime() {
        return this.inhabitedTime;
    }

    public boolean isGenerated() {
        return this.generated;
    }

    public void setGenerated(final boolean value) {
        this.generated = value;
    }

    /**
     * This copies element by element, and a length mismatch is logged and ignored.
     */
    public void setSections(final ChunkSection[] sections) {
        if (this.sections.length != sections.length) {
            ChunkColumn.LOGGER.warn(ConstantStrings.strings[0x12F & 0x173F] + sections.length + ConstantStrings.strings[0x157A & 0x6B30] + this.sections.length);
        } else {
            for (int i = 0; i < this.sections.length; ++i) {
                this.sections[i] = sections[i];
            }
        }
    }

    /**
     * Returns the base y of the highest present section, or 0 if none exists. Height scans start
     * 16 above it.
     */
    public int getTopSectionHeight() {
        for (int i = this.sections.length - 1; i >= 0; --i) {
            if (this.sections[i] != null) {
                return this.sections[i].getYLocation();
            }
        }
        return 0;
    }
    /** Hands the entities and tile entities back to the world as the column unloads. */
    public void unloadEntities() {
        this.detachFromWorld();
    }

    public int getTopFilledSegment() {
        return this.getTopSectionHeight();
    }

    public ChunkPos getChunkPos() {
        return new ChunkPos(this.xPos, this.zPos);
    }

    /** Height-map value of the column of pos. */
    public int getHeight(final BlockPos pos) {
        return this.getHeightValue(pos.getX() & 0xF, pos.getZ() & 0xF);
    }

    /** What may spawn in this column: the list of the biome at its centre. */
    public List<BiomeSpawnEntry> getSpawnList(final EnumCreatureType type) {
        return this.getBiome(new BlockPos(this.xPos * 16 + 8, 0, this.zPos * 16 + 8), this.world.getBiomeProvider()).getCreatureSpawns(type);
    }

    public List<BiomeSpawnEntry> getPossibleCreatures(final EnumCreatureType type) {
        return this.getSpawnList(type);
    }
}
