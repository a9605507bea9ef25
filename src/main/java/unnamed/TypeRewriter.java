package unnamed;

public class TypeRewriter {
}
