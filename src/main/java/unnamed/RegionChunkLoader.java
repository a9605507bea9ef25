/*
 * Reads and writes chunk columns as compressed NBT in region files under one directory.
 * saveChunkData serializes a column into a tag, queues it in pendingChunks and submits this loader
 * to BackgroundTaskRunner. Each isReady call writes one queued tag, and tick drains the whole
 * queue. loadChunk checks pendingChunks before the disk, so a queued column is read back before it
 * is written. savingChunks marks the position being written, and both collections are concurrent
 * because queueing and writing can happen on different threads.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegionChunkLoader implements ChunkLoader, Pausable
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Holds the latest unwritten tag for each position; a second save of the same position before
     * the write replaces the first.
     */
    private final Map<ChunkPos, CompoundTag> pendingChunks = new ConcurrentHashMap<ChunkPos, CompoundTag>();
    /**
     * Positions whose tag has been taken out of pendingChunks and is being written at this moment.
     */
    private final Set<ChunkPos> savingChunks = Collections.<ChunkPos>newSetFromMap(new ConcurrentHashMap<ChunkPos, Boolean>());

    /**
     * Set only while tick runs, so isReady logs when the queue empties during a drain.
     */
    private boolean verbose = false;
    private final File regionDir;

    public RegionChunkLoader(File regionDir)
    {
        this.regionDir = regionDir;
    }

    protected void queueChunk(ChunkPos pos, CompoundTag template)
    {
        // While a position is being written, a new tag for it is not stored, but the loader is
        // still submitted to the runner.
        if (!this.savingChunks.contains(pos))
        {
            this.pendingChunks.put(pos, template);
        }

        BackgroundTaskRunner.getInstance().submit(this);
    }

    @Override
    public ChunkColumn loadChunk(World worldIn, int x, int z) throws IOException
    {
        ChunkPos chunkpos = new ChunkPos(x, z);
        CompoundTag template = this.pendingChunks.get(chunkpos);

        // A queued tag takes precedence over the file, since the file may still hold the older
        // version.
        if (template == null)
        {
            DataInputStream datainputstream = RegionFileCache.getChunkDataInputStream(this.regionDir, x, z);

            if (datainputstream == null)
            {
                // No stored data exists for this column, so the result is null rather than an
                // empty column.
                return null;
            }

            try
            {
                template = CompressedNbtIo.read(datainputstream);
            }
            finally
            {
                datainputstream.close();
            }
        }

        return this.readChunk(worldIn, x, z, template);
    }

    protected ChunkColumn readChunk(World worldIn, int x, int z, CompoundTag icon)
    {
        // Returns null, logging an error, when the root lacks the wrapping compound or that
        // compound lacks the list checked with type 9. Callers get null for damaged data just as
        // for absent data.
        if (!icon.hasTagOfType(StringTable2.strings[0xf6f & 0x2ff], 10))
        {
            logger.error(KeyConstants.strings[~0x7e85 & 0x1ba] + x + KeyTableQ.strings[0x21f5 & 0x45b4] + z + KeyConstants.strings[0x41bf & ~0x6084]);
            return null;
        }
        else
        {
            CompoundTag compound1 = icon.getCompound(StringTable2.strings[0x526f & 0x236f]);

            if (!compound1.hasTagOfType(KeyConstants.strings[0x13c & 0x793d], 9))
            {
                logger.error(KeyConstants.strings[0x537a & ~0x7ec5] + x + KeyTableQ.strings[0x4db6 & ~0x6e0a] + z + KeyConstants.strings[0x417d & 0x113d]);
                return null;
            }
            else
            {
                ChunkColumn chunk = this.readChunkData(worldIn, compound1);

                // A chunk stored at the wrong position is re-read with the expected coordinates
                if (!chunk.isChunkAt(x, z))
                {
                    logger.error(KeyConstants.strings[0x53b & ~0x7e05] + x + KeyTableQ.strings[0x17b4 & 0x21b4] + z + KeyConstants.strings[0x93e & 0x13f] + x + KeyTableQ.strings[0x13e & 0x179f] + z + KeyTableR.strings[0x27fb & 0x5bfb] + chunk.xPos + KeyTableQ.strings[0x113e & 0x415f] + chunk.zPos + StringTable2.strings[0x209e & ~0x7fe8]);
                    // Overwriting both position ints in the tag makes the second readChunkData
                    // build the column at x, z; the tag object is changed in place.
                    compound1.putInt(KeyConstants.strings[0x33f & 0x153f], x);
                    compound1.putInt(KeyConstants.strings[0x2140 & 0xd52], z);
                    chunk = this.readChunkData(worldIn, compound1);
                }

                return chunk;
            }
        }
    }

    @Override
    public void saveChunk(World worldIn, ChunkColumn chunkIn)
    {
    }

    @Override
    public void tick()
    {
        try
        {
            this.verbose = true;

            // Each isReady call writes one entry and returns true. The loop ends when the queue is
            // empty, which is also when the verbose log fires.
            while (this.isReady())
            {
            }
        }
        finally
        {
            this.verbose = false;
        }
    }

    @Override
    public void flush()
    {
    }

    @Override
    public boolean isReady()
    {
        if (this.pendingChunks.isEmpty())
        {
            if (this.verbose)
            {
                logger.info(KeyConstants.strings[0x1d2 & 0x316e], new Object[] {this.regionDir.getName()});
            }

            return false;
        }
        else
        {
            // Any queued position is taken, since the map has no order.
            ChunkPos chunkpos = this.pendingChunks.keySet().iterator().next();

            try
            {
                this.savingChunks.add(chunkpos);
                CompoundTag compound = this.pendingChunks.remove(chunkpos);

                // remove returns null if another thread took the entry first; the step still
                // returns true.
                if (compound != null)
                {
                    try
                    {
                        // A failed write is logged and its tag is dropped, since the tag is
                        // already out of pendingChunks.
                        this.writeChunk(chunkpos, compound);
                    }
                    catch (Exception exception1)
                    {
                        logger.error(KeyConstants.strings[0xd53 & 0x141], (Throwable)exception1);
                    }
                }

                return true;
            }
            finally
            {
                // Cleared in finally, so a failed write does not block later queueing of this
                // position.
                this.savingChunks.remove(chunkpos);
            }
        }
    }

    private void writeChunk(ChunkPos chunkCoordIntPairIn, CompoundTag compoundIn) throws IOException
    {
        // The stream comes from RegionFileCache for this position and is closed in finally, even
        // when writing fails.
        DataOutputStream dataoutputstream = RegionFileCache.getChunkDataOutputStream(this.regionDir, chunkCoordIntPairIn.chunkX, chunkCoordIntPairIn.chunkZ);
        try
        {
            CompressedNbtIo.write(compoundIn, (DataOutput)dataoutputstream);
        }
        finally
        {
            dataoutputstream.close();
        }
    }

    @Override
    public void saveChunkData(World worldIn, ChunkColumn chunkIn) throws RuleParseException
    {
        // A failure of checkSessionLock sits outside the try and so propagates. Errors while
        // building the tag are logged, and that column is then not queued.
        worldIn.checkSessionLock();

        try
        {
            CompoundTag compound = new CompoundTag();
            CompoundTag compound1 = new CompoundTag();
            compound.put(StringTable2.strings[0xf6f & 0x27f], compound1);
            this.writeChunkData(chunkIn, worldIn, compound1);
            this.queueChunk(chunkIn.getChunkPos(), compound);
        }
        catch (Exception exception)
        {
            logger.error(KeyConstants.strings[~0x3eb0 & 0x2161], (Throwable)exception);
        }
    }

    private void writeChunkData(ChunkColumn icon, World intelligent, CompoundTag compounds)
    {
        compounds.putByte(KeyConstants.strings[~0x5e3c & 0x4567], (byte)1);
        compounds.putInt(KeyConstants.strings[0x17f & ~0x7ec0], icon.xPos);
        compounds.putInt(KeyConstants.strings[0x1370 & 0x2dcc], icon.zPos);
        // The world time stored here is also the base for the relative tick times written at the
        // end.
        compounds.putLong(KeyConstants.strings[0x144 & ~0x74a9], intelligent.getWorldTime());
        compounds.putIntArray(KeyConstants.strings[0x3d55 & 0x43e7], icon.getHeightMapArray());
        compounds.putBoolean(KeyConstants.strings[0x947 & 0x15fe], icon.isGenerated());
        compounds.putBoolean(KeyConstants.strings[0x15c7 & 0x297f], icon.isTerrainPopulated());
        compounds.putLong(KeyConstants.strings[0x7148 & 0x3ca], icon.getInhabitedTime());
        ChunkSection[] achunkstorage = icon.getSections();
        TagList nbttaglist = new TagList();
        // flag is true when the provider has sky light. Real sky-light data is stored only when
        // flag is set. Otherwise a zero array the size of the block-light data takes its place.
        boolean flag = !intelligent.provider.hasNoSky();

        for (ChunkSection chunkstorage : achunkstorage)
        {
            if (chunkstorage != null)
            {
                CompoundTag compound = new CompoundTag();
                // The section's base Y shifted down by 4 gives its index in the 16-slot array;
                // readChunkData shifts it back with << 4.
                compound.putByte(KeyTableQ.strings[0x454 & ~0x7c8a], (byte)(chunkstorage.getY() >> 4 & 255));
                byte[] abyte = new byte[chunkstorage.getBlockStates().length];
                NibbleArray nibblearray = new NibbleArray();
                NibbleArray nibblearray1 = null;

                // Each state is split into the low nibble, eight middle bits and an optional high nibble
                for (int i = 0; i < chunkstorage.getBlockStates().length; ++i)
                {
                    char c0 = chunkstorage.getBlockStates()[i];
                    // j, k and l are x, y and z taken from i, so NibbleArray.indexOf rebuilds i
                    // and each nibble lands at index i. A state 0x1234 stores 1 in the extra
                    // array, 0x23 in the byte array and 4 in the main nibble array.
                    int j = i & 15;
                    int k = i >> 8 & 15;
                    int l = i >> 4 & 15;

                    if (c0 >> 12 != 0)
                    {
                        // The extra nibble array is created only when some state has nonzero top
                        // bits, and only then is it written.
                        if (nibblearray1 == null)
                        {
                            nibblearray1 = new NibbleArray();
                        }

                        nibblearray1.setAt(j, k, l, c0 >> 12);
                    }

                    abyte[i] = (byte)(c0 >> 4 & 255);
                    nibblearray.setAt(j, k, l, c0 & 15);
                }

                compound.putByteArray(KeyConstants.strings[0x354d & ~0x7eb4], abyte);
                compound.putByteArray(KeyTableR.strings[0x2bd5 & 0x4f5], nibblearray.getData());

                if (nibblearray1 != null)
                {
                    compound.putByteArray(KeyTableQ.strings[0x8ad & 0x42a9], nibblearray1.getData());
                }

                compound.putByteArray(KeyConstants.strings[~0x66b4 & 0x36a], chunkstorage.getBlockLightData().getData());

                if (flag)
                {
                    compound.putByteArray(KeyConstants.strings[0x175b & 0x296b], chunkstorage.getSkyLightData().getData());
                }
                else
                {
                    compound.putByteArray(KeyConstants.strings[~0x76a4 & 0x54f], new byte[chunkstorage.getBlockLightData().getData().length]);
                }

                nbttaglist.add(compound);
            }
        }

        compounds.put(KeyConstants.strings[0x453d & 0x113c], nbttaglist);
        compounds.putByteArray(KeyConstants.strings[~0x7ca1 & 0x114c], icon.getBiomeArray());
        // setLoaded ends false unless at least one entity's save returns true; entities whose save
        // returns false are left out of the list.
        icon.setLoaded(false);
        TagList nbttaglist1 = new TagList();

        for (int k1 = 0; k1 < icon.getEntityLists().length; ++k1)
        {
            for (Entity entity : icon.getEntityLists()[k1])
            {
                CompoundTag compound2 = new CompoundTag();

                if (entity.save(compound2))
                {
                    icon.setLoaded(true);
                    nbttaglist1.add(compound2);
                }
            }
        }

        compounds.put(KeyConstants.strings[~0x5ca2 & 0x454f], nbttaglist1);
        TagList nbttaglist2 = new TagList();

        // Every block entity is saved, with no filter like the one applied to entities.
        for (BlockEntityBase tileentity : icon.getTileEntityMap().values())
        {
            CompoundTag compound1 = new CompoundTag();
            tileentity.save(compound1);
            nbttaglist2.add(compound1);
        }

        compounds.put(KeyConstants.strings[0x74e & 0x116e], nbttaglist2);
        List<ScheduledTick> list = intelligent.getScheduledTicks(icon, false);

        // A null list writes no tick tag at all; readChunkData checks that the list exists before
        // reading it.
        if (list != null)
        {
            long j1 = intelligent.getWorldTime();
            TagList nbttaglist3 = new TagList();

            for (ScheduledTick nextticklistentry : list)
            {
                CompoundTag compound3 = new CompoundTag();
                ResourceLocation resourcelocation = Block2.REGISTRY.getNameForObject(nextticklistentry.getBlock());
                // Blocks without a registry name get a fallback string, so the entry is still
                // written.
                compound3.putString(KeyConstants.strings[0x15f & 0x476f], resourcelocation == null ? KeyTableQ.strings[0x400 & 0x281d] : resourcelocation.toString());
                compound3.putInt(KeyTableQ.strings[0x49d3 & 0x653], nextticklistentry.pos.getX());
                compound3.putInt(KeyTableQ.strings[~0x76a2 & 0x1655], nextticklistentry.pos.getY());
                compound3.putInt(KeyTableQ.strings[0x77 & 0x10d7], nextticklistentry.pos.getZ());
                // Stored relative to world time and cast to int: a tick due at 1050 with world
                // time 1000 stores 50.
                compound3.putInt(KeyConstants.strings[0x45d0 & ~0x7e8c], (int)(nextticklistentry.time - j1));
                compound3.putInt(StringTable2.strings[0xefd & 0x22e5], nextticklistentry.priority);
                nbttaglist3.add(compound3);
            }

            compounds.put(KeyConstants.strings[0x1159 & 0x4bd1], nbttaglist3);
        }
    }

    private ChunkColumn readChunkData(World worldIn, CompoundTag compoundIn)
    {
        // x and z come from the tag itself; readChunk compares them with the requested position
        // afterwards.
        int i = compoundIn.getInt(KeyConstants.strings[~0x7ac0 & 0x333f]);
        int j = compoundIn.getInt(KeyConstants.strings[0x5371 & 0x1c4]);
        ChunkColumn chunk = new ChunkColumn(worldIn, i, j);
        chunk.setHeightMap(compoundIn.getIntArray(KeyConstants.strings[0x155 & 0x71e5]));
        chunk.setGenerated(compoundIn.getBoolean(KeyConstants.strings[0x45ce & 0x1356]));
        chunk.setTerrainPopulated(compoundIn.getBoolean(KeyConstants.strings[0xd47 & ~0x6e38]));
        chunk.setInhabitedTime(compoundIn.getLong(KeyConstants.strings[0x514d & ~0x5685]));
        TagList nbttaglist = compoundIn.getList(KeyConstants.strings[0x217c & 0x433f], 10);
        ChunkSection[] achunkstorage = new ChunkSection[16];
        boolean flag = !worldIn.provider.hasNoSky();

        for (int k = 0; k < nbttaglist.size(); ++k)
        {
            CompoundTag compound = nbttaglist.getCompound(k);
            byte b0 = compound.getByte(KeyTableQ.strings[0x2254 & ~0x6b89]);
            // b0 must be 0 to 15, since it indexes the 16-slot array below; sections absent from
            // the list stay null.
            ChunkSection chunkstorage = new ChunkSection(b0 << 4, flag);
            byte[] abyte = compound.getByteArray(KeyConstants.strings[0x1149 & ~0x3682]);
            // Each NibbleArray constructor throws IllegalArgumentException unless its array is
            // 2048 bytes, so one wrong-sized array fails the whole read.
            NibbleArray nibblearray = new NibbleArray(compound.getByteArray(KeyTableR.strings[0x40d5 & ~0x5f02]));
            NibbleArray nibblearray1 = compound.hasTagOfType(KeyTableQ.strings[~0x1f52 & 0x17ab], 7) ? new NibbleArray(compound.getByteArray(KeyTableQ.strings[~0x7f12 & 0x40ab])) : null;
            char[] achar = new char[abyte.length];

            for (int l = 0; l < achar.length; ++l)
            {
                int i1 = l & 15;
                int j1 = l >> 8 & 15;
                int k1 = l >> 4 & 15;
                int l1 = nibblearray1 != null ? nibblearray1.getAt(i1, j1, k1) : 0;
                // Reverses the split in writeChunkData: high nibble 1, byte 0x23 and low nibble 4
                // give 0x1234. Without the extra array the top bits are 0.
                achar[l] = (char)(l1 << 12 | (abyte[l] & 255) << 4 | nibblearray.getAt(i1, j1, k1));
            }

            chunkstorage.setBlockStates(achar);
            chunkstorage.setBlockLightData(new NibbleArray(compound.getByteArray(KeyConstants.strings[0x454a & ~0x4ea1])));

            // Without sky light, the stored zero array is not read.
            if (flag)
            {
                chunkstorage.setSkyLightData(new NibbleArray(compound.getByteArray(KeyConstants.strings[0x114b & 0xb4b])));
            }

            // updateCounts runs after the states and light are set, so it sees the loaded data.
            chunkstorage.updateCounts();
            achunkstorage[b0] = chunkstorage;
        }

        chunk.setSections(achunkstorage);

        if (compoundIn.hasTagOfType(KeyConstants.strings[0x196c & ~0x7a31], 7))
        {
            // Biome bytes are set only when the byte-array tag is present.
            chunk.setBiomeArray(compoundIn.getByteArray(KeyConstants.strings[0x15c & 0x274d]));
        }

        TagList nbttaglist1 = compoundIn.getList(KeyConstants.strings[0xdcf & ~0x5eb2], 10);

        if (nbttaglist1 != null)
        {
            for (int l1 = 0; l1 < nbttaglist1.size(); ++l1)
            {
                CompoundTag compound1 = nbttaglist1.getCompound(l1);
                Entity entity = EntityRegistry.createEntityFromNbt(compound1, worldIn);
                // setLoaded becomes true for every entity entry, even one whose creation returns
                // null.
                chunk.setLoaded(true);

                if (entity != null)
                {
                    chunk.addEntity(entity);
                    Entity entity1 = entity;

                    // Follow the chain of nested riding entities
                    for (CompoundTag compound2 = compound1; compound2.hasTagOfType(KeyTableR.strings[0x60f6 & ~0x6719], 10); compound2 = compound2.getCompound(KeyTableR.strings[0x10fe & 0x62e7]))
                    {
                        // Each nested compound yields an entity that is added to the column, and
                        // the previous entity then starts riding it, so each entry rides the one
                        // nested inside it.
                        Entity entity2 = EntityRegistry.createEntityFromNbt(compound2.getCompound(KeyTableR.strings[0x19ee & 0x40f7]), worldIn);

                        if (entity2 != null)
                        {
                            chunk.addEntity(entity2);
                            entity1.startRiding(entity2);
                        }

                        entity1 = entity2;
                    }
                }
            }
        }

        TagList nbttaglist2 = compoundIn.getList(KeyConstants.strings[0x56e & 0x14f], 10);

        if (nbttaglist2 != null)
        {
            for (int i2 = 0; i2 < nbttaglist2.size(); ++i2)
            {
                CompoundTag compound3 = nbttaglist2.getCompound(i2);
                BlockEntityBase tileentity = BlockEntityBase.createFromNbt(compound3);

                if (tileentity != null)
                {
                    // Block entities that createFromNbt cannot build are skipped without a log.
                    chunk.addTileEntityObject(tileentity);
                }
            }
        }

        if (compoundIn.hasTagOfType(KeyConstants.strings[0xd51 & 0x1d1], 9))
        {
            TagList nbttaglist3 = compoundIn.getList(KeyConstants.strings[0x159 & ~0x36ae], 10);

            if (nbttaglist3 != null)
            {
                for (int j2 = 0; j2 < nbttaglist3.size(); ++j2)
                {
                    CompoundTag compound4 = nbttaglist3.getCompound(j2);
                    Block2 block;

                    // A string tag names the block; otherwise a numeric id is used.
                    if (compound4.hasTagOfType(KeyConstants.strings[~0x6e10 & 0xb4f], 8))
                    {
                        block = Block2.getByName(compound4.getString(KeyConstants.strings[0x554f & ~0x5ca0]));
                    }
                    else
                    {
                        block = Block2.getBlockById(compound4.getInt(KeyConstants.strings[0x456f & 0x19cf]));
                    }

                    // Passes the position, the block and two more ints from the entry to
                    // worldIn.setBlock.
                    worldIn.setBlock(new BlockPos(compound4.getInt(KeyTableQ.strings[0x657 & 0x495b]), compound4.getInt(KeyTableQ.strings[~0x5fa0 & 0x4e55]), compound4.getInt(KeyTableQ.strings[0x73d7 & 0x857])), block, compound4.getInt(KeyConstants.strings[0x1358 & 0x49d0]), compound4.getInt(StringTable2.strings[0x42e5 & ~0x5c12]));
                }
            }
        }

        return chunk;
    }
}
