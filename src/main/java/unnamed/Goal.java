/*
 * Base of the AI goals. canStart decides whether a goal runs, start and tick drive it, and reset
 * ends it. canContinue defaults to canStart, and priority is a plain stored number.
 */
package unnamed;

public abstract class Goal {

    private int priority;

    public boolean canInterrupt() {
        return true;
    }

    public boolean canContinue() {
        return this.canStart();
    }

    public abstract boolean canStart();

    public void start() {

    }

    public void reset() {

    }

    public void tick() {

    }

    public void setPriority(int priorityIn) {
        priority = priorityIn;
    }

    public int getPriority() {
        return priority;
    }
}
