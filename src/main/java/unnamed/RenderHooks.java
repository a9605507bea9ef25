package unnamed;

public class RenderHooks {
}
