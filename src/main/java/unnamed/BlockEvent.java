package unnamed;

/**
 * Immutable record of one scheduled block tick.
 */
public class BlockEvent {
    private final int triggerTime;
    private final BlockPos pos;
    private final Block2 block;
    private final int priority;

    public int getPriority() {
        return priority;
    }

    public int getTriggerTime() {
        return triggerTime;
    }

    public BlockEvent(BlockPos pos, Block2 block, int triggerTime, int priority) {
        this.pos = pos;
        this.triggerTime = triggerTime;
        this.priority = priority;
        this.block = block;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlockEvent)) {
            return false;
        } else {
            BlockEvent scheduledTick = (BlockEvent) obj;
            // Equal only when position, trigger time and priority match and the block is the same
            // instance.
            return this.pos.equals(scheduledTick.pos) && this.triggerTime == scheduledTick.triggerTime && this.priority == scheduledTick.priority && this.block == scheduledTick.block;
        }
    }

    @Override
    public String toString() {
        return StringTable4.q[~0x5e1e & 0x43a6] + this.pos + StringTable4.q[~0x720e & 0x11a1] + this.triggerTime + Strings3.q[~0x3a09 & 0x23b5] + this.priority + Strings3.q[~0x7c0b & 0x11be] + this.block;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Block2 getBlock() {
        return block;
    }
}
