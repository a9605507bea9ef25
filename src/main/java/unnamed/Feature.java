package unnamed;

import java.util.Random;

/**
 * One kind of thing placed into a world while a chunk is decorated. A feature built with notify
 * set sends block updates as it places blocks (saplings), otherwise it places silently.
 */
public abstract class Feature {
    private final boolean notify;

    public Feature() {
        this(false);
    }

    public Feature(boolean notify) {
        this.notify = notify;
    }

    public abstract boolean generate(World world, Random random, BlockPos pos);

    /** Clears whatever state an earlier generate call left; nothing by default. */
    public void prepare() {
    }

    protected void setBlockAndNotifyAdequately(World world, BlockPos pos, BlockState state) {
        world.setBlockState(pos, state, this.notify ? 3 : 2);
    }
}
