package unnamed;

/**
 * A 16x16x16 render chunk at a block position: its compiled render data, whether it must be
 * compiled again (and whether a player's change asked for it), and the frame it was last seen in.
 */
public class Chunk {
    public RenderBatch compiledChunk = RenderBatch.EMPTY;
    public BoundingBox boundingBox;
    protected final World world;
    private BlockPos position;
    private boolean needsUpdate = true;
    private boolean playerUpdate;
    private int frameIndex = -1;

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

    /** The origin of the neighbouring render chunk on side. */
    public BlockPos getNeighborPosition(Direction side) {
        return this.position.offset(side, 16);
    }
}
