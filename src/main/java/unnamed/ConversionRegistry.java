package unnamed;

public class ConversionRegistry {
}
