package unnamed;

public class CosineEaseGenerator {
}
