package unnamed;

public class VertexUploader {
}
