/*
 * Compiles one shader stage from a resource and caches it per stage by resource name so that
 * effects share it. A reference count decides when the shader is deleted. load returns the cached
 * object, or reads, compiles and caches a new one. use attaches the shader to an effect's program
 * and increments the count; release decrements it and, once the count reaches zero, deletes the
 * shader and drops it from the cache.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

public class ShaderProgram {
    /**
     * Id returned by createShader for this stage.
     */
    private final int programId;
    /**
     * Starts at 0; load does not increment it, only use does.
     */
    private int refCount = 0;
    private final ShaderStage cache;
    private final String resourceName;

    public void use(ShaderEffect effect) {
        ++refCount;
        GlCompat.attachShader(effect.getProgramId(), programId);
    }

    public String getName() {
        return this.resourceName;
    }

    @SneakyThrows
    public static ShaderProgram load(ResourceManager resourceManager, ShaderStage stage, String resourceName) {
        // A cache hit returns the existing object without touching the count.
        ShaderProgram shaderProgram = stage.getLoadedShaders().get(resourceName);
        if(shaderProgram == null) {
            int programId;
            ByteBuffer byteBuffer;
            NamespacedId namespacedId = new NamespacedId(StringTable5.strings[~0x5c36 & 0x13df] + resourceName + stage.getExtension());
            byte[] byArray = readBytes(new BufferedInputStream(resourceManager.getResource(namespacedId).getInputStream()));
            byteBuffer = BufferUtils.createByteBuffer(byArray.length);
            byteBuffer.put(byArray);
            byteBuffer.position(0);
            programId = GlCompat.createShader(stage.getGlType());
            GlCompat.shaderSource(programId, byteBuffer);
            GlCompat.compileShader(programId);


            // A failed compile throws with up to 32768 characters of trimmed info log, labelled
            // with the resource path; nothing is cached, so the next load tries again.
            if(GlCompat.getShaderi(programId, GlCompat.GL_COMPILE_STATUS) == 0) {
                String string = StringUtils.trim(GlCompat.getShaderInfoLog(programId, 32768));
                CommandTraceException commandException = new CommandTraceException(StringTable5.strings[0x3ca & 0xfca] + stage.getName() +  StringTable5.strings[0x13cb & 0x23fb] + string);
                commandException.setLabel(namespacedId.getPath());
                throw commandException;
            }
            shaderProgram = new ShaderProgram(stage, programId, resourceName);
            stage.getLoadedShaders().put(resourceName, shaderProgram);
        }
        return shaderProgram;
    }

    private ShaderProgram(ShaderStage cache, int programId, String resourceName) {
        this.cache = cache;
        this.programId = programId;
        this.resourceName = resourceName;
    }

    public void release(ShaderEffect effect) {
        --refCount;
        // At zero or below the shader is deleted and evicted, so a later load compiles a fresh
        // one.
        if(refCount <= 0) {
            GlCompat.deleteShader(programId);
            cache.getLoadedShaders().remove(resourceName);
        }
    }

    @SneakyThrows
    protected static byte[] readBytes(BufferedInputStream bufferedInputStream) {
        try {
            byte[] byArray = IOUtils.toByteArray(bufferedInputStream);
            return byArray;
        } finally {
            bufferedInputStream.close();
        }
    }

    public void attachShader(ShaderEffect effect) {
        this.use(effect);
    }

    public void deleteShader(ShaderEffect effect) {
        this.release(effect);
    }

    public String getShaderName() {
        return this.getName();
    }
}
