package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

/**
 * A structure spread over many chunks. While chunks are generated the carver pass records a start
 * in every chunk that isStartChunk accepts; when a chunk is decorated, each start whose box
 * reaches it builds the part inside that chunk.
 */
public abstract class StructureGenerator extends MapGenBase {
    protected final Map<Long, StartBase> structureMap = Maps.newHashMap();
    /** The starts as saved in the world's data under this structure's name, one tag per chunk key. */
    private PieceData pieceData;

    public abstract String getName();

    protected abstract boolean isStartChunk(int chunkX, int chunkZ);

    protected abstract StartBase createStart(int chunkX, int chunkZ);

    @Override
    protected void generateChunkPart(World world, int chunkX, int chunkZ, int at, int atZ, ChunkBlockStorage blockStorage) {
        this.loadStarts(world);
        long key = (long) chunkX & 4294967295L | ((long) chunkZ & 4294967295L) << 32;
        if (!this.structureMap.containsKey(key)) {
            this.random.nextInt();
            if (this.isStartChunk(chunkX, chunkZ)) {
                StartBase start = this.createStart(chunkX, chunkZ);
                this.structureMap.put(key, start);
                this.saveStart(key, start);
            }
        }
    }

    /** Reads the starts saved before once, or makes the data they are saved to. */
    private void loadStarts(World world) {
        if (this.pieceData == null) {
            this.pieceData = (PieceData) world.storage.load(PieceData.class, this.getName());
            if (this.pieceData == null) {
                this.pieceData = new PieceData(this.getName());
                world.setData(this.getName(), this.pieceData);
            } else {
                CompoundTag starts = this.pieceData.getDataTag();
                for (String chunk : starts.getAllKeys()) {
                    CompoundTag tag = starts.getCompound(chunk);
                    StartBase start = tag.hasKey(StringTable5.strings[0x328c & 0x2cc]) ? PieceRegistry.loadStart(tag, world) : null;
                    if (start != null) {
                        this.structureMap.put((long) tag.getInteger(StringTable5.strings[0x328c & 0x2cc]) & 4294967295L | ((long) tag.getInteger(StringTable5.strings[~0x6d52 & 0x39d]) & 4294967295L) << 32, start);
                    }
                }
            }
        }
    }

    /** Stores the start, as it stands now, under its chunk's key. */
    private void saveStart(long key, StartBase start) {
        this.pieceData.storeSection(start.createTag((int) key, (int) (key >> 32)), (int) key, (int) (key >> 32));
        this.pieceData.activate();
    }

    /** Builds every recorded structure inside the 16 x 16 area offset by 8 into the chunk. */
    public boolean generateStructure(World world, Random random, ChunkPos chunkPos) {
        this.loadStarts(world);
        int x = (chunkPos.chunkX << 4) + 8;
        int z = (chunkPos.chunkZ << 4) + 8;
        boolean placed = false;
        // A copy: placing a piece can generate a neighbouring chunk, which records a new start in structureMap.
        for (Map.Entry<Long, StartBase> entry : Maps.newHashMap(this.structureMap).entrySet()) {
            StartBase start = entry.getValue();
            if (start.isValid() && start.getBoundingBox().intersectsXZ(x, z, x + 15, z + 15)) {
                start.generateStructure(world, random, new BlockBox(x, z, x + 15, z + 15));
                placed = true;
                this.saveStart(entry.getKey(), start);
            }
        }
        return placed;
    }

    /** True inside one of the pieces of a recorded structure. */
    public boolean isInside(BlockPos pos) {
        for (StartBase start : this.structureMap.values()) {
            if (start.isValid() && start.getBoundingBox().contains(pos)) {
                for (StructurePiece piece : start.getPieces()) {
                    if (piece.getBoundingBox().contains(pos)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** True inside the outer box of a recorded structure. */
    public boolean isNear(BlockPos pos) {
        for (StartBase start : this.structureMap.values()) {
            if (start.isValid() && start.getBoundingBox().contains(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nearest start found by searching chunks in growing rings, out to 100 chunks, around
     * pos; null when there is none.
     */
    public BlockPos findNearest(World world, BlockPos pos) {
        this.world = world;
        int chunkX = pos.getX() >> 4;
        int chunkZ = pos.getZ() >> 4;
        for (int radius = 0; radius <= 100; ++radius) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if ((Math.abs(dx) == radius || Math.abs(dz) == radius) && this.isStartChunk(chunkX + dx, chunkZ + dz)) {
                        return new BlockPos((chunkX + dx << 4) + 8, 64, (chunkZ + dz << 4) + 8);
                    }
                }
            }
        }
        return null;
    }
}
