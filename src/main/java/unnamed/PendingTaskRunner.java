package unnamed;

public class PendingTaskRunner {
}
