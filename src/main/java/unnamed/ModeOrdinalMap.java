package unnamed;

public class ModeOrdinalMap {
}
