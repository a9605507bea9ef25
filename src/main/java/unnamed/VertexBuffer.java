/*
 * Wraps one GL array buffer created at construction. upload binds it, sends the bytes as static
 * draw, unbinds, and derives the vertex count that draw uses. draw does not bind the buffer
 * itself. After delete the id is -1 and bind does nothing. The last five methods only forward to
 * the others.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class VertexBuffer {
    private int vertexCount;
    private final VertexFormat vertexFormat;
    private int glBuffer;

    public void draw(int mode) {
        GL11.glDrawArrays(mode, 0, this.vertexCount);
    }

    public void upload(ByteBuffer buffer) {
        this.bind();
        GlCompat.bufferData(GlCompat.arrayBufferTarget, buffer, GL15.GL_STATIC_DRAW);
        this.unbind();
        // For example, 1120 bytes with a 28-byte format give 40 vertices; integer division drops
        // any partial trailing vertex.
        this.vertexCount = buffer.limit() / this.vertexFormat.getSize();
    }

    public void unbind() {
        GlCompat.bindBuffer(GlCompat.arrayBufferTarget, 0);
    }

    public VertexBuffer(VertexFormat vertexFormatIn) {
        this.vertexFormat = vertexFormatIn;
        this.glBuffer = GlCompat.genBuffer();
    }

    public void delete() {

        if (this.glBuffer >= 0) {
            GlCompat.deleteBuffers(this.glBuffer);
            this.glBuffer = -1;
        }
    }

    public void bind() {

        if (this.glBuffer == -1) return;
        else
            GlCompat.bindBuffer(GlCompat.arrayBufferTarget, this.glBuffer);
    }

    public void bindBuffer() {
        this.bind();
    }

    public void unbindBuffer() {
        this.unbind();
    }

    public void drawArrays(int mode) {
        this.draw(mode);
    }

    public void bufferData(ByteBuffer buffer) {
        this.upload(buffer);
    }

    public void deleteGlBuffers() {
        this.delete();
    }
}
