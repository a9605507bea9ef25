/*
 * Builds, on demand, the crash-report text for an update frequency; call just returns getLabel.
 */
package unnamed;

import java.util.concurrent.Callable;

class TrackerLabelSupplier implements Callable
{
    final int limit;
    final EntityTracker tracker;

    TrackerLabelSupplier(EntityTracker tracker, int limit) {
        this.tracker = tracker;
        this.limit = limit;
    }

    public String getLabel() {
        String s = r.q[0x317e & ~0x36c0] + this.limit + r.q[0x593f & 0x213f];

        // Only the Integer.MAX_VALUE frequency gets an extra prefix and suffix.
        if (this.limit == Integer.MAX_VALUE)
        {
            s = r.q[0x7140 & 0x741] + s + w.q[0x3f & 0x2216];
        }

        return s;
    }

    @Override
    public Object call() {
        return this.getLabel();
    }
}
