/*
 * Runs one full-screen shader pass: binds the input framebuffer and any extra samplers to a
 * ShaderEffect, sets size, time and projection uniforms, and draws a quad into the output
 * framebuffer. Extra samplers are appended by addTexture to four parallel lists that share one
 * index. UiScene builds layers, gives them a projection through setProjection and calls render on
 * every update.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public class GuiLayer {
   /**
    * names, samplerValues, xOffsets and yOffsets are parallel: entry i of each describes the same
    * sampler, and only addTexture grows them.
    */
   private final List<String> names;
   private final List<Integer> yOffsets;
   private final ShaderEffect shader;
   private final List<Object> samplerValues;
   private final List<Integer> xOffsets;
   public final Framebuffer outputBuffer;
   /**
    * Null until setProjection is called; render passes it to the matrix uniform as it is.
    */
   private Matrix4f projection;
   public final Framebuffer inputBuffer;

   private void resetGlState() {
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlState.disableBlend();
      GlState.disableDepth();
      GlState.disableAlpha();
      GlState.disableFog();
      GlState.disableLighting();
      GlState.disableColorMaterial();
      GlState.enableTexture2D();
      GlState.bindTexture(0);
   }

   public ShaderEffect getRenderer() {
      return this.shader;
   }

   /**
    * time is the fraction UiScene passes, its timer divided by 20.
    */
   public void render(float time) {
      this.resetGlState();
      // Unbinds the input framebuffer so its texture can be sampled while the output is drawn.
      this.inputBuffer.unbindFramebuffer();
      float outWidth = (float)this.outputBuffer.textureWidth;
      float outHeight = (float)this.outputBuffer.textureHeight;
      GlState.viewport(0, 0, (int)outWidth, (int)outHeight);
      this.shader.setUniform(StringTable2.strings[0x23af & 0x79b], this.inputBuffer);

      for(int index = 0; index < this.samplerValues.size(); ++index) {
         this.shader.setUniform(this.names.get(index), this.samplerValues.get(index));
         // Each extra sampler also gets a vec2 uniform named by a prefix plus its index, filled
         // with the width and height addTexture stored.
         this.shader.getUniformOrEmpty(StringTable2.strings[~0x7852 & 0x38c] + index).setVec2((int)this.xOffsets.get(index), (int)this.yOffsets.get(index));
      }

      this.shader.getUniformOrEmpty(StringTable2.strings[0x43dd & ~0x7c72]).setMatrix(this.projection);
      this.shader.getUniformOrEmpty(StringTable2.strings[0xb8e & 0x438e]).setVec2(this.inputBuffer.textureWidth, this.inputBuffer.textureHeight);
      this.shader.getUniformOrEmpty(StringTable2.strings[0x3cf & ~0x6c40]).setVec2(outWidth, outHeight);
      this.shader.getUniformOrEmpty(StringTableE.strings[~0x24bc & 0x34e]).setFloat(time);
      Minecraft minecraft = Minecraft.getInstance();
      this.shader.getUniformOrEmpty(StringTable2.strings[~0x546f & 0x7dc]).setVec2(minecraft.displayWidth, minecraft.displayHeight);
      this.shader.applyUniforms();
      this.outputBuffer.clearBuffers();
      // clearBuffers bound and unbound the output, so it is bound again here without changing the
      // viewport set above to its texture size.
      this.outputBuffer.bindFramebuffer(false);
      GlState.depthMask(false);
      GlState.colorMask(true, true, true, true);
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      // Quad covering 0..outWidth by 0..outHeight at z 500; its colour comes from the shader.
      buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
      buffer.vertex(0.0D, (double)outHeight, 500.0D).putColor4(255, 255, 255, 255).nextVertex();
      buffer.vertex((double)outWidth, (double)outHeight, 500.0D).putColor4(255, 255, 255, 255).nextVertex();
      buffer.vertex((double)outWidth, 0.0D, 500.0D).putColor4(255, 255, 255, 255).nextVertex();
      buffer.vertex(0.0D, 0.0D, 500.0D).putColor4(255, 255, 255, 255).nextVertex();
      tessellator.draw();
      GlState.depthMask(true);
      GlState.colorMask(true, true, true, true);
      this.shader.reset();
      this.outputBuffer.unbindFramebuffer();
      this.inputBuffer.unbindTexture();
      // Samplers given as integer texture ids are skipped; only Framebuffer samplers are unbound.
      Iterator iterator = this.samplerValues.iterator();

      while(iterator.hasNext()) {
         Object value = iterator.next();
         if (value instanceof Framebuffer) {
            ((Framebuffer)value).unbindTexture();
         }
      }

   }

   public void setProjection(Matrix4f projection) {
      this.projection = projection;
   }

   public void dispose() {
      this.shader.unregister();
   }

   public GuiLayer(ResourceManager resourceManager, String name, Framebuffer inputBuffer, Framebuffer outputBuffer) {
      super();
      this.samplerValues = Lists.newArrayList();
      this.names = Lists.<String>newArrayList();
      this.xOffsets = Lists.<Integer>newArrayList();
      this.yOffsets = Lists.<Integer>newArrayList();
      this.shader = new ShaderEffect(resourceManager, name);
      this.inputBuffer = inputBuffer;
      this.outputBuffer = outputBuffer;
   }

   /**
    * value may be a Framebuffer or a GL texture id, as UiScene passes both; width and height go
    * into xOffsets and yOffsets.
    */
   public void addTexture(String name, Object value, int width, int height) {
      this.names.add(this.names.size(), name);
      this.samplerValues.add(this.samplerValues.size(), value);
      this.xOffsets.add(this.xOffsets.size(), width);
      this.yOffsets.add(this.yOffsets.size(), height);
   }
}
