package unnamed;

public class ModelShield {
}
