package unnamed;

public class ClasspathResolver {
}
