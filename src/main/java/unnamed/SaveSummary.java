package unnamed;

public class SaveSummary {
}
