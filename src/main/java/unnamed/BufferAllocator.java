package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Allocates display lists and direct native-order buffers for GL.
 */
public class BufferAllocator {
    public static synchronized int generateDisplayLists(int range) {
        int list = GL11.glGenLists(range);
        if (list == 0) {
            int error = GL11.glGetError();
            throw new IllegalStateException("glGenLists returned an ID of 0 for a count of " + range + ", GL error (" + error + ")");
        }
        return list;
    }

    public static synchronized void deleteDisplayLists(int list) {
        GL11.glDeleteLists(list, 1);
    }

    public static synchronized ByteBuffer createDirectByteBuffer(int capacity) {
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer createIntBuffer(int capacity) {
        return createDirectByteBuffer(capacity << 2).asIntBuffer();
    }

    public static FloatBuffer createFloatBuffer(int capacity) {
        return createDirectByteBuffer(capacity << 2).asFloatBuffer();
    }

    public static ByteBuffer allocate(int capacity) {
        return createDirectByteBuffer(capacity);
    }

    public static FloatBuffer allocateFloats(int capacity) {
        return createFloatBuffer(capacity);
    }
}
