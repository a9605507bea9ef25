package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Chooses which goals run by priority number, where a lower number ranks higher, and ticks every
 * running goal each tick.
 */
public class GoalSelector {
    private final List<unnamed.PrioritizedGoal> goals = Lists.newArrayList();
    private final SectionProfiler profiler;

    /**
     * Goals started and not yet reset; start and reset always pair through this list.
     */
    private final List<unnamed.PrioritizedGoal> runningGoals = Lists.newArrayList();
    /**
     * With 3, full re-evaluation happens on ticks 0, 3, 6 and so on.
     */
    private final int tickRate = 3;
    private int tickCount;

    public GoalSelector(SectionProfiler Profiler) {
        profiler = Profiler;
    }

    /**
     * Removes every entry holding this exact goal instance and resets it first if it is running.
     */
    public void removeGoalsOf(unnamed.Goal par1EntityAIBase) {
        Iterator iter = goals.iterator();
        unnamed.PrioritizedGoal goal;

        while(iter.hasNext()) {
            goal = (unnamed.PrioritizedGoal) iter.next();
            unnamed.Goal right = goal.goal;

            if(right == par1EntityAIBase) {
                if(runningGoals.contains(goal)) {
                    right.reset();
                    runningGoals.remove(goal);
                }

                iter.remove();
            }
        }
    }

    /**
     * Blocked if a running goal with an equal or lower number shares a mask bit. Also blocked if a
     * running goal with a higher number cannot be interrupted.
     */
    private boolean canStartGoal(unnamed.PrioritizedGoal par1EntityAITaskEntry) {
        for(unnamed.PrioritizedGoal compareTo : goals) {
            if(compareTo != par1EntityAITaskEntry) {
                if(par1EntityAITaskEntry.priority >= compareTo.priority) {
                    if(!areCompatible(par1EntityAITaskEntry, compareTo) && runningGoals.contains(compareTo)) {
                        return false;
                    }
                    continue;
                }

                if(!compareTo.goal.canInterrupt() && runningGoals.contains(compareTo)) {
                    return false;
                }
            }
        }

        return true;
    }

    private boolean canKeepRunning(unnamed.PrioritizedGoal par1EntityAITaskEntry) {
        return par1EntityAITaskEntry.goal.canContinue();
    }

    public void addGoal(int par1, unnamed.Goal par2EntityAIBase) {
        goals.add(new unnamed.PrioritizedGoal(par1, par2EntityAIBase));
    }

    public void tick() {
        profiler.beginSection(unnamed.StringTable3.strings[0x1f9d & 0x3cd]);
        int tickIndex = tickCount++;
        // full re-evaluation only every tickRate ticks, otherwise only drop goals that can't continue
        if(tickIndex % tickRate == 0) {
            Iterator it = goals.iterator();

            while(it.hasNext()) {
                unnamed.PrioritizedGoal entry = (unnamed.PrioritizedGoal) it.next();
                // A running goal stays only if still allowed and able to continue. Otherwise it is
                // reset and may start again in the same pass.
                boolean wantstostart = runningGoals.contains(entry);

                if(wantstostart) {
                    if(canStartGoal(entry) && canKeepRunning(entry)) {
                        continue;
                    }

                    entry.goal.reset();
                    runningGoals.remove(entry);
                }

                if(canStartGoal(entry) && entry.goal.canStart()) {
                    entry.goal.start();
                    runningGoals.add(entry);
                }
            }
        } else {
            // Between full passes, goals whose canContinue fails are stopped, and nothing new
            // starts.
            Iterator stopped = runningGoals.iterator();

            while(stopped.hasNext()) {
                unnamed.PrioritizedGoal entry = (unnamed.PrioritizedGoal) stopped.next();

                if(!canKeepRunning(entry)) {
                    entry.goal.reset();
                    stopped.remove();
                }
            }
        }

        profiler.endSection();
        profiler.beginSection(unnamed.StringTable3.strings[0x33ce & ~0x7c60]);

        // Every running goal is ticked after selection, including ones started this tick.
        Iterator stopped = runningGoals.iterator();

        while(stopped.hasNext()) {
            unnamed.PrioritizedGoal entry = (unnamed.PrioritizedGoal) stopped.next();
            entry.goal.tick();
        }

        profiler.endSection();
    }

    /**
     * Compatible when the mask values share no bit: 1 and 4 can run together, 5 and 4 cannot.
     */
    private boolean areCompatible(unnamed.PrioritizedGoal par1EntityAITaskEntry, unnamed.PrioritizedGoal par2EntityAITaskEntry) {
        return (par1EntityAITaskEntry.goal.getPriority() & par2EntityAITaskEntry.goal.getPriority()) == 0;
    }

    public void addTask(int priority, unnamed.Goal goal) {
        addGoal(priority, goal);
    }

    public void removeGoal(unnamed.Goal goal) {
        removeGoalsOf(goal);
    }

    public void removeTask(unnamed.Goal goal) {
        removeGoalsOf(goal);
    }
}
