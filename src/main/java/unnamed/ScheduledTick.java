/*
 * Schedules an update for a block at a position. Ticks are ordered by time, then priority, then
 * creation order, but they compare equal by position and block alone.
 */
package unnamed;

public class ScheduledTick implements Comparable {
    private final Block2 block;
    public final BlockPos pos;
    public long time;
    /**
     * Taken from a static counter at construction, so ticks with equal time and priority keep the
     * order in which they were created.
     */
    private final long sequence = sequenceCounter++;
    private static long sequenceCounter;
    public int priority;

    /**
     * Equality ignores time and priority. hashCode uses only the position, so equal ticks always
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScheduledTick)) {
            return false;
        } else {
            ScheduledTick other = (ScheduledTick)obj;
            return this.pos.equals(other.pos) && Block2.isSameBlock(this.block, other.block);
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Block2 getBlock() {
        return block;
    }

    public ScheduledTick(BlockPos pos, Block2 block) {
        this.pos = pos;
        this.block = block;
    }

    @Override
    public int compareTo(Object obj) {
        return this.compareTick((ScheduledTick)obj);
    }

    @Override
    public int hashCode() {
        return this.pos.hashCode();
    }

    public ScheduledTick setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Lower time comes first, then lower priority; for example, two ticks at time 100 with
     * priorities -1 and 0 put the -1 tick first, and a full tie falls back to sequence. Sorted
     * collections read time and priority, so set both before inserting a tick.
     */
    public int compareTick(ScheduledTick other) {
        return this.time < other.time ? -1 : (this.time > other.time ? 1 : (this.priority != other.priority ? this.priority - other.priority : (this.sequence < other.sequence ? -1 : (this.sequence > other.sequence ? 1 : 0))));
    }

    @Override
    public String toString() {
        return Block2.getIdFromBlock(this.block) + Strings3.strings[~0x5612 & 0x5ff] + this.pos + Strings3.strings[~0x74c0 & 0x551e] + this.time + Strings3.strings[0x739e & 0x91f] + this.priority + Strings3.strings[0x131e & 0x51f] + this.sequence;
    }
}
