package unnamed;

public class UptimeDisplay {
}
