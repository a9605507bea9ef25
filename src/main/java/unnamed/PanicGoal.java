package unnamed;

public class PanicGoal {
}
