package unnamed;

public class FloatInputFilter {
}
