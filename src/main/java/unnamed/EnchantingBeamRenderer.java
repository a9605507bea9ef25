/*
 * Draws sixteen layered coloured squares across the block at height 0.75, and returns at once when
 * the scaledResource setting is off. Each pass sets up generated texture coordinates, builds a
 * texture matrix that scrolls with the clock and rotates by a per-pass angle, and draws one
 * square. Pass 0 uses the large texture, a grey colour and one blend function. Later passes use
 * the small texture, and from pass 1 on a different blend function stays in effect.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Random;

public class EnchantingBeamRenderer extends TileEntityRenderer<PlaceholderBlockEntity> {
   FloatBuffer buffer = BufferAllocator.createFloatBuffer(16);
   private static final Random random = new Random(31100L);
   private static final ResourceLocation beamTextureLarge = new ResourceLocation(LookupStrings3.strings[~0x784a & 0x1077]);
   private static final ResourceLocation beamTextureSmall = new ResourceLocation(StringTable.strings[~0x7e53 & 0x9b4]);

   /**
    * Reuses the one 16-float buffer: clear, four puts and flip leave position 0 and limit 4, and
    * the next call overwrites it, so each result is handed on before the next call.
    */
   private FloatBuffer toFloatBuffer(float x, float y, float z, float w) {
      this.buffer.clear();
      this.buffer.put(x).put(y).put(z).put(w);
      this.buffer.flip();
      return this.buffer;
   }

   @Override
   public void render(PlaceholderBlockEntity portal, double x, double y, double z, float partialTicks, int destroyStage) {
      if (!GameClient.getInstance().getGameSettings().scaledResource.isEnabled()) {
         return;
      }

      float cameraX = (float) this.renderManager.cameraX;
      float cameraY = (float) this.renderManager.cameraY;
      float cameraZ = (float) this.renderManager.cameraZ;
      GlState.disableLighting();
      // fixed seed so every layer gets the same colours each frame
      random.setSeed(31100L);
      float yOffset = 0.75F;

      for(int i = 0; i < 16; ++i) {
         GlState.pushMatrix();
         float height = (float)(16 - i);
         float scale = 0.0625F;
         // Later passes are fainter: pass 3 has height 13 and alpha 1/14 ≈ 0.071, and pass 15 has
         // height 1 and alpha 0.5.
         float alpha = 1.0F / (height + 1.0F);
         // Pass 0 replaces those defaults with height 65, alpha 0.1 and texture scale 0.125.
         if (i == 0) {
            this.bindTexture(beamTextureLarge);
            alpha = 0.1F;
            height = 65.0F;
            scale = 0.125F;
            GlState.enableBlend();
            GlState.blendFunc(770, 771);
         }

         if (i >= 1) {
            this.bindTexture(beamTextureSmall);
         }

         if (i == 1) {
            GlState.enableBlend();
            GlState.blendFunc(1, 1);
            // Pass 1 uses texture scale 0.5; passes 2 to 15 keep 0.0625.
            scale = 0.5F;
         }

         float heightOffset = (float)(-(y + (double)yOffset));
         // With base y + 0.75 = 2 and shader offset 10, pass 0 gives 2 + (−2 + 10)/(−2 + 65 + 10)
         // = 2 + 8/73 ≈ 2.11.
         float scaledHeight = (float)(y + (double)yOffset) + (heightOffset + (float) ShaderUtil.getState().offset) / (heightOffset + height + (float) ShaderUtil.getState().offset);
         GlState.translate(cameraX, scaledHeight, cameraZ);
         // S, T and R share one generation mode and Q has another; the planes are given while the
         // translation above is in place, and the modelview matrix is popped right after.
         GlState.texGenMode(TexGenCoord.COORD_S, 9217);
         GlState.texGenMode(TexGenCoord.COORD_T, 9217);
         GlState.texGenMode(TexGenCoord.COORD_R, 9217);
         GlState.texGenMode(TexGenCoord.COORD_Q, 9216);
         GlState.texGen(TexGenCoord.COORD_S, 9473, this.toFloatBuffer(1.0F, 0.0F, 0.0F, 0.0F));
         GlState.texGen(TexGenCoord.COORD_T, 9473, this.toFloatBuffer(0.0F, 0.0F, 1.0F, 0.0F));
         GlState.texGen(TexGenCoord.COORD_R, 9473, this.toFloatBuffer(0.0F, 0.0F, 0.0F, 1.0F));
         GlState.texGen(TexGenCoord.COORD_Q, 9474, this.toFloatBuffer(0.0F, 1.0F, 0.0F, 0.0F));
         GlState.enableTexGen(TexGenCoord.COORD_S);
         GlState.enableTexGen(TexGenCoord.COORD_T);
         GlState.enableTexGen(TexGenCoord.COORD_R);
         GlState.enableTexGen(TexGenCoord.COORD_Q);
         GlState.popMatrix();
         GlState.matrixMode(5890);
         GlState.pushMatrix();
         GlState.loadIdentity();
         // The clock value is wrapped to [0, 1), so the texture scrolls vertically and restarts
         // every 700000 units.
         GlState.translate(0.0F, (float) (Minecraft.getTime() % 700000L) / 700000.0F, 0.0F);
         GlState.scale(scale, scale, scale);
         GlState.translate(0.5F, 0.5F, 0.0F);
         // Per-pass spin in degrees: pass 1 gives (4321 + 9) × 2 = 8660 and pass 2 gives (17284 +
         // 18) × 2 = 34604.
         GlState.rotate((float)(i * i * 4321 + i * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
         GlState.translate(-0.5F, -0.5F, 0.0F);
         GlState.translate(-cameraX, -cameraZ, -cameraY);
         float offset = heightOffset + (float) ShaderUtil.getState().offset;
         GlState.translate((float) ShaderUtil.getState().scaleX * height / offset, (float) ShaderUtil.getState().scaleY * height / offset, -cameraY);
         Tessellator tessellator = Tessellator.getInstance();
         VertexBatch builder = tessellator.getBuffer();
         builder.begin(7, DefaultVertexFormats.POSITION_COLOR);
         // Three floats are drawn on every pass, including pass 0 whose values are replaced below,
         // so each later pass always gets the same part of the seeded sequence.
         float red = (random.nextFloat() * 0.5F + 0.1F) * alpha;
         float green = (random.nextFloat() * 0.5F + 0.4F) * alpha;
         float blue = (random.nextFloat() * 0.5F + 0.5F) * alpha;
         if (i == 0) {
            blue = green = red = 1.0F * alpha;
         }

         // Colour channels are already multiplied by alpha, while vertex alpha stays 1.0.
         builder.vertex(x, y + (double)yOffset, z).color(red, green, blue, 1.0F).nextVertex();
         builder.vertex(x, y + (double)yOffset, z + 1.0D).color(red, green, blue, 1.0F).nextVertex();
         builder.vertex(x + 1.0D, y + (double)yOffset, z + 1.0D).color(red, green, blue, 1.0F).nextVertex();
         builder.vertex(x + 1.0D, y + (double)yOffset, z).color(red, green, blue, 1.0F).nextVertex();
         tessellator.draw();
         GlState.popMatrix();
         GlState.matrixMode(5888);
         this.bindTexture(beamTextureLarge);
      }

      // Blending and all four texture generation coordinates are switched off only once, after the
      // last pass.
      GlState.disableBlend();
      GlState.disableTexGen(TexGenCoord.COORD_S);
      GlState.disableTexGen(TexGenCoord.COORD_T);
      GlState.disableTexGen(TexGenCoord.COORD_R);
      GlState.disableTexGen(TexGenCoord.COORD_Q);
      GlState.enableLighting();
   }
}
