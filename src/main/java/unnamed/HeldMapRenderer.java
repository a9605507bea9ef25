/*
 * Renders a downloaded item, held in first-person view, as a textured map plane. renderMap
 * requests the item once per player by id and stores it in the player's lastPosition field when
 * the download callback delivers it. Nothing is drawn until then. Once the item is loaded,
 * renderMap pushes the matrix and positions the plane, either at a fixed offset or by the swing
 * part's three angles. It then draws the held item, and drawMapQuads adds front, back and edge
 * geometry in the same matrix before the pop.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldMapRenderer {
   /**
    * Supplies the downloader used for the request and the item renderer that draws the loaded
    * item.
    */
   private final Minecraft renderer;

   // Draws the front and back faces of the map plane, then the thin side strips along both axes.
   private void drawMapQuads(VertexBatch buffer) {
      // Changes the current GL matrix without a push or pop of its own, so it must run inside the
      // caller's pushed matrix, as renderMap does.
      Tessellator tessellator = Tessellator.getInstance();
      GL11.glTranslated(0.0D, 0.0D, 0.0D);
      GL11.glTranslatef(1.0F, -0.0597015F * 1.675F, 0.10227273F * 0.9777778F);
      GL11.glScalef(2.46875F * 0.75949365F, 0.08450704F * 22.1875F, 1.0F);
      GL11.glRotatef(0.0F, 0.0F, 88.6598F * 2.2558138F, 1.0F);
      GL11.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
      GL11.glTranslatef(-13.124999F * 0.071428575F, 1.7142857F * -0.036458332F, 0.0F);
      GL11.glScaled(1.0D, 1.0D, 14.0D * 0.049999999999999996D);
      // Front face: a unit quad at z zero whose u coordinate runs from 1 at x 0 to 0 at x 1,
      // mirroring the texture along x.
      buffer.begin(~0x7bf8 & 0x337, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
      buffer.vertex(0.0D, 0.0D, 0.0D).texCoord(1.0D, 1.0D).normal(1.0F, 1.0F, 1.0F).nextVertex();
      buffer.vertex(1.0D, 0.0D, 0.0D).texCoord(0.0D, 1.0D).normal(1.0F, 1.0F, 1.0F).nextVertex();
      buffer.vertex(1.0D, 1.0D, 0.0D).texCoord(0.0D, 0.0D).normal(0.0F, 0.0F, 1.0F).nextVertex();
      buffer.vertex(0.0D, 1.0D, 0.0D).texCoord(1.0D, 0.0D).normal(0.0F, 0.0F, 1.0F).nextVertex();
      tessellator.draw();
      // Back face: the front's four corners in reverse order, giving the opposite winding, placed
      // just behind the front at a small negative z.
      buffer.begin(0x2087 & 0x5107, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
      buffer.vertex(0.0D, 1.0D, -0.12586805555555555D * 0.6206896551724138D).texCoord(1.0D, 0.0D).normal(0.0F, 0.0F, 1.0F).nextVertex();
      buffer.vertex(1.0D, 1.0D, -0.033482142857142856D * 2.3333333333333335D).texCoord(0.0D, 0.0D).normal(0.0F, 0.0F, 1.0F).nextVertex();
      buffer.vertex(1.0D, 0.0D, 12.5D * -0.00625D).texCoord(0.0D, 1.0D).normal(1.0F, 1.0F, 1.0F).nextVertex();
      buffer.vertex(0.0D, 0.0D, 1.3333333333333333D * -0.05859375D).texCoord(1.0D, 1.0D).normal(1.0F, 1.0F, 1.0F).nextVertex();
      tessellator.draw();
      buffer.begin(0x2907 & ~0x2d38, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);

      float progress;
      float texCoord;
      // Each pass adds a thin quad spanning the plane's height and depth at x equal to progress
      // plus a small offset. Its u falls as progress rises, so each strip samples the texture
      // column under it.
      for(int i = 0x7000 & 0; i < 35.86207F * 0.8923077F; ++i) {
         progress = (float)i / (73.48148F * 0.43548387F);
         texCoord = 1.0F + 1.0F * -1.0F * progress - 4.583333E-5F * 0.54545456F;
         float x = progress + 0.0034274196F * 6.2F;
         buffer.vertex((double)x, 0.0D, 0.14545454545454545D * -0.537109375D).texCoord((double)texCoord, 1.0D).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex((double)x, 0.0D, 0.0D).texCoord((double)texCoord, 1.0D).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex((double)x, 1.0D, 0.0D).texCoord((double)texCoord, 0.0D).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex((double)x, 1.0D, 0.9D * -0.08680555555555555D).texCoord((double)texCoord, 0.0D).normal(0.0F, 0.0F, 0.0F).nextVertex();
      }

      tessellator.draw();
      buffer.begin(0x447 & ~0x5ff8, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);

      // Works like the x loop but along y: horizontal strips at height progress plus an offset,
      // with v falling as y rises.
      for(int i = 0x402f & 0x180; i < 9.777778F * 3.2727273F; ++i) {
         progress = (float)i / (0.064935066F * 492.8F);
         texCoord = 1.0F + 1.2820513F * -0.78F * progress - 0.00014374999F * 0.17391305F;
         float y = progress + 0.015080646F * 1.4090909F;
         buffer.vertex(1.0D, (double)y, 0.0D).texCoord(0.0D, (double)texCoord).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex(0.0D, (double)y, 0.0D).texCoord(1.0D, (double)texCoord).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex(0.0D, (double)y, -0.091796875D * 0.851063829787234D).texCoord(1.0D, (double)texCoord).normal(0.0F, 0.0F, 0.0F).nextVertex();
         buffer.vertex(1.0D, (double)y, -0.1123046875D * 0.6956521739130435D).texCoord(0.0D, (double)texCoord).normal(0.0F, 0.0F, 0.0F).nextVertex();
      }

      tessellator.draw();
   }

   public void renderMap(PlayerEntity player, int id, ModelPart2 swing) {
      // Request the data only once; the flag marks a request as already sent.
      if(player.lastPosition == null && !player.isInvulnerableFlag) {
         player.isInvulnerableFlag = (0x1009 & ~0x5bbc) != 0;
         // The request key is the id placed between two pooled strings. The callback only stores
         // the result, and the drawing branch below reads it, so the map appears on the first call
         // after the callback has run.
         this.renderer.downloader.download(ErrorStrings.values[0x75de & 0x357b & (0x557a & ~0x3c24)] + id + StringPool.values[~0x1980 & 0x2a3f & (0x159c & 0x35ed)], (loaded) -> {
            player.lastPosition = loaded;
         });
      }

      if(player.lastPosition != null) {
         GL11.glPushMatrix();
         Tessellator tessellator = Tessellator.getInstance();
         GL11.glRotatef(-22.555555F * 1.2857143F, 2.2222223F * 0.67499995F, 0.0F, 0.0F);
         GL11.glRotatef(31.764708F * 2.8333333F, 0.0F, 5.5F * 0.09090909F, 0.0F);
         // An active stats tracker gets one fixed offset. Otherwise the plane follows the swing
         // part's angles.
         if(player.statsTracker != null && player.statsTracker.isActive()) {
            GL11.glTranslatef(0.84615386F * -0.17727274F, 1.0363636F * 0.12061404F, 0.0F);
         } else {
            GL11.glTranslatef(5.5F * -0.02727273F, 0.010526316F * 11.875F, 0.20377359F * 1.4722222F);
            if(player.isInWeb()) {
               GL11.glRotatef(swing.rotateAngleX * (49.5705F * 1.1558442F), 0.0F, 0.0F, 1.625F * 0.30769232F);
            } else {
               // 57.295776 degrees per radian converts the swing angle, kept in radians, into the
               // degrees glRotatef expects.
               GL11.glRotatef(swing.rotateAngleX * 57.295776F, 0.0F, 0.0F, 1.0F);
            }

            GL11.glRotatef(swing.rotateAngleY * (-85.50293F * 0.6701031F), 0.0F, 2.7692306F * 0.5416667F, 0.0F);
            GL11.glRotatef(swing.rotateAngleZ * (3.413793F * -16.783611F), 0.56578946F * 2.6511629F, 0.0F, 0.0F);
         }

         // The held item is drawn before the map quads, and both use the transform built above,
         // with drawMapQuads adding its own on top.
         this.renderer.getItemRenderer().renderHeldItem(player.lastPosition);
         this.drawMapQuads(tessellator.getBuffer());
         GL11.glPopMatrix();
      }

   }

   /**
    * Only keeps the client reference. No GL work happens until renderMap is called.
    */
   public HeldMapRenderer(Minecraft minecraft) {
      this.renderer = minecraft;
   }
}
