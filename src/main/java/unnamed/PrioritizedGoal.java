package unnamed;

/**
 * Pairs a goal with its selector priority; a lower number ranks higher.
 */
class PrioritizedGoal {
    public unnamed.Goal goal;
    public int priority;

    public PrioritizedGoal(int prio, unnamed.Goal goal) {
        priority = prio;
        this.goal = goal;
    }
}
