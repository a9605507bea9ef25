/*
 * Submitted by BeaconBlock.scheduleScan. It walks straight down from the block below pos while the
 * column stays exposed to the sky. For each beacon found, it queues a ClearTask on the server
 * level.
 */
package unnamed;

final class ScanTask implements Runnable {
    @Override
    public void run() {
        ChunkColumn chunk = world.getChunk(pos);

        for (int y = pos.getY() - 1; y >= 0; y--) {
            BlockPos pos1 = new BlockPos(pos.getX(), y, pos.getZ());

            // Stops at the first block not exposed to the sky, so beacons under a covered block
            // are never reached.
            if (!chunk.isExposedToSky(pos1)) {
                break;
            }

            // The cast requires world to be a ServerLevel.
            if (world.getBlockState(pos1).getBlock() == Blocks.BEACON) {
                ((ServerLevel) world).scheduleTask(new ClearTask(this, pos1));
            }
        }
    }

    ScanTask(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    final World world;
    final BlockPos pos;
}
