package unnamed;

/**
 * Immutable record of one queued block event: position, block, event id and parameter.
 */
public class BlockEvent {
    private final int eventId;
    private final BlockPos pos;
    private final Block2 block;
    private final int eventParam;

    public int getEventParam() {
        return eventParam;
    }

    public int getEventId() {
        return eventId;
    }

    public BlockEvent(BlockPos pos, Block2 block, int eventId, int eventParam) {
        this.pos = pos;
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.block = block;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlockEvent)) {
            return false;
        } else {
            BlockEvent other = (BlockEvent) obj;
            // Equal only when position, event id and parameter match and the block is the same
            // instance.
            return this.pos.equals(other.pos) && this.eventId == other.eventId && this.eventParam == other.eventParam && this.block == other.block;
        }
    }

    @Override
    public String toString() {
        return StringTable4.q[~0x5e1e & 0x43a6] + this.pos + StringTable4.q[~0x720e & 0x11a1] + this.eventId + Strings3.q[~0x3a09 & 0x23b5] + this.eventParam + Strings3.q[~0x7c0b & 0x11be] + this.block;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Block2 getBlock() {
        return block;
    }
}
