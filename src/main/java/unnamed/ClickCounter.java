package unnamed;

import com.google.common.collect.Lists;

import java.util.Queue;

public class ClickCounter {

    /**
     * This holds expiry times, not click times. They are added from the current clock, so normally
     * the oldest one is at the head.
     */
    private final Queue<Long> timestamps = Lists.newLinkedList();

    // Drops expired clicks and returns how many are still counted
    public int countActive() {
        // Removal stops at the first unexpired entry, since later entries expire no sooner. An
        // empty queue returns 0.
        while (!this.timestamps.isEmpty() && this.timestamps.peek() < System.currentTimeMillis()) {
            this.timestamps.remove();
        }
        return this.timestamps.size();
    }

    // Each recorded click expires one second later
    public ClickCounter recordClick() {
        this.timestamps.add(System.currentTimeMillis() + 1000L);
        return this;
    }
}
