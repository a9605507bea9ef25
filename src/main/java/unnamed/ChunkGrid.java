package unnamed;

/**
 * The render chunks around the viewer: a square of (2 * distance + 1) columns of 16 chunks each.
 * The array is fixed; as the viewer moves, each chunk is given the position that wraps into its
 * slot, so only chunks that change place need building again.
 */
public class ChunkGrid {
    private final int countX;
    private final int countY = 16;
    private final int countZ;
    public RenderContext[] chunks;

    /** Each render chunk comes from the factory the renderer chose (display lists or vertex buffers). */
    public ChunkGrid(World world, int renderDistance, RenderHelper2 renderer, ChunkFactoryList factory) {
        this.countX = renderDistance * 2 + 1;
        this.countZ = renderDistance * 2 + 1;
        this.chunks = new RenderContext[this.countX * this.countY * this.countZ];
        for (int x = 0; x < this.countX; ++x) {
            for (int y = 0; y < this.countY; ++y) {
                for (int z = 0; z < this.countZ; ++z) {
                    int index = (z * this.countY + y) * this.countX + x;
                    this.chunks[index] = factory.create(world, renderer, new BlockPos(x * 16, y * 16, z * 16), index);
                }
            }
        }
    }

    /** Drops what every chunk has built and frees its GL buffers. */
    public void deleteGlResources() {
        for (RenderContext chunk : this.chunks) {
            chunk.deleteGlResources();
        }
    }

    private static int wrap(int base, int width, int index) {
        int start = index * 16;
        int offset = start - base + width / 2;
        if (offset < 0) {
            offset -= width - 1;
        }
        return start - offset / width * width;
    }

    public void updateChunkPositions(double viewX, double viewZ) {
        int baseX = MathHelper.floor(viewX) - 8;
        int baseZ = MathHelper.floor(viewZ) - 8;
        int width = this.countX * 16;
        for (int i = 0; i < this.countX; ++i) {
            int x = wrap(baseX, width, i);
            for (int k = 0; k < this.countZ; ++k) {
                int z = wrap(baseZ, width, k);
                for (int j = 0; j < this.countY; ++j) {
                    RenderContext chunk = this.chunks[(k * this.countY + j) * this.countX + i];
                    BlockPos pos = new BlockPos(x, j * 16, z);
                    if (!pos.equals(chunk.getPosition())) {
                        chunk.setPosition(pos);
                    }
                }
            }
        }
    }

    /** Marks every chunk touching the block range, one block wider each way, as needing a rebuild. */
    public void markBlocksForUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int x = Math.floorDiv(minX - 1, 16); x <= Math.floorDiv(maxX + 1, 16); ++x) {
            for (int y = Math.max(0, Math.floorDiv(minY - 1, 16)); y <= Math.min(this.countY - 1, Math.floorDiv(maxY + 1, 16)); ++y) {
                for (int z = Math.floorDiv(minZ - 1, 16); z <= Math.floorDiv(maxZ + 1, 16); ++z) {
                    RenderContext chunk = this.chunks[(Math.floorMod(z, this.countZ) * this.countY + y) * this.countX + Math.floorMod(x, this.countX)];
                    chunk.setNeedsUpdate(true);
                }
            }
        }
    }

    /** The render chunk in whose slot pos falls; null above or below the world. */
    public RenderContext getRenderChunk(BlockPos pos) {
        int y = pos.getY() >> 4;
        if (y < 0 || y >= this.countY) {
            return null;
        }
        int x = Math.floorMod(pos.getX() >> 4, this.countX);
        int z = Math.floorMod(pos.getZ() >> 4, this.countZ);
        return this.chunks[(z * this.countY + y) * this.countX + x];
    }

    public RenderContext getChunk(BlockPos pos) {
        return this.getRenderChunk(pos);
    }

    /** Drops every chunk's compiled geometry by marking all of them for a rebuild. */
    public void clear() {
        for (RenderContext chunk : this.chunks) {
            chunk.setNeedsUpdate(true);
        }
    }
}
