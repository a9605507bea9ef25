package unnamed;

public class StallWatchdog {
}
