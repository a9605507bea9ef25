package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * A shader stage: its file extension, GL shader type and the compiled shaders of that stage, by
 * name.
 */
public enum ShaderStage {
    VERTEX("vertex", ".vsh", 35633), FRAGMENT("fragment", ".fsh", 35632);

    private final String name;
    private final String extension;
    private final int glType;
    private final Map<String, ShaderProgram> loadedShaders = Maps.newHashMap();

    ShaderStage(String name, String extension, int glType) {
        this.name = name;
        this.extension = extension;
        this.glType = glType;
    }

    public String getName() {
        return this.name;
    }

    public String getExtension() {
        return this.extension;
    }

    public int getGlType() {
        return this.glType;
    }

    public Map<String, ShaderProgram> getLoadedShaders() {
        return this.loadedShaders;
    }
}
