/*
 * Counts pending ticks per instance. advance adds one, and consumeTick takes one back and reports
 * whether any was pending, so ticks can be banked and spent later. Every constructed timer adds
 * itself to the shared static instances list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class CooldownTimer {
    public static final List<CooldownTimer> instances = Lists.<CooldownTimer>newArrayList();
    private int counter;
    private boolean enabled;
    private final int slot;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void advance() {
        this.counter += 1;
    }

    public boolean consumeTick() {
        // A zero counter returns false and is left unchanged, so consumeTick never takes the count
        // below zero.
        if (this.counter == 0) return false;

        this.counter -= 1;
        return true;
    }

    public void setEnabled(int i, boolean b) {
        this.enabled = b;
    }

    private void reset() {
        this.counter = 0;
        this.enabled = false;
    }

    public int getSlot() {
        return this.slot;
    }

    public CooldownTimer(int slot) {
        this.slot = slot;
        CooldownTimer.instances.add(this);
    }
}
