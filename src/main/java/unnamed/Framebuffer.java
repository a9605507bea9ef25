/*
 * Wraps one OpenGL framebuffer object with a colour texture and, when useDepth is set, a depth
 * renderbuffer, and can clear it, bind it as a render target or draw its texture as a full-screen
 * quad. The constructor sets every GL id to -1 and calls resize, which deletes old objects,
 * allocates new ones through allocate and checks completeness. Most GL work is guarded by
 * GlCompat.isFramebufferEnabled(); when that is false, allocating, filtering, texture drawing and
 * deletion do nothing, though clearBuffers still clears.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class Framebuffer {
   public int width;
   public int textureHeight;
   /**
    * Stays -1 whenever useDepth is false, since only allocate with useDepth assigns it.
    */
   public int depthBufferId;
   /**
    * allocate sets this equal to width; drawTexture divides by it to get the largest texture
    * coordinate.
    */
   public int textureWidth;
   /**
    * -1 means no framebuffer object exists; resize and delete test this before touching GL.
    */
   public int framebufferId;
   /**
    * Last value passed to setFilter while framebuffers were enabled; allocate passes 9728.
    */
   public int filter;
   public float[] clearColor;
   public int textureId;
   public boolean useDepth;
   public int height;

   /**
    * With framebuffers disabled only width and height change, and textureWidth/textureHeight keep
    * their old values. Otherwise existing objects are deleted, new ones allocated at the new size
    * and checked, and framebuffer 0 is bound afterwards.
    */
   public void resize(int width, int height) {
      if (!GlCompat.isFramebufferEnabled()) {
         this.width = width;
         this.height = height;
      } else {
         GlState.enableDepth();
         // On the first call from the constructor the id is still -1, so nothing is deleted.
         if (this.framebufferId >= 0) {
            this.delete();
         }

         this.allocate(width, height);
         this.checkStatus();
         GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
      }

   }

   /**
    * Queries the framebuffer bound to GlCompat.framebufferTarget and returns only when it reports
    * complete. Four known incomplete codes each throw their own message; any other code throws a
    * generic message with the numeric status appended.
    */
   public void checkStatus() {
      int status = GlCompat.checkFramebufferStatus(GlCompat.framebufferTarget);
      if (status != GlCompat.framebufferComplete) {
         if (status == GlCompat.fboAttachmentMissingCode) {
            throw new RuntimeException(ConstantStrings.strings[0x26bd & 0x520d]);
         } else if (status == GlCompat.fboDimensionsMissingCode) {
            throw new RuntimeException(ConstantStrings.strings[0x621e & 0xa8f]);
         } else if (status == GlCompat.fboIncompleteDimensions) {
            throw new RuntimeException(ConstantStrings.strings[~0x5d90 & 0x131f]);
         } else if (status == GlCompat.fboIncompleteReadBuffer) {
            throw new RuntimeException(ConstantStrings.strings[0x216 & ~0x5dcf]);
         } else {
            throw new RuntimeException(ConstantStrings.strings[0x1e95 & ~0x5ccc] + status);
         }
      }
   }

   public void setClearColor(float red, float green, float blue, float alpha) {
      this.clearColor[0] = red;
      this.clearColor[1] = green;
      this.clearColor[2] = blue;
      this.clearColor[3] = alpha;
   }

   public void draw(int width, int height) {
      this.drawTexture(width, height, true);
   }

   /**
    * Binds this buffer with its viewport, clears it to clearColor, and unbinds it; with useDepth
    * the depth buffer is also cleared to 1.0.
    */
   public void clearBuffers() {
      this.bindFramebuffer(true);
      GlState.clearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
      // color buffer bit, plus the depth buffer bit when a depth buffer is attached
      int mask = 16384;
      if (this.useDepth) {
         GlState.clearDepth(1.0D);
         mask |= 256;
      }

      GlState.clear(mask);
      this.unbindFramebuffer();
   }

   public void unbindFramebuffer() {
      if (GlCompat.isFramebufferEnabled()) {
         GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
      }

   }

   /**
    * While ImageOverlayRenderer.renderingHud is true and this is the game's main framebuffer, the
    * call goes to ImageOverlayRenderer.overlayBuffer instead, so HUD drawing lands there.
    */
   public void bindFramebuffer(boolean setViewport) {
      if (ImageOverlayRenderer.renderingHud && this == Minecraft.getInstance().getFramebuffer()) {
         ImageOverlayRenderer.overlayBuffer.bindFramebuffer(setViewport);
      } else {
         if (GlCompat.isFramebufferEnabled()) {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);
            if (setViewport) {
               GlState.viewport(0, 0, this.width, this.height);
            }
         }

      }
   }

   /**
    * Sets the colour texture's min and mag filter to the value and both wrap modes to 10496,
    * leaving texture 0 bound afterwards.
    */
   public void setFilter(int filter) {
      if (GlCompat.isFramebufferEnabled()) {
         this.filter = filter;
         GlState.bindTexture(this.textureId);
         GL11.glTexParameterf(3553, 10241, (float)filter);
         GL11.glTexParameterf(3553, 10240, (float)filter);
         GL11.glTexParameterf(3553, 10242, 10496.0F);
         GL11.glTexParameterf(3553, 10243, 10496.0F);
         GlState.bindTexture(0);
      }
   }

   public void drawTexture(int width, int height, boolean disableBlend) {
      if (GlCompat.isFramebufferEnabled()) {
         // Alpha writes are off so the target keeps its alpha; depth test and writes are off so
         // the quad is never hidden.
         GlState.colorMask(true, true, true, false);
         GlState.disableDepth();
         GlState.depthMask(false);
         GlState.matrixMode(5889);
         GlState.loadIdentity();
         // Near 1000 and far 3000, with top at 0 so y grows downward; the translate to z -2000
         // below puts the quad between them.
         GlState.ortho(0.0D, (double)width, (double)height, 0.0D, 1000.0D, 3000.0D);
         GlState.matrixMode(5888);
         GlState.loadIdentity();
         GlState.translate(0.0F, 0.0F, -2000.0F);
         GlState.viewport(0, 0, width, height);
         GlState.enableTexture2D();
         GlState.disableLighting();
         GlState.disableAlpha();
         // Otherwise the caller's blend state is kept.
         if (disableBlend) {
            GlState.disableBlend();
            GlState.enableColorMaterial();
         }

         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         this.bindTexture();
         float quadWidth = (float)width;
         float quadHeight = (float)height;
         // Share of the texture holding content; allocate makes width equal textureWidth, so this
         // is normally 1.0 (854 / 854).
         float maxU = (float)this.width / (float)this.textureWidth;
         float maxV = (float)this.height / (float)this.textureHeight;
         Tessellator tessellator = Tessellator.getInstance();
         VertexBatch buffer = tessellator.getBuffer();
         buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
         // V is flipped: the bottom vertex (y = height) gets v = 0 and the top gets maxV, since
         // texture row 0 is the bottom while this projection's y = 0 is the top.
         buffer.vertex(0.0D, (double)quadHeight, 0.0D).texCoord(0.0D, 0.0D).putColor4(255, 255, 255, 255).nextVertex();
         buffer.vertex((double)quadWidth, (double)quadHeight, 0.0D).texCoord((double)maxU, 0.0D).putColor4(255, 255, 255, 255).nextVertex();
         buffer.vertex((double)quadWidth, 0.0D, 0.0D).texCoord((double)maxU, (double)maxV).putColor4(255, 255, 255, 255).nextVertex();
         buffer.vertex(0.0D, 0.0D, 0.0D).texCoord(0.0D, (double)maxV).putColor4(255, 255, 255, 255).nextVertex();
         tessellator.draw();
         this.unbindTexture();
         // Depth writes and all colour channels come back, but the depth test stays disabled.
         GlState.depthMask(true);
         GlState.colorMask(true, true, true, true);
      }

   }

   public void unbindTexture() {
      if (GlCompat.isFramebufferEnabled()) {
         GlState.bindTexture(0);
      }

   }

   /**
    * Ids start at -1 so the first resize skips delete; the clear colour starts as white with zero
    * alpha.
    */
   public Framebuffer(int width, int height, boolean useDepth) {
      super();
      this.useDepth = useDepth;
      this.framebufferId = -1;
      this.textureId = -1;
      this.depthBufferId = -1;
      this.clearColor = new float[4];
      this.clearColor[0] = 1.0F;
      this.clearColor[1] = 1.0F;
      this.clearColor[2] = 1.0F;
      this.clearColor[3] = 0.0F;
      this.resize(width, height);
   }

   public void bindTexture() {
      if (GlCompat.isFramebufferEnabled()) {
         GlState.bindTexture(this.textureId);
      }

   }

   /**
    * Records the size, then creates the framebuffer, a colour texture whose id comes from
    * TextureUtil3.getMaxTextureSize() and, with useDepth, a depth renderbuffer of the same size,
    * and attaches both. glTexImage2D gets a null buffer, so storage is allocated without pixel
    * data.
    */
   public void allocate(int width, int height) {
      this.width = width;
      this.height = height;
      this.textureWidth = width;
      this.textureHeight = height;
      if (!GlCompat.isFramebufferEnabled()) {
         this.clearBuffers();
      } else {
         this.framebufferId = GlCompat.genFramebuffer();
         this.textureId = TextureUtil3.getMaxTextureSize();
         if (this.useDepth) {
            this.depthBufferId = GlCompat.genRenderbuffer();
         }

         // setFilter ends by binding texture 0, so the texture is bound again for glTexImage2D.
         this.setFilter(9728);
         GlState.bindTexture(this.textureId);
         GL11.glTexImage2D(3553, 0, 32856, this.textureWidth, this.textureHeight, 0, 6408, 5121, (ByteBuffer)null);
         // The attach calls need this framebuffer bound; clearBuffers below unbinds it again.
         GlCompat.bindFramebuffer(GlCompat.framebufferTarget, this.framebufferId);
         GlCompat.attachTexture2D(GlCompat.framebufferTarget, GlCompat.colorAttachment0, 3553, this.textureId, 0);
         if (this.useDepth) {
            GlCompat.bindRenderbuffer(GlCompat.renderbufferTarget, this.depthBufferId);
            GlCompat.renderbufferStorage(GlCompat.renderbufferTarget, 33190, this.textureWidth, this.textureHeight);
            GlCompat.framebufferRenderbuffer(GlCompat.framebufferTarget, GlCompat.depthAttachment, GlCompat.renderbufferTarget, this.depthBufferId);
         }

         this.clearBuffers();
         this.unbindTexture();
      }
   }

   /**
    * Frees the depth renderbuffer, texture and framebuffer in that order, setting each id back to
    * -1 so a repeated call frees nothing twice.
    */
   public void delete() {
      if (GlCompat.isFramebufferEnabled()) {
         this.unbindTexture();
         this.unbindFramebuffer();
         if (this.depthBufferId > -1) {
            GlCompat.deleteRenderbuffers(this.depthBufferId);
            this.depthBufferId = -1;
         }

         if (this.textureId > -1) {
            GlState.deleteTexture(this.textureId);
            this.textureId = -1;
         }

         if (this.framebufferId > -1) {
            GlCompat.bindFramebuffer(GlCompat.framebufferTarget, 0);
            GlCompat.deleteFramebuffers(this.framebufferId);
            this.framebufferId = -1;
         }

      }
   }

   /**
    * bind, framebufferRenderExt and framebufferClear forward unchanged to bindFramebuffer,
    * drawTexture and clearBuffers.
    */
   public void bind(boolean setViewport) {
      this.bindFramebuffer(setViewport);
   }

   public void framebufferRenderExt(int width, int height, boolean disableBlend) {
      this.drawTexture(width, height, disableBlend);
   }

   public void framebufferClear() {
      this.clearBuffers();
   }
}
