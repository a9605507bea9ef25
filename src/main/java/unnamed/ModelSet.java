package unnamed;

public class ModelSet {
}
