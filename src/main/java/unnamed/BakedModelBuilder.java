package unnamed;

public class BakedModelBuilder {
}
