/*
 * Base for entity renderers, holding the shared render manager, the shadow size and strength, and
 * cached name-tag settings. doRender draws a ground shadow and a fire overlay, renderEntity draws
 * a name tag, and subclasses supply the texture through getTexture. The drawing methods share one
 * Tessellator buffer: renderShadowBlocks begins a batch, each renderShadowPiece appends vertices
 * to it, and the batch is drawn only after all pieces are added. isVisibleTo does distance and
 * frustum culling, substituting a fallback box when the entity's own box is unusable.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class EntityRenderer<T extends Entity> {
    private static final NamespacedId shadowTexture = new NamespacedId(ErrorStrings.strings[759 & 7831]);
    /**
     * Multiplies the distance-based shadow strength computed in doRender.
     */
    protected float shadowAlpha = 1.0F;
    protected final EntityRenderManager renderManager;
    /**
     * A value of zero or less turns the shadow off, because doRender requires it to be above zero.
     */
    protected float shadowSize;
    /**
     * Filled lazily by getSettings on first use.
     */
    private NameTagModule settings;

    public void bindTexture(NamespacedId location) {
        this.renderManager.level.bindTexture(location);
    }

    protected abstract NamespacedId getTexture(T entity);

    /**
     * Draws an untextured box as six faces of four vertices, each face with its outward normal.
     * Texturing is disabled for the draw and re-enabled afterwards.
     */
    public static void renderHitbox(BoundingBox box, double x, double y, double z) {
        GlState.disableTexture();
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch batch = tessellator.getBuffer();
        GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
        // The vertices use the box's own coordinates, and this offset moves them to the render
        // position.
        batch.setOffset(x, y, z);
        batch.begin(7, DefaultVertexFormats.POSITION_NORMAL);
        batch.vertex(box.minX, box.maxY, box.minZ).normal(0.0F, 0.0F, -1.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.minZ).normal(0.0F, 0.0F, -1.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.minZ).normal(0.0F, 0.0F, -1.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.minZ).normal(0.0F, 0.0F, -1.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.maxZ).normal(0.0F, 0.0F, 1.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.maxZ).normal(0.0F, 0.0F, 1.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.maxZ).normal(0.0F, 0.0F, 1.0F).nextVertex();
        batch.vertex(box.minX, box.maxY, box.maxZ).normal(0.0F, 0.0F, 1.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.minZ).normal(0.0F, -1.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.minZ).normal(0.0F, -1.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.maxZ).normal(0.0F, -1.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.maxZ).normal(0.0F, -1.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.maxY, box.maxZ).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.maxZ).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.minZ).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.maxY, box.minZ).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.maxZ).normal(-1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.maxY, box.maxZ).normal(-1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.maxY, box.minZ).normal(-1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.minX, box.minY, box.minZ).normal(-1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.minZ).normal(1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.minZ).normal(1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.maxY, box.maxZ).normal(1.0F, 0.0F, 0.0F).nextVertex();
        batch.vertex(box.maxX, box.minY, box.maxZ).normal(1.0F, 0.0F, 0.0F).nextVertex();
        tessellator.draw();
        // The offset is cleared so that later batches on the shared buffer are not shifted.
        batch.setOffset(0.0D, 0.0D, 0.0D);
        GlState.enableTexture();
    }

    public EntityRenderManager getRenderManager() {
        return this.renderManager;
    }

    protected EntityRenderer(EntityRenderManager renderManager) {
        this.renderManager = renderManager;
        // Both fields refer to the same manager.
        this.renderContext = renderManager;
    }

    /**
     * Adds one shadow quad on top of a block to the batch begun by renderShadowBlocks, without
     * drawing it. Blocks whose top is not solid add nothing.
     */
    private void renderShadowPiece(Block2 block, double x1, double y1, double z1, BlockPos pos, float strength, float size, double offsetX, double offsetY, double offsetZ) {
        if (block.isTopSolid()) {
            VertexBatch batch = Tessellator.getInstance().getBuffer();
            // Fades with height above the block and with block brightness. For example, strength 1
            // and a height of 0.5 give (1 - 0.25) * 0.5 = 0.375 times the brightness.
            double alpha = (strength - (y1 - (pos.getY() + offsetY)) / 2.0D) * 0.5D * this.getWorld().getBrightness(pos);

            // Negative alpha adds no quad, and alpha above 1 is clamped to 1.
            if (alpha >= 0.0D) {
                if (alpha > 1.0D) {
                    alpha = 1.0D;
                }

                double x4 = pos.getX() + block.getMinX() + offsetX;
                double x3 = pos.getX() + block.getMaxX() + offsetX;
                // lifted slightly above the block top to avoid z-fighting
                double y = pos.getY() + block.getMinY() + offsetY + 0.015625D;
                double z4 = pos.getZ() + block.getMinZ() + offsetZ;
                double z3 = pos.getZ() + block.getMaxZ() + offsetZ;
                // Maps a position to texture space so the texture centre lies under the entity.
                // With size 0.5, a corner 0.5 from the entity gets 0.5/2/0.5 + 0.5 = 1.0, and a
                // corner directly under it gets 0.5.
                float x4x = (float)((x1 - x4) / 2.0D / size + 0.5D);
                float x3x = (float)((x1 - x3) / 2.0D / size + 0.5D);
                float z4x = (float)((z1 - z4) / 2.0D / size + 0.5D);
                float z3x = (float)((z1 - z3) / 2.0D / size + 0.5D);
                batch.vertex(x4, y, z4).texCoord(x4x, z4x).color(1.0F, 1.0F, 1.0F, (float)alpha).nextVertex();
                batch.vertex(x4, y, z3).texCoord(x4x, z3x).color(1.0F, 1.0F, 1.0F, (float)alpha).nextVertex();
                batch.vertex(x3, y, z3).texCoord(x3x, z3x).color(1.0F, 1.0F, 1.0F, (float)alpha).nextVertex();
                batch.vertex(x3, y, z4).texCoord(x3x, z4x).color(1.0F, 1.0F, 1.0F, (float)alpha).nextVertex();
            }
        }
    }

    /**
     * Draws the entity's formatted display name as a tag within 64 blocks, and only when
     * shouldRenderShadow is true.
     */
    protected void renderShadow(T entity, double x, double y, double z) {
        if (this.shouldRenderShadow(entity)) {
            this.renderNameTag(entity, entity.getDisplayName().getFormattedText(), x, y, z, 64);
        }
    }

    /**
     * Draws the given text as a tag, limited to 64 blocks.
     */
    protected void renderLabel(T entity, double x, double y, double z, String text, float angle, double dst) {
        this.renderNameTag(entity, text, x, y, z, 64);
    }

    protected boolean shouldRenderShadow(T entity) {
        // True only when the entity is sneaking and has a custom name.
        return entity.isSneaking() && entity.hasCustomName();
    }

    public FontRenderer getFontRenderer() {
        return this.renderManager.getFrustum();
    }

    /**
     * Accepts the entity when it is within distance of the camera and either ignores the frustum
     * check or has its box inside the frustum. The distance test applies in both cases.
     */
    public boolean isVisibleTo(T entity, CullingCamera camera, double camX, double camY, double camZ) {
        BoundingBox axisalignedbb = entity.getBoundingBox();

        // A box with NaN or zero average edge length is replaced by a 4×4×4 box centred on the
        // entity position.
        if (axisalignedbb.hasNaN() || axisalignedbb.getAverageEdgeLength() == 0.0D) {
            axisalignedbb = new BoundingBox(entity.posX - 2.0D, entity.posY - 2.0D, entity.posZ - 2.0D, entity.posX + 2.0D, entity.posY + 2.0D, entity.posZ + 2.0D);
        }

        return entity.isWithinDistance(camX, camY, camZ) && (entity.ignoreFrustumCheck || camera.isBoxInFrustum(axisalignedbb));
    }

    /**
     * Fetches the NameTagModule settings group on the first call and returns the cached value
     * afterwards.
     */
    public NameTagModule getSettings() {
        if (this.settings == null) {
            this.settings = this.renderManager.viewInfo.client.gameClient.getSettingsGroup(NameTagModule.class);
        }

        return this.settings;
    }

    /**
     * Draws flame layers on camera-facing quads stacked up the entity's height, submitting all of
     * them in one batch that is drawn once at the end.
     */
    private void renderFire(Entity entity, double x, double y, double z) {
        GlState.disableLighting();
        TileMap tileMap = Minecraft.getInstance().getTileMap();
        Sprite fireSprite0 = tileMap.getTileOrEmpty(ErrorStrings.strings[13215 & 17045]);
        Sprite fireSprite1 = tileMap.getTileOrEmpty(ErrorStrings.strings[613 & 21101]);
        GlState.pushMatrix();
        GlState.translate((float)x, (float)y, (float)z);
        // Quads are sized relative to entity width × 1.4, so height is measured in those units.
        // For example, width 0.6 and height 1.8 give a scale of 0.84 and remainingHeight 2.14.
        float scale = entity.width * 1.4F;
        GlState.scale(scale, scale, scale);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch batch = tessellator.getBuffer();
        float halfWidth = 0.5F;
        float xOffset = 0.0F;
        float remainingHeight = entity.height / scale;
        float yOffset = (float)(entity.posY - entity.getBoundingBox().minY);
        // Turning by the negative view yaw keeps the quads facing the camera.
        GlState.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
        // The integer part of the scaled height pushes the layers back. For example, 2.14 gives
        // -0.3 + 2 × 0.02 = -0.26.
        GlState.translate(0.0F, 0.0F, -0.3F + (int)remainingHeight * 0.02F);
        GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
        float zOffset = 0.0F;
        int layer = 0;
        batch.begin(7, DefaultVertexFormats.POSITION_TEX);

        // stacks shrinking fire quads until the entity's height is covered
        while (remainingHeight > 0.0F) {
            // Even layers use the first sprite and odd layers the second.
            Sprite sprite = layer % 2 == 0 ? fireSprite0 : fireSprite1;
            this.bindTexture(TileMap.atlasLocation);
            float minU = sprite.getMinU();
            float minV = sprite.getMinV();
            float maxU = sprite.getMaxU();
            float maxV = sprite.getMaxV();

            // U is mirrored for layers 0, 1, 4, 5 and so on, and left as is for layers 2, 3, 6, 7
            // and so on.
            if (layer / 2 % 2 == 0) {
                float swap = maxU;
                maxU = minU;
                minU = swap;
            }

            batch.vertex((double)(halfWidth - xOffset), (double)(0.0F - yOffset), (double)zOffset).texCoord(maxU, maxV).nextVertex();
            batch.vertex((double)(-halfWidth - xOffset), (double)(0.0F - yOffset), (double)zOffset).texCoord(minU, maxV).nextVertex();
            batch.vertex((double)(-halfWidth - xOffset), (double)(1.4F - yOffset), (double)zOffset).texCoord(minU, minV).nextVertex();
            batch.vertex((double)(halfWidth - xOffset), (double)(1.4F - yOffset), (double)zOffset).texCoord(maxU, minV).nextVertex();
            remainingHeight -= 0.45F;
            yOffset -= 0.45F;
            halfWidth *= 0.9F;
            zOffset += 0.03F;
            ++layer;
        }

        tessellator.draw();
        GlState.popMatrix();
        GlState.enableLighting();
    }

    /**
     * Does nothing without viewInfo. Otherwise it draws the shadow when the listed flags allow it,
     * and then the fire overlay.
     */
    public void doRender(Entity entity, double x, double y, double z, float entityYaw) {
        if (this.renderManager.viewInfo != null) {
            if (this.renderManager.viewInfo.showAdvancements && this.shadowSize > 0.0F && !entity.isInvisible() && this.renderManager.getDebugBoxes()) {
                // Fades with squared distance. At 8 blocks, (1 - 64/256) × shadowAlpha = 0.75 ×
                // shadowAlpha, and at 16 blocks or more the value is zero or below, so no shadow
                // is drawn.
                float shadowStrength = (float)((1.0D - this.renderManager.distanceSqTo(entity.posX, entity.posY, entity.posZ) / 256.0D) * (double)this.shadowAlpha);

                if (shadowStrength > 0.0F) {
                    this.renderShadowBlocks(entity, x, y, z, shadowStrength, entityYaw);
                }
            }

            // Burning entities get fire unless they are spectator players, and only when the
            // showFire setting is on.
            if (entity.isBurning() && (!(entity instanceof PlayerEntity) || !((PlayerEntity)entity).isSpectator()) && this.renderManager.viewInfo.client.gameClient.getGameSettings().showFire.isEnabled()) {
                this.renderFire(entity, x, y, z);
            }
        }
    }

    /**
     * Skipped when both DisplayManager.isSceneActive() and Formatter.depthTexEnabled are true.
     */
    private void renderShadowBlocks(Entity entity, double x, double y, double z, float strength, float partialTicks) {
        if (!DisplayManager.isSceneActive() || !Formatter.depthTexEnabled) {
            GlState.enableBlend();
            GlState.setBlendFunc(770, 771);
            this.renderManager.level.bindTexture(shadowTexture);
            World world = this.getWorld();
            // Depth writes are off while the blended shadow is drawn and are switched back on at
            // the end.
            GlState.setDepthMask(false);
            float size = this.shadowSize;

            if (entity instanceof Creature) {
                Creature entitycreature = (Creature) entity;
                // Creature size is scaled by its render-size modifier and halved for children.
                size *= entitycreature.getRenderSizeModifier();

                if (entitycreature.isChild()) {
                    size *= 0.5F;
                }
            }

            double entityX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
            double entityY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
            double entityZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
            int minX = MathHelper.floor(entityX - (double)size);
            int maxX = MathHelper.floor(entityX + (double)size);
            // The vertical range runs from size below the entity up to its own block. For example,
            // y 64.3 with size 0.5 covers y 63 and 64, and each position then checks the block
            // beneath it.
            int minY = MathHelper.floor(entityY - (double)size);
            int maxY = MathHelper.floor(entityY);
            int minZ = MathHelper.floor(entityZ - (double)size);
            int maxZ = MathHelper.floor(entityZ + (double)size);
            // Difference between the render position and the interpolated world position, used to
            // move block coordinates into render space.
            double offsetX = x - entityX;
            double offsetY = y - entityY;
            double offsetZ = z - entityZ;
            Tessellator tessellator = Tessellator.getInstance();
            // Begun once here; each renderShadowPiece call only appends, so the draw must come
            // after the loop.
            tessellator.getBuffer().begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);

            // one shadow piece on each lit block below the entity's footprint
            for (BlockPos blockpos : BlockPos.getAllInBoxMutable(new BlockPos(minX, minY, minZ), new BlockPos(maxX, maxY, maxZ))) {
                Block2 block = world.getBlockState(blockpos.down()).getBlock();

                // Requires the block below to have a render type other than -1 and the light level
                // at the position above it to be greater than 3.
                if (block.getRenderType() != -1 && world.getLightLevel(blockpos) > 3) {
                    this.renderShadowPiece(block, x, y, z, blockpos, strength, size, offsetX, offsetY, offsetZ);
                }
            }

            tessellator.draw();
            GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.disableBlend();
            GlState.setDepthMask(true);
        }
    }

    /**
     * Returns false and binds nothing when getTexture gives null.
     */
    public boolean bindEntityTexture(T entity) {
        NamespacedId resourcelocation = this.getTexture(entity);

        if (resourcelocation == null) {
            return false;
        } else {
            this.bindTexture(resourcelocation);
            return true;
        }
    }

    protected void renderNameTag(T entity, String str, double x, double y, double z, int maxDistance) {
        // Compares against the squared limit, so 64 means 4096, measured from the manager's
        // targetEntity.
        if (entity.getDistanceSq(this.renderManager.targetEntity) <= (double)(maxDistance * maxDistance)) {
            FontRenderer fontrenderer = this.getFontRenderer();
            float textScale = 1.6F;
            // About 0.0267 world units per text pixel; the negative x and y scale below flips the
            // axes for text drawn in screen orientation.
            float scale = 0.016666668F * textScale;
            GlState.pushMatrix();
            GlState.translate((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            float viewYaw = this.renderManager.viewInfo.client.gameClient.renderer.adjustYaw(this.renderManager.yaw);
            float viewPitch = this.renderManager.viewInfo.client.gameClient.renderer.adjustPitch(this.renderManager.pitch);
            boolean flag = this.renderManager.viewInfo.client.gameClient.renderer.isActive();

            // In third-person view 2 with the renderer active, the yaw is turned by 180; pitch is
            // negated in view 2 whatever the active state.
            if (flag && this.renderManager.viewInfo.thirdPersonView == 2) {
                viewYaw += 180.0F;
            }

            GlState.rotate(-viewYaw, 0.0F, 1.0F, 0.0F);
            GlState.rotate(this.renderManager.viewInfo.thirdPersonView == 2 ? -viewPitch : viewPitch, 1.0F, 0.0F, 0.0F);
            GlState.scale(-scale, -scale, scale);
            GlState.disableLighting();
            GlState.setDepthMask(false);
            GlState.disableDepthTest();
            GlState.enableBlend();
            GlState.setBlendFuncSeparate(770, 771, 1, 0);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch batch = tessellator.getBuffer();
            int yOffset = 0;

            // This one string is raised 10 units.
            if (str.equals(ErrorStrings.strings[926 & 25270])) {
                yOffset = -10;
            }

            NameTagModule visualSettingsGroup = this.getSettings();
            // an icon is drawn left of the own player's (or a local player's) display name
            boolean icon = entity instanceof AbstractClientPlayer && visualSettingsGroup.showHudSetting.isEnabled() && (((AbstractClientPlayer)entity).isLocal || entity == this.renderManager.viewInfo.client.player) && str.equals(entity.getDisplayName().getFormattedText());

            // Black background at alpha 0.25. When an icon is shown, only the left edge is widened
            // by 9: text width 40 gives edges at -30 and 21, instead of -21 and 21 without an
            // icon.
            if (visualSettingsGroup.showTabSetting.isEnabled()) {
                int halfWidth = fontrenderer.getStringWidth(str) / 2;

                if (icon) {
                    halfWidth += 9;
                }

                GlState.disableTexture();
                batch.begin(7, DefaultVertexFormats.POSITION_COLOR);
                batch.vertex(-halfWidth - 1, -1 + yOffset, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                batch.vertex(-halfWidth - 1, 8 + yOffset, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();

                if (icon) {
                    halfWidth -= 9;
                }

                batch.vertex(halfWidth + 1, 8 + yOffset, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                batch.vertex(halfWidth + 1, -1 + yOffset, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                tessellator.draw();
            }

            // The 9×9 icon is drawn with depth test on, 10 units left of the name's start.
            if (icon) {
                GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
                GlState.enableDepthTest();
                GlState.setDepthMask(true);
                GlState.enableTexture();
                this.renderManager.viewInfo.client.getTextureManager().bindTexture(GameClient.defaultTexture);
                GuiDrawHelper.drawScaledTextureRegion(-fontrenderer.getStringWidth(entity.getDisplayName().getFormattedText()) / 2 - 10, yOffset - 1, 9.0F, 9.0F, 9, 9, 9.0F, 9.0F);
            }

            GlState.enableTexture();
            // First pass with depth test off, so this colour shows through geometry. The second
            // pass with depth test on draws white (-1) text where the tag is not hidden.
            fontrenderer.renderString(str, -fontrenderer.getStringWidth(str) / 2, yOffset, 553648127, visualSettingsGroup.showScoreboardSetting.isEnabled());
            GlState.enableDepthTest();
            GlState.setDepthMask(true);
            fontrenderer.renderString(str, -fontrenderer.getStringWidth(str) / 2, yOffset, -1, visualSettingsGroup.showScoreboardSetting.isEnabled());
            GlState.enableLighting();
            GlState.disableBlend();
            GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.popMatrix();
        }
    }

    /**
     * The base implementation draws only the name tag, through renderShadow.
     */
    public void renderEntity(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderShadow(entity, x, y, z);
    }

    private World getWorld() {
        return this.renderManager.world;
    }

    /** The same manager, under the name some renderers read it by. */
    protected final EntityRenderManager renderContext;
}
