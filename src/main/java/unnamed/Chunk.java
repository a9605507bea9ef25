package unnamed;

/**
 * A 16x16x16 render chunk at a block position, and whether it must be compiled again (and whether
 * a player's change asked for it).
 */
public class Chunk {
    public BoundingBox boundingBox;
    protected final World world;
    private BlockPos position;
    private boolean needsUpdate = true;
    private boolean playerUpdate;

    public Chunk(World world, BlockPos position) {
        this.world = world;
        this.setPosition(position);
    }

    /** Moves the chunk to a new origin; it has to be compiled again there. */
    public void setPosition(BlockPos pos) {
        this.position = pos;
        this.boundingBox = new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 16, pos.getY() + 16, pos.getZ() + 16);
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
