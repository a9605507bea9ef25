package unnamed;

public class FloatOption {
}
