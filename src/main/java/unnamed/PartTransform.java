package unnamed;

public class PartTransform {
}
