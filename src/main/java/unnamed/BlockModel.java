package unnamed;

public class BlockModel {
}
