/*
 * Sets the leaf blocks' light value from the graphics option, then scans loaded chunks around the
 * player for blocks of Material.FIRE_LIKE and marks the block column above each one dirty in the
 * world. Each step is skipped on its own when its input is null, and a count of marked columns is
 * logged only when it is above zero.
 */
package unnamed;

public class ChunkFixer {

    public static void fixChunks(GameOptions2 options, World world) {
        if (options != null) {
            // Leaves get 3 by default and 1 with fancy graphics, and both leaf blocks receive the
            // same value.
            int brightness = 3;

            if (options.fancyGraphics) {
                brightness = 1;
            }

            BlockDecayableBase.storeAndSetLight(CoreRegistry.leaves, brightness);
            BlockDecayableBase.storeAndSetLight(CoreRegistry.leaves2, brightness);
        }

        if (world != null) {
            ChunkWorld chunkWorld = world.getChunkWorld();

            if (chunkWorld != null) {
                Entity player = DisplayManager.getInstance().getPlayer();

                if (player != null) {
                    // The cast applies before the division, which truncates toward zero, so posX
                    // -20.5 gives -20 / 16 = -1.
                    int chunkX = (int) player.posX / 16;
                    int chunkZ = (int) player.posZ / 16;

                    // With 512 and exclusive upper bounds, the scan covers 1024 by 1024 chunk
                    // coordinates, chunkX-512 through chunkX+511. Unloaded or empty chunks are
                    // skipped before any block access.
                    int loadRadius = 512;
                    int minX = chunkX - loadRadius;
                    int maxX = chunkX + loadRadius;
                    int minZ = chunkZ - loadRadius;
                    int maxZ = chunkZ + loadRadius;

                    int fixedCount = 0;

                    for (int x = minX; x < maxX; ++x) {
                        for (int z = minZ; z < maxZ; ++z) {
                            if (!chunkWorld.isChunkLoaded(x, z)) {
                                continue;
                            }

                            ChunkColumn column = chunkWorld.getChunkAt(x, z);

                            if (column == null || column instanceof EmptyChunk) {
                                continue;
                            }

                            // Shifting by 4 turns chunk coordinates into block coordinates; for
                            // example, chunk 3 spans blocks 48 to 63.
                            int blockX = x << 4;
                            int blockZ = z << 4;
                            int blockMaxX = blockX + 16;
                            int blockMaxZ = blockZ + 16;

                            // Two mutable positions are reused for every block in the chunk
                            // instead of allocating one per lookup.
                            PosNode startPos = new PosNode(0, 0, 0);
                            PosNode currentPos = new PosNode(0, 0, 0);

                            for (int i = blockX; i < blockMaxX; ++i) {
                                for (int j = blockZ; j < blockMaxZ; ++j) {
                                    startPos.setPos(i, 0, j);
                                    BlockPos surface = world.getHeightPos(startPos);
                                    // Marks the column from the first matching block up to the surface
                                    for (int k = 0; k < surface.getY(); ++k) {
                                        currentPos.setPos(i, k, j);
                                        Block2 block = world.getBlockState(currentPos).getBlock();
                                        if (block.getMaterial() == Material.FIRE_LIKE) {
                                            world.markColumnDirty(i, j, currentPos.getY(), surface.getY());
                                            ++fixedCount;
                                            // Only the lowest matching block in each block column
                                            // is marked and counted, so fixedCount counts columns,
                                            // not blocks.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (fixedCount > 0) {
                        // The thread label switches to a second table entry when running on the
                        // main thread.
                        String threadName = StringTableE.strings[0x21bc & 0x3be];
                        if (DisplayManager.isOnMainThread()) {
                            threadName = StringTableE.strings[0x51bf & 0x5bd];
                        }

                        DisplayManager.logInfo(StringTableE.strings[~0x1840 & 0x1fe] + threadName + StringTableE.strings[~0x7a40 & 0x49bf] + fixedCount + StringTableE.strings[0x29c7 & 0x41c0]);
                    }
                }
            }
        }
    }
}
