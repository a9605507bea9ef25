package unnamed;

public class RemapTable {
}
