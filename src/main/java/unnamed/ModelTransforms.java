package unnamed;

public class ModelTransforms {
}
