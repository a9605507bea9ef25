package unnamed;

import java.util.BitSet;

/**
 * Which pairs of faces of a chunk section can see each other through it.
 */
public class OcclusionData {
    private static final int COUNT = Direction.values().length;
    private final BitSet bits = new BitSet(COUNT * COUNT);

    public void setAllVisible(boolean visible) {
        this.bits.set(0, this.bits.size(), visible);
    }

    public boolean isVisible(Direction from, Direction to) {
        return this.bits.get(from.ordinal() + to.ordinal() * COUNT);
    }
}
