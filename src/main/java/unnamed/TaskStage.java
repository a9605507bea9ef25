package unnamed;

public enum TaskStage {
    FULL, PASS;
}
