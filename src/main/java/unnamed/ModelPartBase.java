package unnamed;

public abstract class ModelPartBase {
}
