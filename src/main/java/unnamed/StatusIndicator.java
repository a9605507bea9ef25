package unnamed;

public class StatusIndicator {
}
