package unnamed;

public class RangeChecks {
}
