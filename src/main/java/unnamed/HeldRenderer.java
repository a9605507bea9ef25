/*
 * Renders an animated bone model for a player while a clip plays, with items on named bones, an
 * item on the head bone and an optional name tag, through fixed-function OpenGL matrix calls.
 * setHeldItem or applyPart starts a clip from a RenderPart. updateEntity advances the clip each
 * tick and ends it when it finishes or when the entity moves, swings or is in a web, while
 * holdTicks counts a short hold that isActive requires to have run out. renderHand is the
 * per-frame entry: it syncs the skin channels, then render and renderModel pose the skeleton and
 * draw the meshes and items. RendererContext gives the parts computeMatrix, the model data and the
 * useAltMap flag.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Iterator;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class HeldRenderer {

   /**
    * Private copy filled by the constructor and refreshed by renderHand's one-time swap; its
    * channels, tag, nodes, parts, alpha, speedScale and visible values drive the drawing.
    */
   public ModelProfile profile;
   /**
    * Clip started by setHeldItem and cleared by setHoldTicks; together with holdTicks it decides
    * isActive.
    */
   public AnimationPlayer currentAnim;
   /**
    * Mesh set drawn by renderModel; render draws nothing while it is null or has no entries, and
    * renderHand can swap it for the secondary atlas.
    */
   public AtlasSet model;
   /**
    * Scratch rotation rebuilt on each computeMatrix call.
    */
   private final Matrix4 matrix;
   /**
    * Context handed to the parts' enable and disable calls; its entity field is reassigned before
    * each swap or stop.
    */
   private final RendererContext callbacks;
   private final NameTagModule options;
   private double lastY;
   private final Minecraft game;
   /**
    * Shared by all instances through loadMatrix; its 16 floats hold one 4x4 matrix.
    */
   public static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);
   /**
    * Written when setHeldItem forces the client's own player into view mode 2, and read by
    * updateEntity when deciding whether to put mode 0 back.
    */
   public boolean wasActive = false;
   public RenderPart heldItem;
   /**
    * Multiplier on the heldModel scale in renderItems; at zero or below heldModel is not drawn.
    */
   public float swingProgress;
   public static final float[] tmpMatrix = new float[16];
   /**
    * Guards the one-time model swap in renderHand.
    */
   private boolean loaded;
   private final AccountManager modeOption;
   /**
    * Scratch vector that computeMatrix returns, so each call overwrites the previous result.
    */
   private final Vec4 tmpVec;
   /**
    * Countdown decremented once per updateEntity call while it is zero or above, so any
    * non-negative start settles at -1.
    */
   private int holdTicks = 0;
   /**
    * Entity position from the previous updateEntity call, used for the movement check; these start
    * at zero.
    */
   private double lastX;
   /**
    * Picks profile.nodes over profile.parts for heldModel and the flipped offset in renderItem;
    * RendererContext.setActive writes it.
    */
   public boolean useAltMap;
   private double lastZ;
   /**
    * While set, this item is drawn on the profile transforms in place of the player's own held
    * item.
    */
   public ItemStack heldModel;


   /**
    * Moves to the entity's render offset, scales uniformly by profile.alpha and turns about Y by
    * an angle built from the interpolated body yaw, then poses and draws through renderModel; the
    * push and pop keep these transforms off the caller's matrix stack.
    */
   public void render(AbstractClientPlayer player, PlayerEntityRenderer renderer, ModelSkeleton skeleton, double x, double y, double z, float partialTicks) {
      if(this.model != null && !this.model.entries.isEmpty()) {
         // Interpolates from prevBodyYaw toward renderYawOffset by partialTicks.
         float pitch = player.prevBodyYaw + (player.renderYawOffset - player.prevBodyYaw) * partialTicks;
         float scale = this.profile.alpha;
         GL11.glPushMatrix();
         GL11.glTranslated(x, y, z);
         GL11.glScalef(scale, scale, scale);
         GL11.glRotatef(196.36363F * 0.9166667F - (pitch - 13320.0F * 0.013513514F), 0.0F, 1.0F, 0.0F);
         this.renderModel(player, renderer, skeleton, pitch, partialTicks);
         GL11.glPopMatrix();
      }

   }

   /**
    * Starts the clip stored under part.getLookupKey in the model data. A null part or a key with
    * no clip changes nothing. When the renderer was not active the 5-tick hold restarts, so
    * isActive waits for updateEntity to count it down.
    */
   public void setHeldItem(AbstractLivingEntity owner, RenderPart part) {
      if(part != null) {
         AnimationClip anim = this.model.data.objects.get(part.getLookupKey());
         if(anim != null) {
            AnimationPlayer player = new AnimationPlayer(anim);
            // The part's flags become the repeat count, and flags above the masked threshold also
            // rewrite looping.
            player.repeatCount = part.flags;
            if(part.flags > (8371 & ~15354)) {
               player.looping = (69 & 2073) != 0;
            }

            if(!this.isActive()) {
               this.holdTicks = 5;
            }

            // Assigned before the parts are swapped, so the context passed to disableParts and
            // enableParts carries this owner.
            this.callbacks.entity = owner;
            // The previous part is disabled before the new one is enabled.
            if(this.heldItem != null) {
               this.heldItem.disableParts(this.callbacks);
            }

            this.currentAnim = player;
            this.heldItem = part;
            this.heldItem.enableParts(this.callbacks);
            // Only the client's own player, in a view other than the masked one, is forced into
            // view mode 2.
            if(this.game.settings.thirdPersonView != (5346 & 10514) && owner == this.game.player) {
               this.wasActive = (519 & -30718) != 0;
               this.game.settings.thirdPersonView = 2;
            }

         }
      }
   }

   /**
    * Per-frame entry for a player. It returns false at once when mods are off, the player is a
    * spectator or the account service reports no login; otherwise it returns isActive, and only
    * the active path touches the skin channels or draws.
    */
   public boolean renderHand(AbstractClientPlayer player, PlayerEntityRenderer renderer, double x, double y, double z, float partialTicks, boolean missing) {
      if(!this.game.client.modsEnabled || player.isSpectator() || !this.modeOption.isLoggedIn()) {
         return false;
      }

      if(this.isActive()) {
         // The skin channel and six layer channels share one texture; the layers are looked up
         // only when the skin channel exists.
         RenderState skin = this.profile.channels.get(ErrorStrings.strings[370]);
         if(skin != null) {
            NamespacedId loc = player.getSkinLocation();
            RenderState jacket = this.profile.channels.get(StringPool.strings[91]);
            RenderState leftSleeve = this.profile.channels.get(StringPool.strings[92]);
            RenderState rightSleeve = this.profile.channels.get(StringPool.strings[93]);
            RenderState leftPants = this.profile.channels.get(StringPool.strings[94]);
            RenderState rightPants = this.profile.channels.get(StringPool.strings[95]);
            RenderState hat = this.profile.channels.get(StringPool.strings[96]);
            // The texture is reassigned only when the namespace or path differs from the player's
            // current skin, so an unchanged skin keeps the same NamespacedId objects.
            if(skin.texture == null || !loc.getNamespace().equals(skin.texture.getNamespace()) || !loc.getPath().equals(skin.texture.getPath())) {
               skin.texture = loc;
               jacket.texture = skin.texture;
               leftSleeve.texture = skin.texture;
               rightSleeve.texture = skin.texture;
               leftPants.texture = skin.texture;
               rightPants.texture = skin.texture;
               hat.texture = skin.texture;
            }

            // Layer visibility follows the player's own model-part toggles on each frame, and
            // every channel's alpha is reset to 1.
            jacket.enabled = player.hasModelPart(ScoreboardTag.JACKET);
            leftSleeve.enabled = player.hasModelPart(ScoreboardTag.LEFT_SLEEVE);
            rightSleeve.enabled = player.hasModelPart(ScoreboardTag.RIGHT_SLEEVE);
            leftPants.enabled = player.hasModelPart(ScoreboardTag.LEFT_PANTS);
            rightPants.enabled = player.hasModelPart(ScoreboardTag.RIGHT_PANTS);
            hat.enabled = player.hasModelPart(ScoreboardTag.HAT);
            hat.alpha = 1.0F;
            rightPants.alpha = 1.0F;
            leftPants.alpha = 1.0F;
            rightSleeve.alpha = 1.0F;
            leftSleeve.alpha = 1.0F;
            jacket.alpha = 1.0F;
            skin.alpha = 1.0F;
            skin.enabled = (19137 & 19747) != 0;
            // One-time swap to the resource handler's secondary atlas and override config, skipped
            // for one display name from the string table; the current held part is enabled again
            // after the swap.
            if(!this.loaded && !player.getDisplayName().equals(Strings3.strings[267])) {
               this.model = this.game.client.resourceHandler.secondaryAtlas;
               this.profile.copyFrom(this.game.client.resourceHandler.overrideConfig);
               if(this.heldItem != null) {
                  this.heldItem.enableParts(this.callbacks);
               }

               this.loaded = (~30590 & 17801) != 0;
            }
         }

         // Drawn with the skeleton stored under a fixed bone key even when the skin channel is
         // absent; the name tag follows only when missing is true.
         this.render(player, renderer, this.model.data.bones.get(ErrorStrings.strings[685]), x, y, z, partialTicks);
         if(missing) {
            this.renderNameTag(player, x, y, z);
         }

         return this.isActive();
      } else {
         return this.isActive();
      }
   }

   /**
    * The caller's ModelProfile is never stored; a fresh one is filled through copyFrom.
    */
   public HeldRenderer(AtlasSet model, ModelProfile profile) {
      this.tmpVec = new Vec4();
      this.matrix = new Matrix4();
      this.heldModel = null;
      this.swingProgress = 0.0F;
      this.useAltMap = (~32632 & 24185) != 0;
      this.model = model;
      this.profile = new ModelProfile();
      this.profile.copyFrom(profile);
      this.game = Minecraft.getInstance();
      // The context keeps a back-reference to this renderer for computeMatrix, useAltMap and the
      // model data.
      this.callbacks = new RendererContext(this);
      // Services are fetched once here: renderHand reads the account service and renderNameTag the
      // name-tag settings.
      this.modeOption = (AccountManager)this.game.client.getService(AccountManager.class);
      this.options = (NameTagModule)this.game.client.getService(NameTagModule.class);
   }

   /**
    * Can only be true when a clip is set and holdTicks has counted down to zero or below, so it
    * stays false during the hold after setHeldItem or reset.
    */
   public boolean isActive() {
      return this.currentAnim != null && this.holdTicks <= 0?(2309 & 3077) != 0:false;
   }

   /**
    * Draws one item at the named bone; a name missing from the skeleton draws nothing. The bone's
    * composed transform goes onto the GL stack first, so the offsets below are in bone space, and
    * the unflipped x offset grows as swingProgress rises.
    */
   private void renderItem(AbstractLivingEntity player, ItemStack item, ModelSkeleton skel, Transform t, String bone, float scale, boolean flipped) {
      Block func = item.getItemFunction();
      Bone bone1 = skel.bonesByName.get(bone);
      if(bone1 != null) {
         GlState.pushMatrix();
         this.loadMatrix(bone1);
         if(!flipped) {
            GlState.translate(0.4722222F * 0.13235295F * (2.0F - 5.3333335F * 0.5625F * (1.0F - this.swingProgress)), 1.2266667F * -0.10190217F, 0.7936508F * 0.23625F);
            GlState.rotate(57.6F * 1.5625F, 0.0F, 0.0F, 1.0F);
            GlState.rotate(0.6216216F * -72.391304F, 0.0F, 1.0F, 0.0F);
         } else {
            GlState.translate(0.0F, 1.6842105F * -0.037109375F, 0.12222222F * 0.5113636F);
         }

         // Each axis takes the shared scale times one Transform factor: scale on x, scaleX on y
         // and scaleY on z.
         GlState.scale(scale * t.scale, scale * t.scaleX, scale * t.scaleY);
         // Item blocks whose block reports two render layers get an extra move, two tilts and a
         // scale before drawing; the negative x and y factors mirror those axes.
         if(func instanceof ItemBlock && Block2.getBlock(func).getRenderLayerCount() == 2) {
            GlState.translate(0.0F, 0.10125F * 1.8518518F, 0.5675676F * -0.5505952F);
            GlState.rotate(1.0615385F * 18.84058F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(0.84931505F * 52.98387F, 0.0F, 1.0F, 0.0F);
            GlState.scale(-0.9375F * 0.4F, 7.7F * -0.0487013F, 0.20070422F * 1.8684211F);
         }

         this.game.getItemRenderer().renderItem(player, item, TransformType.HAND);
         GlState.popMatrix();
      }

   }

   /**
    * Maps a bone-local point to world space: the bone's composed transform, a Y rotation from the
    * body yaw, the same profile.alpha scale render uses, then the position interpolated by
    * partialTicks. Example: prevPosX 10, posX 12 and partialTicks 0.25 give px = 10.5.
    */
   public Vec4 computeMatrix(AbstractLivingEntity entity, Bone bone, float x, float y, float z, float partialTicks) {
      this.tmpVec.set(x, y, z, 1.0F);
      bone.composedTransform.transform(this.tmpVec);
      this.matrix.setIdentity();
      this.matrix.rotateY((152.87672F * 1.1774193F - entity.renderYawOffset + 130.90909F * 1.375F) / (1040.0F * 0.17307693F) * (0.6938776F * 4.5275893F));
      this.matrix.transform(this.tmpVec);
      this.tmpVec.scale(this.profile.alpha);
      float px = (float)(entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks);
      float py = (float)(entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks);
      float pz = (float)(entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks);
      this.tmpVec.x += (double)px;
      this.tmpVec.y += (double)py;
      this.tmpVec.z += (double)pz;
      return this.tmpVec;
   }

   /**
    * Ends the clip: the held part is disabled through the context, part and clip are cleared, and
    * the countdown restarts at ticks. With 0, the next check in updateEntity sees zero at once.
    */
   public void setHoldTicks(int ticks) {
      if(this.heldItem != null) {
         this.heldItem.disableParts(this.callbacks);
      }

      this.heldItem = null;
      this.currentAnim = null;
      this.holdTicks = ticks;
   }

   /**
    * Draws only meshes whose skeleton has looping set, each with the profile channel stored under
    * the mesh name; a mesh with no channel passes null to render.
    */
   private void applyBones(AbstractLivingEntity entity, float partialTicks) {
      Iterator meshes = this.model.entries.iterator();

      while(meshes.hasNext()) {
         VboMesh mesh = (VboMesh)meshes.next();
         if(mesh.skeleton.looping) {
            mesh.render(this.profile.channels.get(mesh.name));
         }
      }

   }

   /**
    * Draws the profile name facing the camera above the head, only when the squared distance to
    * the render manager's target entity is at most 64 * 64 = 4096.
    */
   public void renderNameTag(AbstractClientPlayer player, double x, double y, double z) {
      EntityRenderManager manager = this.game.getRenderManager();
      double distance = player.distanceSqTo(manager.targetEntity);
      double maxDist = 64.0D;
      String message = player.getGameProfile().getName();
      if(distance <= maxDist * maxDist) {
         FontRenderer renderer = manager.getFrustum();
         float scale = 5.125F * 0.0032520327F * (0.24637681F * 6.4941177F);
         GlState.pushMatrix();
         // Anchored at eye height plus a fixed lift, then turned by the camera yaw and pitch.
         GlState.translate((float)x + 0.0F, (float)y + player.getEyeHeight() + 4.6666665F * 0.10714286F, (float)z);
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         float playerX = this.game.client.renderer.getCameraYaw(manager.yaw);
         float playerYOffset = this.game.client.renderer.getCameraPitch(manager.pitch);
         // In third-person mode 2 the yaw gets a fixed extra turn and the pitch is negated.
         if(this.game.client.renderer.isThirdPersonView() && this.game.settings.thirdPersonView == 2) {
            playerX += 36.0F * 5.0F;
         }

         GlState.rotate(-playerX, 0.0F, 1.0F, 0.0F);
         GlState.rotate(this.game.settings.thirdPersonView == 2?-playerYOffset:playerYOffset, 1.0F, 0.0F, 0.0F);
         // The negative x and y scale flip the axes so font coordinates draw upright in world
         // space.
         GlState.scale(-scale, -scale, scale);
         GlState.disableLighting();
         GlState.depthMask(false);
         GlState.enableBlend();
         GlState.disableAlpha();
         GlState.blendFuncSeparate(770, 771, 1, 0);
         Tessellator tessellator = Tessellator.getInstance();
         VertexBatch worldRenderer = tessellator.getBuffer();
         int offset = 0;
         // One name from the string table shifts the whole tag by -10 text units.
         if(message.equals(ErrorStrings.strings[662])) {
            offset = -10;
         }

         // The icon slot is used when the HUD setting is on and the player is local or the
         // client's own player.
         boolean avatarSpace = this.options.showHudSetting.isEnabled() && (player.isLocal || player == this.game.player);
         int justifySemiBold = avatarSpace?1:0;
         int nameWidth;
         // Background quad spans half the text width each side plus one unit. With the icon, the
         // two left vertices move 9 units out and nameWidth is put back before the right ones, so
         // only the left side widens. Example: text width 40 gives half 20, left edge -30 and
         // first right vertex at 21.
         if(this.options.showTabSetting.isEnabled()) {
            nameWidth = renderer.getStringWidth(message) / 2;
            // leave room for the icon drawn left of the name
            if(justifySemiBold != 0) {
               nameWidth += 9;
            }

            GlState.disableTexture2D();
            worldRenderer.begin(7, DefaultVertexFormats.POSITION_COLOR);
            worldRenderer.vertex((double)(-nameWidth - 1), (double)((~0 & ~0) + offset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.6640625F * 0.3764706F).nextVertex();
            worldRenderer.vertex((double)(-nameWidth - 1), (double)(8 + offset), 0.0D).color(0.0F, 0.0F, 0.0F, 1.5166667F * 0.16483517F).nextVertex();
            if(justifySemiBold != 0) {
               nameWidth -= 9;
            }

            worldRenderer.vertex((double)(nameWidth + 1), (double)((29002 & 648) + offset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.5F * 0.5F).nextVertex();
            worldRenderer.vertex((double)(nameWidth + (~31926 & 18433)), (double)((~0 & ~0) + offset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.33333334F * 0.75F).nextVertex();
            tessellator.draw();
         }

         if(justifySemiBold != 0) {
            GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableTexture2D();
            GlState.depthMask(true);
            GlState.enableAlpha();
            this.game.getTextureManager().bindTexture(GameClient.defaultTexture);
            // The icon is a 9x9 textured rect placed 10 units left of the text start and one unit
            // above the offset.
            GuiDrawHelper.drawScaledTexturedRect(-renderer.getStringWidth(player.getGameProfile().getName()) / 2 - 10, offset - 1, 42.42857F * 0.21212122F, 7.7727275F * 1.1578947F, 9, 9, 6.5172415F * 1.3809524F, 13.43077F * 0.6701031F);
         }

         GlState.enableAlpha();
         GlState.enableTexture2D();
         int rgb = 553648127;
         // The name is drawn in two passes at the same centred x and offset, first with the
         // 553648127 colour and then with -1, with the depth mask rewritten between them.
         renderer.renderSplitText(message, -renderer.getStringWidth(message) / 2, offset, rgb, this.options.showScoreboardSetting.isEnabled());
         GlState.enableTexture2D();
         GlState.depthMask((5209 & 13197) != 0);
         rgb = -1;
         renderer.renderSplitText(message, -renderer.getStringWidth(message) / 2, offset, rgb, this.options.showScoreboardSetting.isEnabled());
         // Blend, lighting and colour are restored before the pop, undoing the state set above.
         GlState.disableBlend();
         GlState.enableLighting();
         GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         GlState.popMatrix();
      }
   }

   /**
    * Poses and draws one frame in this order: head offsets, the clip's pose, a per-bone matrix
    * snapshot, mesh upload, mesh draw, items on the profile transforms, the slot-4 item on the
    * head and the chunk manager's layer pass. yawOffset is the interpolated body yaw from render.
    */
   private void renderModel(AbstractClientPlayer player, PlayerEntityRenderer renderer, ModelSkeleton skeleton, float yawOffset, float partialTicks) {
      Bone head = skeleton.bonesByName.get(this.profile.tag);
      float yaw;
      float pitch;
      float yawAdjust;
      if(head != null) {
         yaw = player.prevRotationYawHead + (player.rotationYawHead - player.prevRotationYawHead) * partialTicks;
         pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
         // Head yaw is taken relative to the body yaw, and both offsets are the angle divided and
         // multiplied by fixed factors; a missing head bone skips this.
         yawAdjust = (yawOffset - yaw) / (1.9111111F * 94.18604F) * (7.75F * 0.4053668F);
         head.offsetY = pitch / (8.307693F * 21.666666F) * (35.604717F * 0.0882353F);
         head.offsetX = yawAdjust;
      }

      if(this.currentAnim != null) {
         this.currentAnim.apply(skeleton, partialTicks);
      }

      // Each bone's getBindMatrix result is stored at its index before resetTransform is called on
      // it, after the head offsets and clip above are applied.
      Bone[] bones = skeleton.bones.toArray(new Bone[0]);
      int count = bones.length;

      for(int i = 0; i < count; ++i) {
         Bone mesh = bones[i];
         skeleton.boneMatrices[mesh.index] = mesh.getBindMatrix();
         mesh.resetTransform();
      }

      // Vertices are uploaded for every mesh before any mesh is drawn.
      Iterator meshes = this.model.entries.iterator();

      while(meshes.hasNext()) {
         VboMesh entry = (VboMesh)meshes.next();
         entry.uploadVertices();
      }

      // Capability 32826 is enabled only around the mesh draw.
      GL11.glEnable(32826);
      this.applyBones(player, partialTicks);
      GL11.glDisable(32826);
      this.renderItems(player, skeleton);
      this.renderHeldItem(player, head);
      // The layer pass receives this renderer and runs last, still inside render's matrix push.
      this.game.client.chunkManager.renderLayer(player, renderer, this, 0.0F, 1.7777778F * 0.03515625F);
   }

   /**
    * The slot-4 item is drawn on the head bone. A missing head bone, or an ItemArmor with meta 4,
    * draws nothing.
    */
   private void renderHeldItem(AbstractLivingEntity entity, Bone head) {
      ItemStack is = entity.getHeldItemBySlot(4);
      if(is != null && head != null) {
         Block func = is.getItemFunction();
         if(!(func instanceof ItemArmor) || ((ItemArmor)func).meta != 4) {
            GlState.pushMatrix();
            this.loadMatrix(head);
            GlState.translate(0.0F, 1.9038461F * 0.13131313F, 0.0F);
            // Skulls get a small extra lift instead of the Y rotation given to other items.
            if(!(func instanceof SkullItem)) {
               GlState.rotate(0.030612245F * 5880.0F, 0.0F, 1.0F, 0.0F);
            } else {
               GlState.translate(0.0F, 0.008720931F * 5.733333F, 0.0F);
            }

            GlState.scale(0.4923077F * 1.2695312F, 4.305556F * 0.14516129F, 1.0416666F * 0.6F);
            this.game.getItemRenderer().renderItem(entity, is, TransformType.HEAD);
            GlState.popMatrix();
         }
      }

   }

   /**
    * Multiplies the bone's composed transform onto the current GL matrix. clear, put and flip
    * leave the buffer at position 0 with its limit at the floats written, which glMultMatrix
    * reads; the static buffer and array are shared by all instances.
    */
   public void loadMatrix(Bone bone) {
      Matrix4 matrix = bone.composedTransform;
      matrixBuffer.clear();
      matrixBuffer.put(matrix.toArray(tmpMatrix));
      matrixBuffer.flip();
      GL11.glMultMatrix(matrixBuffer);
   }

   /**
    * Per-tick driver. While a clip plays and the hold has run out, it advances the clip and ends
    * it once finished or when the entity is in a web, has moved or starts a swing. It then steps
    * the countdown and saves the position.
    */
   public void updateEntity(AbstractLivingEntity entity) {
      if(this.currentAnim != null && this.holdTicks <= 0) {
         this.currentAnim.update();
         double x = entity.posX - this.lastX;
         double y = entity.posY - this.lastY;
         double z = entity.posZ - this.lastZ;
         // Squared distance since the previous call is compared with a fixed threshold, avoiding a
         // square root; since lastX/Y/Z start at zero, a first call away from the origin counts as
         // moving.
         boolean moving = x * x + y * y + z * z > 0.002169117647058824D * 1.152542372881356D;
         // A swing counts only on its first frame, while swingProgressFloat is still zero, and
         // never for spectator-like entities.
         boolean swinging = entity.swinging && entity.swingProgressFloat == 0.0F && !entity.isSpectatorLike()?(4101 & -31228) != 0:false;
         // the animation is cut off as soon as the entity moves or acts
         boolean stop = !entity.isInWeb() && !moving && !swinging?false:(17835 & 5393) != 0;
         if(this.currentAnim.isFinished() || stop) {
            // Set so the disableParts call inside setHoldTicks sees this entity.
            this.callbacks.entity = entity;
            // Stop calls setHoldTicks(0), and the check below sees 0 with no clip on this same
            // call. Finished calls reset: 5 drops to 4 here, and the view check passes on the
            // fifth following call.
            if(stop) {
               this.setHoldTicks(0);
            } else {
               this.reset();
            }
         }
      }

      if(this.holdTicks >= 0) {
         if(this.wasActive && this.currentAnim == null && this.holdTicks == 0) {
            this.wasActive = false;
            this.game.settings.thirdPersonView = 0;
         }

         this.holdTicks -= 1;
      }

      // Saved for the next call's movement check.
      this.lastX = entity.posX;
      this.lastY = entity.posY;
      this.lastZ = entity.posZ;
   }

   /**
    * Ends the clip like setHoldTicks but with a 5-tick hold, which delays the view restore in
    * updateEntity.
    */
   public void reset() {
      this.setHoldTicks(5);
   }

   /**
    * Draws only when profile.visible. With heldModel set, it is drawn at each transform in nodes
    * (useAltMap) or parts at speedScale times swingProgress, only while swingProgress is above
    * zero; speedScale 0.5 and swingProgress 0.4 give 0.2. Otherwise the player's held item is
    * drawn, flipped, at each node at speedScale.
    */
   private void renderItems(AbstractLivingEntity player, ModelSkeleton skel) {
      if(this.profile.visible) {
         float scale = this.profile.speedScale;
         ItemStack item = player.getHeldItem();
         if(this.heldModel != null) {
            if(this.swingProgress > 0.0F) {
               Iterator transforms = this.useAltMap?this.profile.nodes.values().iterator():this.profile.parts.values().iterator();

               while(transforms.hasNext()) {
                  Transform t = (Transform)transforms.next();
                  this.renderItem(player, this.heldModel, skel, t, t.name, scale * this.swingProgress, this.useAltMap);
               }
            }
         } else if(item != null && this.profile.nodes != null) {
            Iterator nodes = this.profile.nodes.values().iterator();

            while(nodes.hasNext()) {
               Transform node = (Transform)nodes.next();
               this.renderItem(player, item, skel, node, node.name, scale, true);
            }
         }

      }
   }

   /**
    * Alias of setHeldItem.
    */
   public void applyPart(AbstractLivingEntity owner, RenderPart part) {
      this.setHeldItem(owner, part);
   }

   // The cosmetic models ask the same question under these names.
   public boolean isEmpty() {
      return this.isActive();
   }

   public boolean isSleeping() {
      return this.isActive();
   }

   /**
    * Alias of renderHand; showName becomes its missing flag, which decides whether the name tag is
    * drawn.
    */
   public boolean isRenderable(AbstractClientPlayer player, PlayerEntityRenderer renderer, double x, double y, double z, float partialTicks, boolean showName) {
      return this.renderHand(player, renderer, x, y, z, partialTicks, showName);
   }
}
