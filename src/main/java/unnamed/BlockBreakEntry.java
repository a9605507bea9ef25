package unnamed;

/**
 * How far one breaker has got at breaking one block, and the tick it last progressed.
 */
public class BlockBreakEntry {
    private final BlockPos position;
    private int partialBlockDamage;
    private int creationTick;

    public BlockBreakEntry(int breakerId, BlockPos position) {
        this.position = position;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    /** The crack stage from 0 to 9; values above 10 are kept as 10. */
    public void setPartialBlockDamage(int damage) {
        this.partialBlockDamage = damage > 10 ? 10 : damage;
    }

    public int getPartialBlockDamage() {
        return this.partialBlockDamage;
    }

    public void setCreationTick(int tick) {
        this.creationTick = tick;
    }

    public int getCreationTick() {
        return this.creationTick;
    }
}
