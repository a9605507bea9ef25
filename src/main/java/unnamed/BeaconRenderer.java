/*
 * Draws a beacon-style beam as a stack of coloured segments, rising from the block one after
 * another. For each segment render first emits an opaque inner column whose four corners rotate
 * around the block centre. It then emits a translucent square shell fixed between 0.2 and 0.8 on
 * both horizontal axes. Both share a texture whose vertical coordinate scrolls with world time,
 * and yOffset carries the top of one segment into the bottom of the next. GL state is set at the
 * start of every segment and partly restored at its end, so each iteration depends on that order.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class BeaconRenderer extends TileEntityRenderer<BeaconBlockEntity> {
   private static final ResourceLocation beamTexture = new ResourceLocation(KeyTableQ.strings[0x2374 & 0x417e]);

   @Override
   public boolean isMultipass() {
      return true;
   }

   @Override
   public void render(BeaconBlockEntity beacon, double x, double y, double z, float offset, int destroyStage) {
      float animationProgress = beacon.getAnimationProgress();
      // The alpha test threshold is set before the progress check, so it changes even when no beam
      // is drawn.
      GlState.alphaFunc(516, 0.1F);
      // With zero or negative progress nothing is drawn and fog is left alone, which keeps the
      // disable at the top and the enable at the bottom paired.
      if (animationProgress > 0.0F) {
         Tessellator tessellator = Tessellator.getInstance();
         VertexBatch builder = tessellator.getBuffer();
         GlState.disableFog();
         List colorSegments = beacon.getColorSegments();
         int yOffset = 0;
         // Segments are taken in list order from the bottom up; an empty list draws nothing but
         // still toggles fog.
         for(int i = 0; i < colorSegments.size(); ++i) {
            ColorSegment segment = (ColorSegment)colorSegments.get(i);
            // Top of this segment in blocks above the base: a first segment of count 3 spans 0 to
            // 3, and a following one of count 2 spans 3 to 5.
            int segmentHeight = yOffset + segment.getCount();
            // Texture and state are set inside the loop because the end of every segment turns
            // lighting back on and leaves blending enabled, while the inner column is drawn with
            // blending off.
            this.bindTexture(beamTexture);
            GL11.glTexParameterf(3553, 10242, 10497.0F);
            GL11.glTexParameterf(3553, 10243, 10497.0F);
            GlState.disableLighting();
            GlState.disableCull();
            GlState.disableBlend();
            GlState.depthMask(true);
            GlState.tryBlendFuncSeparate(770, 1, 1, 0);
            // Ticks plus the partial tick, so rotation and scroll move smoothly between game
            // ticks.
            double time = (double)beacon.getWorld().getWorldTime() + (double)offset;
            // Scroll phase from world time plus the partial tick. For example, time 3 gives
            // frac(-0.6 - floor(-0.3)) = frac(-0.6 + 1) = 0.4.
            double timeOffset = frac(-time * 0.2D - (double)MathHelper.floorDouble(-time * 0.1D));
            float red = segment.getColor()[0];
            float green = segment.getColor()[1];
            float blue = segment.getColor()[2];
            // inner beam: four corners rotating around the block centre
            double rotation = time * 0.025D * -1.5D;
            // Corners sit at radius 0.2 around the centre, a quarter turn apart (3π/4, π/4, 5π/4,
            // 7π/4); at rotation 0 corner 1 is at about (0.359, 0.641).
            double x1 = 0.5D + Math.cos(rotation + 2.356194490192345D) * 0.2D;
            double z1 = 0.5D + Math.sin(rotation + 2.356194490192345D) * 0.2D;
            double x2 = 0.5D + Math.cos(rotation + 0.7853981633974483D) * 0.2D;
            double z2 = 0.5D + Math.sin(rotation + 0.7853981633974483D) * 0.2D;
            double x3 = 0.5D + Math.cos(rotation + 3.9269908169872414D) * 0.2D;
            double z3 = 0.5D + Math.sin(rotation + 3.9269908169872414D) * 0.2D;
            double x4 = 0.5D + Math.cos(rotation + 5.497787143782138D) * 0.2D;
            double z4 = 0.5D + Math.sin(rotation + 5.497787143782138D) * 0.2D;
            // vEnd lies in [-1, 0) because timeOffset is in [0, 1), so the texture base shifts by
            // up to one repeat as time passes.
            double vEnd = -1.0D + timeOffset;
            // The texture repeats 2.5 times per block of grown height: a segment of count 4 at
            // progress 0.5 gives vStart = 4 × 0.5 × 2.5 + vEnd = 5 + vEnd.
            double vStart = (double)((float)segment.getCount() * animationProgress) * 2.5D + vEnd;
            // Sixteen vertices follow, four per side face, each face ordered top, bottom, bottom,
            // top so that u runs from 1 to 0 across it.
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            builder.vertex(x + x1, y + (double)segmentHeight, z + z1).texCoord(1.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x1, y + (double)yOffset, z + z1).texCoord(1.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x2, y + (double)yOffset, z + z2).texCoord(0.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x2, y + (double)segmentHeight, z + z2).texCoord(0.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x4, y + (double)segmentHeight, z + z4).texCoord(1.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x4, y + (double)yOffset, z + z4).texCoord(1.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x3, y + (double)yOffset, z + z3).texCoord(0.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x3, y + (double)segmentHeight, z + z3).texCoord(0.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x2, y + (double)segmentHeight, z + z2).texCoord(1.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x2, y + (double)yOffset, z + z2).texCoord(1.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x4, y + (double)yOffset, z + z4).texCoord(0.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x4, y + (double)segmentHeight, z + z4).texCoord(0.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x3, y + (double)segmentHeight, z + z3).texCoord(1.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x3, y + (double)yOffset, z + z3).texCoord(1.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x1, y + (double)yOffset, z + z1).texCoord(0.0D, vEnd).color(red, green, blue, 1.0F).nextVertex();
            builder.vertex(x + x1, y + (double)segmentHeight, z + z1).texCoord(0.0D, vStart).color(red, green, blue, 1.0F).nextVertex();
            tessellator.draw();
            // The shell is blended over the scene and writes no depth, so it does not hide
            // geometry drawn after it.
            GlState.enableBlend();
            GlState.tryBlendFuncSeparate(770, 771, 1, 0);
            GlState.depthMask(false);
            // translucent outer shell
            vEnd = -1.0D + timeOffset;
            // Unlike the inner column, the shell's texture stretches once per block of grown
            // height: count 4 at progress 0.5 gives vStart = 2 + vEnd.
            vStart = (double)((float)segment.getCount() * animationProgress) + vEnd;
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            // The shell does not rotate, and every vertex has alpha 0.125.
            builder.vertex(x + 0.2D, y + (double)segmentHeight, z + 0.2D).texCoord(1.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)yOffset, z + 0.2D).texCoord(1.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)yOffset, z + 0.2D).texCoord(0.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)segmentHeight, z + 0.2D).texCoord(0.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)segmentHeight, z + 0.8D).texCoord(1.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)yOffset, z + 0.8D).texCoord(1.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)yOffset, z + 0.8D).texCoord(0.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)segmentHeight, z + 0.8D).texCoord(0.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)segmentHeight, z + 0.2D).texCoord(1.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)yOffset, z + 0.2D).texCoord(1.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)yOffset, z + 0.8D).texCoord(0.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.8D, y + (double)segmentHeight, z + 0.8D).texCoord(0.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)segmentHeight, z + 0.8D).texCoord(1.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)yOffset, z + 0.8D).texCoord(1.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)yOffset, z + 0.2D).texCoord(0.0D, vEnd).color(red, green, blue, 0.125F).nextVertex();
            builder.vertex(x + 0.2D, y + (double)segmentHeight, z + 0.2D).texCoord(0.0D, vStart).color(red, green, blue, 0.125F).nextVertex();
            tessellator.draw();
            // Lighting and depth writes return here, and the next iteration turns them off again
            // before drawing.
            GlState.enableLighting();
            GlState.enableTexture2D();
            GlState.depthMask(true);
            yOffset = segmentHeight;
         }
         GlState.enableFog();
      }

   }

   /**
    * Fractional part in [0, 1), also for negatives: frac(-0.6) = 0.4 and frac(2.25) = 0.25.
    */
   private static double frac(double value) {
      return value - Math.floor(value);
   }
}
