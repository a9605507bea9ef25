package unnamed;

public class LatencyDisplay {
}
