package unnamed;

public class RenderData {
}
