package unnamed;

public class StateMapperBuilder {
}
