package unnamed;

public class LookIdleGoal {
}
