/*
 * Holds two boolean flags and a list of integer indices, as produced from JSON by
 * IntListOptionsAdapter.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class IntListOptions
implements ConfigNode {
    private final boolean xLocked;
    private final List<Integer> indices;
    private final boolean uvLocked;

    public List<Integer> getIndices() {
        // This is a read-only view, not a copy: the constructor keeps the caller's list, so later
        // changes to it still show here.
        return Collections.unmodifiableList(this.indices);
    }

    /**
     * The first flag becomes uvLocked and the second becomes xLocked.
     */
    public IntListOptions(boolean bl, boolean bl2, List<Integer> list) {
        this.uvLocked = bl;
        this.xLocked = bl2;
        this.indices = list;
    }

    public boolean isUvLocked() {
        return this.uvLocked;
    }

    public boolean isXLocked() {
        return this.xLocked;
    }
}
