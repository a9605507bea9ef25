/*
 * Holds one shader uniform's value in an NIO buffer and sends it to the program with the GL call
 * that matches its type code. Codes 0 to 3 are int vectors of one to four components, codes 4 to 7
 * are float vectors of one to four components, and codes 8 to 10 are matrices sent through the 2,
 * 3 and 4 matrix calls. The constructor allocates only the int buffer for codes up to 3 and only
 * the float buffer otherwise. Setters write into the buffer and mark both the uniform and its
 * owning ShaderEffect dirty. upload later pushes the buffer to the location given by setLocation.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

public class EffectUniform {
    private static final Logger logger = LogManager.getLogger();
    /**
     * May be null; markDirty checks before forwarding to it.
     */
    private final ShaderEffect uniformOwner;
    private final IntBuffer intBuffer;
    private final String name;
    /**
     * Element capacity of whichever buffer the constructor allocated.
     */
    private final int size;
    private final int type;
    /**
     * Stays -1 until setLocation assigns the program's uniform location.
     */
    private int location;
    private boolean dirty;
    private final FloatBuffer floatBuffer;

    private void markDirty() {
        this.dirty = true;
        if(uniformOwner != null) {
            uniformOwner.markDirty();
        }
    }

    /**
     * Needs a float type code, because int codes leave floatBuffer null; it writes only as many
     * components as the code holds, so code 4 keeps x, code 6 keeps x, y and z, and code 7 keeps
     * all four.
     */
    public void setVec4(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        if(this.type >= 4) {
            this.floatBuffer.put(0, x);
        }
        if(this.type >= 5) {
            this.floatBuffer.put(1, y);
        }
        if(this.type >= 6) {
            this.floatBuffer.put(2, z);
        }
        if(this.type >= 7) {
            this.floatBuffer.put(3, w);
        }
        this.markDirty();
    }

    /**
     * Passes the matrix fields in m00, m01, … m33 order; uploadMatrices later sends them with
     * transpose set to true.
     */
    public void setMatrix(Matrix4f matrix4f) {
        this.setMatrixValues(matrix4f.m00, matrix4f.m01, matrix4f.m02, matrix4f.m03, matrix4f.m10, matrix4f.m11, matrix4f.m12, matrix4f.m13, matrix4f.m20, matrix4f.m21, matrix4f.m22, matrix4f.m23, matrix4f.m30, matrix4f.m31, matrix4f.m32, matrix4f.m33);
    }

    /**
     * The call is chosen by type code, not by size; any code outside 0 to 3, such as the -1 from
     * an unknown type name, only logs a warning that includes the size.
     */
    private void uploadInts() {
        switch(this.type) {
            case 0: {
                GlCompat.uniform1iv(this.location, this.intBuffer);
                break;
            }
            case 1: {
                GlCompat.uniform2iv(this.location, this.intBuffer);
                break;
            }
            case 2: {
                GlCompat.uniform3iv(this.location, this.intBuffer);
                break;
            }
            case 3: {
                GlCompat.uniform4iv(this.location, this.intBuffer);
                break;
            }
            default: {
                logger.warn(ConstantStrings.strings[0x23ff & ~0x7c00] + this.size + StringTable3.strings[~0x7dbb & 0x1401]);
                break;
            }
        }
    }

    /**
     * Uses absolute puts at indices 0 to 15, so the float buffer must hold at least 16 floats or
     * the first out-of-range put throws IndexOutOfBoundsException.
     */
    public void setMatrixValues(float m00, float m01, float m02, float m03, float m10,
                                float m11, float m12, float m13, float m20, float m21,
                                float m22, float m23, float m30, float m31, float m32,
                                float m33) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, m00);
        this.floatBuffer.put(1, m01);
        this.floatBuffer.put(2, m02);
        this.floatBuffer.put(3, m03);
        this.floatBuffer.put(4, m10);
        this.floatBuffer.put(5, m11);
        this.floatBuffer.put(6, m12);
        this.floatBuffer.put(7, m13);
        this.floatBuffer.put(8, m20);
        this.floatBuffer.put(9, m21);
        this.floatBuffer.put(10, m22);
        this.floatBuffer.put(11, m23);
        this.floatBuffer.put(12, m30);
        this.floatBuffer.put(13, m31);
        this.floatBuffer.put(14, m32);
        this.floatBuffer.put(15, m33);
        this.markDirty();
    }

    public String getName() {
        return this.name;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Unlike setVec4, this writes all four values whatever the type, using relative puts; flip
     * then sets the limit to 4 and the position to 0, so the buffer's remaining elements are
     * exactly these four.
     */
    public void setVec4Flip(float f, float f2, float f3, float f4) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(f);
        this.floatBuffer.put(f2);
        this.floatBuffer.put(f3);
        this.floatBuffer.put(f4);
        this.floatBuffer.flip();
        this.markDirty();
    }

    /**
     * The vector width comes from the code (4 gives one component, 7 gives four); any other code
     * only logs a warning.
     */
    private void uploadFloats() {
        switch(this.type) {
            case 4: {
                GlCompat.uniform1fv(this.location, this.floatBuffer);
                break;
            }
            case 5: {
                GlCompat.uniform2fv(this.location, this.floatBuffer);
                break;
            }
            case 6: {
                GlCompat.uniform3fv(this.location, this.floatBuffer);
                break;
            }
            case 7: {
                GlCompat.uniform4fv(this.location, this.floatBuffer);
                break;
            }
            default: {
                logger.warn(ConstantStrings.strings[0xbff & 0x43ff] + this.size + StringTable3.strings[~0x794e & 0x2803]);
            }
        }
    }

    /**
     * Codes 8, 9 and 10 map to the 2x2, 3x3 and 4x4 calls with transpose true; other codes send
     * nothing and, unlike the vector paths, log nothing.
     */
    private void uploadMatrices() {
        switch(this.type) {
            case 8:
                GlCompat.uniformMatrix2fv(this.location, true, this.floatBuffer);
                break;
            case 9:
                GlCompat.uniformMatrix3fv(this.location, true, this.floatBuffer);
                break;
            case 10:
                GlCompat.uniformMatrix4fv(this.location, true, this.floatBuffer);
            default:
                break;
        }
    }

    /**
     * Needs an int type code, because float codes leave intBuffer null; code 0 stores only x and
     * code 3 stores all four values.
     */
    public void setInt4(int x, int y, int z, int w) {
        this.intBuffer.position(0);
        if(this.type >= 0) {
            this.intBuffer.put(0, x);
        }

        if(this.type >= 1) {
            this.intBuffer.put(1, y);
        }

        if(this.type >= 2) {
            this.intBuffer.put(2, z);
        }

        if(this.type >= 3) {
            this.intBuffer.put(3, w);
        }
        this.markDirty();
    }

    /**
     * Writes element 0 only; the other elements keep their earlier values.
     */
    public void setFloat(float value) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, value);
        this.markDirty();
    }

    /**
     * Maps a type name to a base code: two exact names give 0 and 4, and a name with a shared
     * prefix gives 8, 9 or 10 according to its suffix; anything else gives -1.
     * ShaderEffect.parseUniform adds the vector width afterwards.
     */
    public static int parseType(String string) {
        int n = -1;
        if(string.equals(ConstantStrings.strings[0xbf4 & 0x53fc])) {
            n = 0;
        } else if(string.equals(ConstantStrings.strings[0x3f7 & ~0x5c0a])) {
            n = 4;
        } else if(string.startsWith(ConstantStrings.strings[~0x5409 & 0x13f6])) {
            if(string.endsWith(ConstantStrings.strings[0x7f7 & 0x43ff])) {
                n = 8;
            } else if(string.endsWith(ConstantStrings.strings[0x43f8 & ~0x6007])) {
                n = 9;
            } else if(string.endsWith(ConstantStrings.strings[0xff9 & 0x3fd])) {
                n = 10;
            }
        }
        return n;
    }

    public void setVec3(float x, float y, float z) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.floatBuffer.put(2, z);
        this.markDirty();
    }

    /**
     * Clears dirty before sending, then dispatches on the code range; a code above 10 only logs.
     */
    public void upload() {
        this.dirty = false;
        if(this.type <= 3) {
            this.uploadInts();
        } else if(this.type <= 7) {
            this.uploadFloats();
        } else if(this.type <= 10) {
            this.uploadMatrices();
        } else {
            logger.warn(ConstantStrings.strings[0x37fd & ~0x7402] + this.type + ConstantStrings.strings[~0x4800 & 0x43fe]);
        }
    }

    /**
     * A code of -1 or lower also gets an int buffer, and upload then routes it to the uploadInts
     * warning.
     */
    public EffectUniform(String string, int type, int size, ShaderEffect owner) {
        this.name = string;
        this.size = size;
        this.type = type;
        this.uniformOwner = owner;
        if(type <= 3) {
            this.intBuffer = BufferUtils.createIntBuffer(size);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(size);
        }
        this.location = -1;
        // Flags the freshly built uniform and forwards the flag to its owner if one was given.
        this.markDirty();
    }

    /**
     * A shorter array logs a warning and leaves the buffer untouched; an array longer than the
     * buffer's capacity makes put throw BufferOverflowException, and the position is reset to 0
     * after a successful copy.
     */
    public void setFloatArray(float[] values) {
        if(values.length < this.size) {
            logger.warn(ConstantStrings.strings[~0x6805 & 0x3fe] + this.size + ConstantStrings.strings[~0x7804 & 0x3ff] + values.length + ConstantStrings.strings[~0x3402 & 0x37fc]);
        } else {
            this.floatBuffer.position(0);
            this.floatBuffer.put(values);
            this.floatBuffer.position(0);
            this.markDirty();
        }
    }

    /**
     * Needs a float buffer of at least two elements.
     */
    public void setVec2(float x, float y) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.markDirty();
    }
}
