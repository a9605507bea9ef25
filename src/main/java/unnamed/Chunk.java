package unnamed;

/**
 * A 16x16x16 render chunk at a block position, and whether it must be compiled again (and whether
 * a player's change asked for it).
 */
public class Chunk {
    private BlockPos position;
    private boolean needsUpdate = true;
    private boolean playerUpdate;

    public Chunk(World world, BlockPos position) {
        this.setPosition(position);
    }

    /** Moves the chunk to a new origin; it has to be compiled again there. */
    public void setPosition(BlockPos pos) {
        this.position = pos;
        this.setNeedsUpdate(true);
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.setNeedsUpdate(needsUpdate, false);
    }

    /** A player's own change is compiled at once rather than queued. */
    public void setNeedsUpdate(boolean needsUpdate, boolean byPlayer) {
        if (needsUpdate && this.needsUpdate) {
            byPlayer |= this.playerUpdate;
        }
        this.needsUpdate = needsUpdate;
        this.playerUpdate = needsUpdate && byPlayer;
    }
}
