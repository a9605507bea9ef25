package unnamed;

public class GlintOptions {
}
