package unnamed;

/**
 * Uploads a finished vertex batch into one section's vertex buffer.
 */
public class VertexUploader {
    private VertexBuffer target;

    public void setRenderer(VertexBuffer target) {
        this.target = target;
    }

    public void draw(VertexBatch batch) {
        batch.reset();
        this.target.upload(batch.getByteBuffer());
    }
}
