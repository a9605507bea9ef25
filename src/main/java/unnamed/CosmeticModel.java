package unnamed;

public class CosmeticModel {
}
