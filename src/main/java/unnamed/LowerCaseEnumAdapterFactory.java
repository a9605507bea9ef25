package unnamed;

public class LowerCaseEnumAdapterFactory {
}
