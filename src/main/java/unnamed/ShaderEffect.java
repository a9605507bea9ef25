/*
 * Builds a shader effect from a JSON resource. It reads the vertex and fragment shader names,
 * sampler names, attribute names, uniform definitions, a blend object and a boolean flag, loads
 * both shader stages through ShaderProgram.load, and then resolves GL locations for samplers,
 * uniforms and attributes. At draw time applyUniforms applies the blend state, binds the program,
 * binds one texture unit per sampler that has a value and uploads every uniform definition; reset
 * undoes the program and texture bindings. Sampler data is split across uniformNames and
 * uniformLocations, which are index-aligned, and uniformValues, which maps each name to the object
 * bound to it. A static currentProgram is shared by all instances to skip redundant useProgram
 * calls.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShaderEffect {
    /**
     * Taken from FramebufferManager.getMaxTextureSize during construction; every location lookup
     * and useProgram call uses it.
     */
    private final int programId;
    /**
     * Read from the JSON with a default of true; applyUniforms enables face culling when it is
     * true and disables it when it is false.
     */
    private final boolean transparent;
    /**
     * Null when the JSON has no attribute array; otherwise it gets one location per attribute
     * name, in the same order.
     */
    private final List<Integer> attributeLocations;
    private final Map<String, EffectUniform> uniformsByName;
    /**
     * Sampler names in JSON order; after resolveLocations only the names the program exposes
     * remain, each at the same index as its location and its texture unit.
     */
    private final List<String> uniformNames;
    private final String name;
    private final BlendState blend;
    private final List<Integer> uniformLocations;
    /**
     * Every parsed uniform, including those whose location lookup failed; only the found ones also
     * enter uniformsByName.
     */
    private final List<EffectUniform> definitions;
    private final ShaderProgram vertexShader;
    private final ShaderProgram fragmentShader;
    /**
     * Program last bound by applyUniforms across all instances; -1 means unknown and forces the
     * next bind.
     */
    private static int currentProgram;
    /**
     * Maps a sampler name to a Framebuffer, a Texture or an Integer texture id; a missing or null
     * value is skipped when binding.
     */
    private final Map<String, Object> uniformValues;
    private final List<String> attributeNames;
    /**
     * Returned by getUniformOrEmpty for unresolved names, so callers always receive a non-null
     * EffectUniform.
     */
    private static final NoOpUniform EMPTY_UNIFORM;
    private static final Logger logger;
    private final List<Integer> definitionLocations;

    public ShaderProgram getVertexShader() {
        return this.vertexShader;
    }

    @SneakyThrows
    private void parseUniform(JsonElement jsonElement) {
        JsonObject jsonObject = JsonUtils.asJsonObject(jsonElement, ConstantStrings.strings[0xeb7 & 0x10b7]);
        String uniformName = JsonUtils.getString(jsonObject, Strings3.strings[~0x7b79 & 0x2b97]);
        int type = EffectUniform.parseType(JsonUtils.getString(jsonObject, Strings3.strings[0x1b9c & 0x2398]));
        int length = JsonUtils.getInt(jsonObject, ConstantStrings.strings[~0x7f46 & 0x28ba]);
        // Holds at least 16 slots, so the fixed indices 0 to 3 used below always exist whatever
        // the count.
        float[] valueArray = new float[Math.max(length, 16)];
        JsonArray valueArrayJson = JsonUtils.getJsonArray(jsonObject, StringTableE.strings[0x58c & ~0x7ef7]);
        if(valueArrayJson.size() != length && valueArrayJson.size() > 1) {
            throw new CommandTraceException(ConstantStrings.strings[~0x7f46 & 0x26b9] + length + ConstantStrings.strings[~0x1f05 & 0x18bb] + valueArrayJson.size() + StringTable5.strings[0x876 & 0x6096]);
        }
        int index = 0;
        // A value that fails to parse is rethrown with its index added as detail.
        for(Iterator iterator = valueArrayJson.iterator(); iterator.hasNext(); ++index) {
            JsonElement element = (JsonElement)iterator.next();
            try {
                valueArray[index] = JsonUtils.asFloat(element,
                        StringTable5.strings[0x6df & 0x1a5f]);
            } catch(Exception exception) {
                CommandTraceException commandException = CommandTraceException.wrap(exception);
                commandException.addDetail(ConstantStrings.strings[0x58bb & 0x6fb] + index + Strings3.strings[0x31a & 0x170a]);
                throw commandException;
            }
        }
        // A single value is copied into every slot up to count; for example, count 3 with [0.5]
        // gives 0.5, 0.5, 0.5.
        if(length > 1 && valueArrayJson.size() == 1) {
            while(index < length) {
                valueArray[index] = valueArray[0];
                ++index;
            }
        }
        // Vectors of 2 to 4 components move the base type up by the extra component count
        int adjustedType = length > 1 && length <= 4 && type < 8 ? type + (length - 1) : type;
        // Example: base code 4 with count 3 becomes 6, a three-component float uniform; counts
        // above 4 and matrix codes keep their base code. count also becomes the buffer size.
        EffectUniform shaderUniform = new EffectUniform(uniformName, adjustedType, length, this);
        // This branch tests the base code, while the uniform's adjusted code decides how many of
        // the four values setInt4 or setVec4 keep.
        if(type <= 3) {
            shaderUniform.setInt4((int)valueArray[0], (int)valueArray[1], (int)valueArray[2], (int)valueArray[3]);
        } else if(type <= 7) {
            shaderUniform.setVec4(valueArray[0], valueArray[1], valueArray[2], valueArray[3]);
        } else {
            // Codes above 7 pass the whole padded array to setFloatArray.
            shaderUniform.setFloatArray(valueArray);
        }
        // Added before any location is known; resolveLocations assigns the locations later.
        this.definitions.add(shaderUniform);
    }

    /**
     * Returns null for names missing from the program or never defined, because uniformsByName
     * holds only uniforms with a resolved location.
     */
    public EffectUniform findUniform(String string) {
        return uniformsByName.containsKey(string) ?
                uniformsByName.get(string) : null;
    }

    public void applyUniforms() {
        // The blend state is applied first, then the program is bound unless the static
        // currentProgram already matches.
        blend.apply();
        if(programId != currentProgram) {
            GlCompat.useProgram(programId);
            currentProgram = programId;
        }
        if(transparent) GlState.enableCull();
        else GlState.disableCull();
        // Sampler i uses texture unit i; because uniformLocations and uniformNames are
        // index-aligned after resolveLocations, this bound covers every remaining sampler.
        int i = 0;
        while(i < uniformLocations.size()) {
            if(uniformValues.get(uniformNames.get(i)) != null) {
                GlState.setActiveTexture(GlCompat.GL_TEXTURE0 + i);
                GlState.enableTexture2D();
                Object object = uniformValues.get(uniformNames.get(i));
                // A value that is not a Framebuffer, Texture or Integer leaves -1 and binds
                // nothing, although the unit has already been activated and 2D texturing enabled.
                int textureId = -1;
                if(object instanceof Framebuffer) {
                    textureId = ((Framebuffer)object).textureId;
                } else if(object instanceof Texture) {
                    textureId = ((Texture)object).getGlTextureId();
                } else if(object instanceof Integer) {
                    textureId = (Integer)object;
                }
                if(textureId != -1) {
                    GlState.bindTexture(textureId);
                    // The sampler location is looked up by name on each call rather than taken
                    // from uniformLocations.
                    GlCompat.uniform1i(GlCompat.getUniformLocation(programId, uniformNames.get(i)), i);
                }
            }
            ++i;
        }
        // Every definition is uploaded on each call, dirty or not; a definition whose name was not
        // found still has location -1.
        for(EffectUniform shaderUniform : definitions) {
            shaderUniform.upload();
        }
    }

    public int getProgramId() {
        return this.programId;
    }

    /**
     * Called by each EffectUniform value change and by setUniform; its body is empty, and
     * applyUniforms does not depend on it because it uploads unconditionally.
     */
    public void markDirty() {
    }

    /**
     * Records the sampler name in both branches; a null value is stored only when the object lacks
     * a string under the second key, and either way applyUniforms skips the sampler until
     * setUniform supplies a value.
     */
    private void parseSampler(JsonElement jsonElement) {
        JsonObject jsonObject = JsonUtils.asJsonObject(jsonElement,
                ConstantStrings.strings[0x4b5 & ~0x7640]);
        String samplerName = JsonUtils.getString(jsonObject, Strings3.strings[~0x5731 & 0x5086]);
        if(!JsonUtils.hasString(jsonObject, ConstantStrings.strings[0x3b6 & ~0x4f49])) {
            this.uniformValues.put(samplerName, null);
            this.uniformNames.add(samplerName);
        } else {
            this.uniformNames.add(samplerName);
        }
    }

    @SneakyThrows
    public ShaderEffect(ResourceManager resourceManager, String string) {
        this.uniformValues = Maps.newHashMap();
        this.uniformNames = Lists.newArrayList();
        this.uniformLocations = Lists.newArrayList();
        this.definitions = Lists.newArrayList();
        this.definitionLocations = Lists.newArrayList();
        this.uniformsByName = Maps.newHashMap();
        JsonParser jsonParser = new JsonParser();
        // The resource id is the effect name placed between a table prefix and a table suffix.
        NamespacedId namespacedId = new NamespacedId(StringTable5.strings[0x27c9 & 0x43e9] + string + Strings3.strings[~0x3406 & 0x1f9]);
        this.name = string;
        InputStream inputStream = null;
        try {
            inputStream = resourceManager.getResource(namespacedId).getInputStream();
            JsonObject jsonObject = jsonParser.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
            String vertexShaderName = JsonUtils.getString(jsonObject, ConstantStrings.strings[0x21ae & 0x50a7]);
            String fragmentShaderName = JsonUtils.getString(jsonObject, ConstantStrings.strings[0x2bb7 & 0x14a7]);

            int index;
            // The sampler, attribute and uniform arrays are each optional; a failing element is
            // rethrown with its index added as detail.
            JsonArray jsonArray = JsonUtils.getJsonArrayOr(jsonObject, ConstantStrings.strings[~0x3c57 & 0x10bb],
                    (JsonArray)null);
            if(jsonArray != null) {
                index = 0;
                for(Iterator iterator = jsonArray.iterator(); iterator.hasNext(); ++index) {
                    JsonElement jsonElement = (JsonElement) iterator.next();
                    try {
                        this.parseSampler(jsonElement);
                    } catch(Exception exception2) {
                        CommandTraceException commandException = CommandTraceException.wrap(exception2);
                        commandException.addDetail(ConstantStrings.strings[0x31ad & 0xa9] + index + Strings3.strings[0x4b4b & 0x330a]);
                        throw commandException;
                    }
                }
            }
            JsonArray jsonArray2 = JsonUtils.getJsonArrayOr(jsonObject, ConstantStrings.strings[~0x7745 & 0x21eb],
                    (JsonArray)null);
            if(jsonArray2 != null) {
                index = 0;
                this.attributeLocations = Lists.newArrayListWithCapacity(jsonArray2.size());
                this.attributeNames = Lists.newArrayListWithCapacity(jsonArray2.size());
                for(Iterator iterator = jsonArray2.iterator(); iterator.hasNext(); ++index) {
                    JsonElement jsonElement = (JsonElement) iterator.next();
                    try {
                        this.attributeNames.add(JsonUtils.asString(jsonElement,
                                ConstantStrings.strings[0x41ab & ~0x5f50]));
                    } catch(Exception exception3) {
                        CommandTraceException commandException = CommandTraceException.wrap(exception3);
                        commandException.addDetail(ConstantStrings.strings[0x28fc & ~0x7f51] + index + Strings3.strings[0x434a & 0x230a]);
                        throw commandException;
                    }
                }
            } else {
                // Without an attribute array both lists stay null, and the location loop after
                // resolveLocations is skipped.
                this.attributeLocations = null;
                this.attributeNames = null;
            }

            JsonArray jsonArray3 = JsonUtils.getJsonArrayOr(jsonObject, ConstantStrings.strings[0x51ed & 0xad], (JsonArray)null);
            if(jsonArray3 != null) {
                index = 0;
                for(Iterator iterator = jsonArray3.iterator(); iterator.hasNext(); ++index) {
                    JsonElement jsonElement = (JsonElement) iterator.next();
                    try {
                        this.parseUniform(jsonElement);
                    } catch(Exception exception4) {
                        CommandTraceException commandException = CommandTraceException.wrap(exception4);
                        commandException.addDetail(ConstantStrings.strings[0x60ae & 0x16bf] + index + Strings3.strings[~0x78b4 & 0xb0a]);
                        throw commandException;
                    }
                }
            }
            // A missing blend object gives the default state through BlendState.fromJson(null).
            this.blend = BlendState.fromJson(JsonUtils.getJsonObjectOr(jsonObject, ConstantStrings.strings[0x40bf & 0x3af], (JsonObject)null));
            this.transparent = JsonUtils.getBooleanOr(jsonObject, ConstantStrings.strings[0xb9 & 0x14f0], true);

            // Both stages come from ShaderProgram's per-stage cache, so effects naming the same
            // file share one shader object.
            this.vertexShader = ShaderProgram.load(resourceManager, ShaderStage.VERTEX, vertexShaderName);
            this.fragmentShader = ShaderProgram.load(resourceManager, ShaderStage.FRAGMENT, fragmentShaderName);
            // programId has to be set here, before resolveLocations, which queries every location
            // in it.
            this.programId = FramebufferManager.getInstance().getMaxTextureSize();
            FramebufferManager.getInstance().detach(this);
            this.resolveLocations();
            if(this.attributeNames != null) {
                for(String attributeName : this.attributeNames) {
                    // Attribute locations are appended in the same order as attributeNames.
                    index = GlCompat.getAttribLocation(this.programId, attributeName);
                    this.attributeLocations.add(index);
                }
            }
        } catch(Exception exception5) {
            CommandTraceException commandException = CommandTraceException.wrap(exception5);
            commandException.setLabel(namespacedId.getPath());
            throw commandException;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        this.markDirty();
    }

    public ShaderProgram getFragmentShader() {
        return this.fragmentShader;
    }

    /**
     * Binds program 0 and sets currentProgram to -1, so the next applyUniforms binds again; it
     * then clears the texture on each unit whose sampler has a value, matching the units
     * applyUniforms used.
     */
    public void reset() {
        GlCompat.useProgram(0);
        currentProgram = -1;
        for(int i = 0; i < this.uniformLocations.size(); ++i) {
            if(this.uniformValues.get(this.uniformNames.get(i)) != null) {
                GlState.setActiveTexture(GlCompat.GL_TEXTURE0 + i);
                GlState.bindTexture(0);
            }
        }
    }

    /**
     * Returns the shared EMPTY_UNIFORM instead of null for unresolved names.
     */
    public EffectUniform getUniformOrEmpty(String string) {
        return uniformsByName.containsKey(string) ?
                uniformsByName.get(string) : EMPTY_UNIFORM;
    }

    /**
     * Must run after programId is set; it prunes the samplers and registers only the resolvable
     * definitions for lookup by name.
     */
    private void resolveLocations() {
        int index;
        // Samplers the linked program does not use are dropped
        for(int i = 0; i < this.uniformNames.size(); ++i) {
            String samplerName = this.uniformNames.get(i);
            index = GlCompat.getUniformLocation(this.programId, samplerName);
            if(index == -1) {
                logger.warn(ConstantStrings.strings[0x14b1 & 0xbb] + this.name + ConstantStrings.strings[~0x5d4d & 0x15b7] + samplerName + ConstantStrings.strings[0x24b3 & 0x1b3]);
                this.uniformValues.remove(samplerName);
                // Decrementing i revisits the element shifted into slot i; for example, names a,
                // b, c with b missing end as a, c, with locations for a and c only.
                this.uniformNames.remove(i--);
            } else {
                this.uniformLocations.add(index);
            }
        }
        for(EffectUniform shaderUniform : this.definitions) {
            String name = shaderUniform.getName();
            index = GlCompat.getUniformLocation(this.programId, name);
            // A missing definition is logged but stays in definitions, so applyUniforms still
            // uploads it at location -1.
            if(index == -1) {
                logger.warn(ConstantStrings.strings[~0x6e0b & 0x40b7] + name + ConstantStrings.strings[0x30b3 & 0xb7]);
            } else {
                this.definitionLocations.add(index);
                shaderUniform.setLocation(index);
                this.uniformsByName.put(name, shaderUniform);
            }
        }
    }

    /**
     * Accepts any object, but applyUniforms binds only Framebuffer, Texture or Integer values, and
     * only for names that resolveLocations kept.
     */
    public void setUniform(String string, Object object) {
        this.uniformValues.remove(string);
        this.uniformValues.put(string, object);
        this.markDirty();
    }

    /**
     * Calls FramebufferManager.attach with this effect; the constructor called detach.
     */
    public void unregister() {
        FramebufferManager.getInstance().attach(this);
    }

    static {
        EMPTY_UNIFORM = new NoOpUniform();
        logger = LogManager.getLogger();
        // -1 matches no program id, so the first applyUniforms always calls useProgram.
        currentProgram = -1;
    }

    /**
     * Same result as findUniform, so it returns null for unknown names.
     */
    public EffectUniform getShaderUniform(String name) {
        return this.findUniform(name);
    }
}
