package unnamed;

public class TrackerEntry {
}
