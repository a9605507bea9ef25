/*
 * Holds one torch turn-off: its position and the world time, which the burnout count and pruning
 * read.
 */
package unnamed;

class TorchToggleRecord {

    BlockPos pos;
    long time;

    public TorchToggleRecord(BlockPos pos, long time) {
        this.pos = pos;
        this.time = time;
    }
}
