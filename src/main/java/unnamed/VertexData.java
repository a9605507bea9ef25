package unnamed;

public class VertexData {
}
