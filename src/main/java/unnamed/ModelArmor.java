package unnamed;

public class ModelArmor {
}
