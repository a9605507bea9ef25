package unnamed;

public class HurtByTargetGoal {
}
