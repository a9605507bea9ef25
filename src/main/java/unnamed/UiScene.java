/*
 * Builds and runs a chain of shader passes from a JSON resource. load first creates the
 * framebuffers listed in the file, then one GuiLayer per layer entry, wired to input and output
 * buffers looked up by name, with optional samplers and uniform values. update advances a 20-step
 * timer from a partial-tick value and renders every layer in list order. resize rebuilds the
 * projection, hands it to every layer and resizes only buffers created at the main framebuffer's
 * size.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class UiScene {
   private Matrix4f projection;
   private int baseWidth;
   private final String name;
   /**
    * Buffers declared in the JSON, by name; mainFramebuffer is never stored here, so dispose does
    * not delete it.
    */
   private final Map<String, Framebuffer> framebuffers;
   private int baseHeight;
   /**
    * Accumulated ticks, kept at or below 20 by update.
    */
   private float timer;
   private final ResourceManager resourceManager;
   public final List<GuiLayer> layers = Lists.newArrayList();
   /**
    * Progress from the previous update, used to spot a crossing into the next tick.
    */
   private float lastProgress;
   private final Framebuffer mainFramebuffer;
   /**
    * Buffers whose size matched baseWidth x baseHeight when created; resize resizes only these.
    */
   private final List<Framebuffer> baseFramebuffers;

   /**
    * Parses the resource as UTF-8 JSON. A failing framebuffer or layer entry is wrapped in a
    * CommandTraceException with its index as a detail, then the outer catch labels it with the
    * resource path; the stream is closed in every case.
    */
   public void load(TextureManager textureManager, NamespacedId location) {
      try {
         JsonParser parser = new JsonParser();
         InputStream stream = null;

         try {
            stream = this.resourceManager.getResource(location).getInputStream();
            JsonObject root = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
            int index;
            if (JsonUtils.hasArray(root, StringTable3.strings[0x506d & 0x2bcd])) {
               JsonArray framebufferEntries = root.getAsJsonArray(StringTable3.strings[0x4d & ~0x6690]);
               index = 0;

               for(Iterator iterator = framebufferEntries.iterator(); iterator.hasNext(); ++index) {
                  JsonElement entry = (JsonElement)iterator.next();

                  try {
                     this.parseFramebuffer(entry);
                  } catch (Exception cause) {
                     CommandTraceException exception = CommandTraceException.wrap(cause);
                     exception.addDetail(StringTable3.strings[0x13ce & 0xc4e] + index + Strings3.strings[0x236e & 0x4f0b]);
                     throw exception;
                  }
               }
            }

            // Layers come after framebuffers because parseLayer looks buffers up by name.
            if (JsonUtils.hasArray(root, StringTable3.strings[0x4c6f & 0x32cf])) {
               JsonArray layerEntries = root.getAsJsonArray(StringTable3.strings[~0x7db0 & 0x794f]);
               index = 0;

               for(Iterator iterator = layerEntries.iterator(); iterator.hasNext(); ++index) {
                  JsonElement entry = (JsonElement)iterator.next();

                  try {
                     this.parseLayer(textureManager, entry);
                  } catch (Exception cause) {
                     CommandTraceException exception = CommandTraceException.wrap(cause);
                     exception.addDetail(StringTable3.strings[0x58 & ~0x568c] + index + Strings3.strings[0xf5a & 0x438a]);
                     throw exception;
                  }
               }
            }
         } catch (Exception cause) {
            CommandTraceException exception = CommandTraceException.wrap(cause);
            exception.setLabel(location.getPath());
            throw exception;
         } finally {
            IOUtils.closeQuietly(stream);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /**
    * Deletes the GL objects of every named buffer, unregisters every layer's shader and empties
    * the layer list.
    */
   public void dispose() {
      Iterator iterator = this.framebuffers.values().iterator();

      while(iterator.hasNext()) {
         Framebuffer framebuffer = (Framebuffer)iterator.next();
         framebuffer.delete();
      }

      iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         GuiLayer layer = (GuiLayer)iterator.next();
         layer.dispose();
      }

      this.layers.clear();
   }

   /**
    * A value below the last one means a tick boundary was crossed: 0.8 then 0.3 adds 0.2 + 0.3 =
    * 0.5. Otherwise the difference is added: 0.3 then 0.8 adds 0.5.
    */
   public void update(float progress) {
      if (progress < this.lastProgress) {
         this.timer += 1.0F - this.lastProgress;
         this.timer += progress;
      } else {
         this.timer += progress - this.lastProgress;
      }

      this.lastProgress = progress;

      // For example 20.4 becomes 0.4, and each layer then gets 0.4 / 20 = 0.02.
      while(this.timer > 20.0F) {
         this.timer -= 20.0F;
      }

      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         GuiLayer layer = (GuiLayer)iterator.next();
         layer.render(this.timer / 20.0F);
      }

   }

   /**
    * A plain string makes a buffer at the base size. An object gives a name plus optional width
    * and height defaulting to the base size, and is rejected if the name exists; the string form
    * has no such check and replaces an earlier buffer of that name.
    */
   private void parseFramebuffer(JsonElement element) {
      try {
         if (JsonUtils.isString2(element)) {
            this.createFramebuffer(element.getAsString(), this.baseWidth, this.baseHeight);
         } else {
            JsonObject object = JsonUtils.asJsonObject(element, StringTable3.strings[0x151 & 0x3a73]);
            String framebufferName = JsonUtils.getString(object, Strings3.strings[~0x5f79 & 0x6a6]);
            int width = JsonUtils.getIntOr(object, Strings3.strings[0x392 & 0x3bfb], this.baseWidth);
            int height = JsonUtils.getIntOr(object, Strings3.strings[0x63db & 0x797], this.baseHeight);
            if (this.framebuffers.containsKey(framebufferName)) {
               throw new CommandTraceException(framebufferName + StringTable3.strings[0xc5a & ~0x7fa9]);
            }

            this.createFramebuffer(framebufferName, width, height);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   /** The world renderer's names: resize the buffers, render the passes, read a buffer. */
   public void createBindFramebuffers(int width, int height) {
      this.resize(width, height);
   }

   public void loadShaderGroup(float progress) {
      this.update(progress);
   }

   public Framebuffer getFramebufferRaw(String framebufferName) {
      return this.getFramebuffer(framebufferName);
   }

   public Framebuffer getFramebuffer(String framebufferName) {
      return this.framebuffers.get(framebufferName);
   }

   /**
    * Always has a depth buffer and a transparent black clear colour. It joins baseFramebuffers
    * only on an exact size match: with an 854 x 480 base, an 854 x 480 buffer follows later
    * resizes while a 427 x 240 one keeps its size.
    */
   public void createFramebuffer(String framebufferName, int width, int height) {
      Framebuffer framebuffer = new Framebuffer(width, height, true);
      framebuffer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      this.framebuffers.put(framebufferName, framebuffer);
      if (width == this.baseWidth && height == this.baseHeight) {
         this.baseFramebuffers.add(framebuffer);
      }

   }

   /**
    * Sets one uniform on the most recently added layer, so it works only after addLayer. One to
    * four floats pick the setter by count, four using setVec4Flip. An empty array sets nothing,
    * and a fifth value overflows the four-slot array; that error is caught and wrapped with the
    * value's index.
    */
   private void applyUniform(JsonElement element) {
      try {
         JsonObject object = JsonUtils.asJsonObject(element, ConstantStrings.strings[0x72b7 & ~0x7f48]);
         String uniformName = JsonUtils.getString(object, Strings3.strings[0x11a6 & 0x2a8e]);
         EffectUniform uniform = this.layers.get(this.layers.size() - 1).getRenderer().findUniform(uniformName);
         if (uniform == null) {
            throw new CommandTraceException(StringTable3.strings[0x35f & 0x205f] + uniformName + StringTable3.strings[~0x7c28 & 0x3057]);
         } else {
            float[] values = new float[4];
            int count = 0;

            for(Iterator iterator = JsonUtils.getJsonArray(object, StringTableE.strings[0xd88 & 0x114c]).iterator(); iterator.hasNext(); ++count) {
               JsonElement valueElement = (JsonElement)iterator.next();

               try {
                  values[count] = JsonUtils.asFloat(valueElement, StringTable5.strings[0x75f & ~0x4520]);
               } catch (Exception cause) {
                  CommandTraceException exception = CommandTraceException.wrap(cause);
                  exception.addDetail(ConstantStrings.strings[0xbb & ~0x2f44] + count + Strings3.strings[0x30e & 0xf0a]);
                  throw exception;
               }
            }

            switch(count) {
            case 1:
               uniform.setFloat(values[0]);
               break;
            case 2:
               uniform.setVec2(values[0], values[1]);
               break;
            case 3:
               uniform.setVec3(values[0], values[1], values[2]);
               break;
            case 4:
               uniform.setVec4Flip(values[0], values[1], values[2], values[3]);
            }

         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * null gives null, one reserved name gives mainFramebuffer, and any other name is looked up in
    * the map, giving null when unknown.
    */
   private Framebuffer findFramebuffer(String framebufferName) {
      return framebufferName == null ? null : (framebufferName.equals(StringTable3.strings[0x107c & 0x60]) ? this.mainFramebuffer : this.framebuffers.get(framebufferName));
   }

   /**
    * Takes the base size from mainFramebuffer's width and height, builds the projection, then
    * loads the whole JSON; any load error propagates out of the constructor.
    */
   public UiScene(TextureManager textureManager, ResourceManager resourceManager, Framebuffer mainFramebuffer, NamespacedId location) throws java.io.IOException {
      super();
      this.framebuffers = Maps.newHashMap();
      this.baseFramebuffers = Lists.newArrayList();
      this.resourceManager = resourceManager;
      this.mainFramebuffer = mainFramebuffer;
      this.timer = 0.0F;
      this.lastProgress = 0.0F;
      this.baseWidth = mainFramebuffer.width;
      this.baseHeight = mainFramebuffer.height;
      this.name = location.toString();
      this.resetProjection();
      this.load(textureManager, location);
   }

   public final String getName() {
      return this.name;
   }

   /**
    * The new layer becomes the last one, which applyUniform relies on.
    */
   public GuiLayer addLayer(String layerName, Framebuffer inputBuffer, Framebuffer outputBuffer) {
      GuiLayer layer = new GuiLayer(this.resourceManager, layerName, inputBuffer, outputBuffer);
      this.layers.add(this.layers.size(), layer);
      return layer;
   }

   /**
    * Base size and projection follow mainFramebuffer's current texture size, not the arguments, so
    * that buffer must already have its new size; the base buffers get the arguments. This is the
    * only place layers receive a projection.
    */
   public void resize(int width, int height) {
      this.baseWidth = this.mainFramebuffer.textureWidth;
      this.baseHeight = this.mainFramebuffer.textureHeight;
      this.resetProjection();
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         GuiLayer layer = (GuiLayer)iterator.next();
         layer.setProjection(this.projection);
      }

      iterator = this.baseFramebuffers.iterator();

      while(iterator.hasNext()) {
         Framebuffer framebuffer = (Framebuffer)iterator.next();
         framebuffer.resize(width, height);
      }

   }

   /**
    * Requires layer, input and output names; both buffers must resolve or a CommandTraceException
    * names the missing one. Samplers are then added in order, followed by uniform values applied
    * to this new layer.
    */
   private void parseLayer(TextureManager textureManager, JsonElement element) {
      try {
         JsonObject object = JsonUtils.asJsonObject(element, StringTable3.strings[0x953 & 0x53]);
         String layerName = JsonUtils.getString(object, Strings3.strings[~0x2f39 & 0x89f]);
         String inputName = JsonUtils.getString(object, StringTable3.strings[0x6c5c & 0x154]);
         String outputName = JsonUtils.getString(object, StringTable3.strings[0x455 & 0x13d7]);
         Framebuffer input = this.findFramebuffer(inputName);
         Framebuffer output = this.findFramebuffer(outputName);
         if (input == null) {
            throw new CommandTraceException(StringTable3.strings[0x1a76 & ~0x5e29] + inputName + StringTable3.strings[0x28d7 & 0x257]);
         } else if (output == null) {
            throw new CommandTraceException(StringTable3.strings[~0x7d27 & 0x15e] + outputName + StringTable3.strings[0x62d7 & 0xd57]);
         } else {
            GuiLayer layer = this.addLayer(layerName, input, output);
            JsonArray entries = JsonUtils.getJsonArrayOr(object, StringTable3.strings[0x4fb & ~0x24a6], (JsonArray)null);
            int index;
            if (entries != null) {
               index = 0;

               for(Iterator iterator = entries.iterator(); iterator.hasNext(); ++index) {
                  JsonElement entry = (JsonElement)iterator.next();

                  try {
                     JsonObject samplerObject = JsonUtils.asJsonObject(entry, StringTable3.strings[0x185e & 0x45db]);
                     String samplerName = JsonUtils.getString(samplerObject, Strings3.strings[0x15a6 & ~0x7779]);
                     String sourceName = JsonUtils.getString(samplerObject, Strings3.strings[0x3797 & ~0x7c68]);
                     Framebuffer source = this.findFramebuffer(sourceName);
                     if (source == null) {
                        // A name that is no buffer is taken as a texture resource whose location
                        // is built around it.
                        NamespacedId textureLocation = new NamespacedId(StringTable3.strings[0xdf & 0x125b] + sourceName + Strings3.strings[0x440d & ~0x7733]);

                        try {
                           // lets the compiler accept the catch below
                           if (false) {
                              throw (FileNotFoundException) null;
                           }

                           // Only checks that the resource exists; a FileNotFoundException becomes
                           // a CommandTraceException naming the source.
                           this.resourceManager.getResource(textureLocation);
                        } catch (FileNotFoundException missing) {
                           throw new CommandTraceException(StringTable3.strings[~0x4c83 & 0x44dc] + sourceName + StringTable3.strings[~0x2608 & 0x245f]);
                        }

                        // Binding first makes this texture current, so the filter calls below
                        // apply to it.
                        textureManager.bindTexture(textureLocation);
                        Texture texture = textureManager.getTexture(textureLocation);
                        // Texture samplers must state width and height; buffer samplers use the
                        // buffer's texture size instead.
                        int width = JsonUtils.getInt(samplerObject, Strings3.strings[~0x7c2c & 0x4792]);
                        int height = JsonUtils.getInt(samplerObject, Strings3.strings[~0x246c & 0x23d3]);
                        // True selects filter value 9729 and false 9728, for both min and mag
                        // filter.
                        if (JsonUtils.getBoolean(samplerObject, StringTable3.strings[~0x6ca2 & 0x2c5f])) {
                           GL11.glTexParameteri(3553, 10241, 9729);
                           GL11.glTexParameteri(3553, 10240, 9729);
                        } else {
                           GL11.glTexParameteri(3553, 10241, 9728);
                           GL11.glTexParameteri(3553, 10240, 9728);
                        }

                        layer.addTexture(samplerName, texture.getGlTextureId(), width, height);
                     } else {
                        layer.addTexture(samplerName, source, source.textureWidth, source.textureHeight);
                     }
                  } catch (Exception cause) {
                     CommandTraceException exception = CommandTraceException.wrap(cause);
                     exception.addDetail(StringTable3.strings[0x2c5f & 0x407e] + index + Strings3.strings[~0x7cf1 & 0xf0a]);
                     throw exception;
                  }
               }
            }

            entries = JsonUtils.getJsonArrayOr(object, ConstantStrings.strings[0x4af & 0x63ed], (JsonArray)null);
            if (entries != null) {
               index = 0;

               for(Iterator iterator = entries.iterator(); iterator.hasNext(); ++index) {
                  JsonElement entry = (JsonElement)iterator.next();

                  try {
                     this.applyUniform(entry);
                  } catch (Exception cause) {
                     CommandTraceException exception = CommandTraceException.wrap(cause);
                     exception.addDetail(ConstantStrings.strings[0xcae & 0x40fe] + index + Strings3.strings[0x7aa & 0x234e]);
                     throw exception;
                  }
               }
            }

         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds an orthographic matrix for the main framebuffer's texture size: m00 is 2 / width and
    * m11 is -2 / height, so 854 x 480 gives 0.0023419 and -0.0041667, the negative sign making y
    * grow downward; the other entries are fixed.
    */
   private void resetProjection() {
      this.projection = new Matrix4f();
      this.projection.setIdentity();
      this.projection.m00 = 2.0F / (float)this.mainFramebuffer.textureWidth;
      this.projection.m11 = 2.0F / (float)(-this.mainFramebuffer.textureHeight);
      this.projection.m22 = -0.0020001999F;
      this.projection.m33 = 1.0F;
      this.projection.m03 = -1.0F;
      this.projection.m13 = 1.0F;
      this.projection.m23 = -1.0001999F;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
