/*
 * Renders an ItemHolderEntity as a frame model with its held item and an optional name label.
 * renderItem is gated by a render option and moves to the block centre. It rotates by yaw, draws
 * one of two baked frame variants (the second when a filled map is held), steps 0.4375 forward and
 * calls renderHeldItem. renderHeldItem draws a filled map at 1/128 scale through the map renderer,
 * or otherwise draws the item at half scale, freezing the clock sprite's angle to the frame's
 * facing. renderNameTagAt shows the item's custom name and also replaces the shadow step.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemFrameRenderer extends EntityRenderer
{
    /**
     * Bound as the background texture before a filled map is drawn.
     */
    private static final NamespacedId mapTexture = new NamespacedId(ErrorStrings.strings[0x62fe & 0xa66]);
    private final Minecraft mc = Minecraft.getInstance();
    private final ItemModelRenderer itemRenderer;
    private final VariantKey standModel = new VariantKey(Strings3.strings[0x1ef & 0x51fe], Strings3.strings[0x11ef & ~0x5a00]);
    /**
     * Used instead of standModel when the frame holds a filled map.
     */
    private final VariantKey standModelSelected = new VariantKey(Strings3.strings[0x21ef & 0x59ee], Strings3.strings[0x1bf0 & 0x1fe]);

    /**
     * Returns at once when nothing is held; lighting is disabled for the item and enabled again at
     * the end.
     */
    private void renderHeldItem(ItemHolderEntity frame)
    {
        ItemStack itemstack = frame.getHeldItem();

        if (itemstack != null)
        {
            // Wraps the stack in an unplaced ItemEntity, then sets count 1 and spin 0 on the stack
            // it reports.
            ItemEntity entityitem = new ItemEntity(frame.world, 0.0D, 0.0D, 0.0D, itemstack);
            Block item = entityitem.getItem().getItemFunction();
            entityitem.getItem().count = 1;
            entityitem.spin = 0.0F;
            GlState.pushMatrix();
            GlState.disableLighting();
            // The raw rotation counts eighths of a turn; for maps it becomes i % 4 × 2, so raw 5
            // gives 2, which is 90 degrees.
            int i = frame.getRawRotation();

            if (item instanceof FilledMapItem)
            {
                i = i % 4 * 2;
            }

            GlState.rotate(i * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);

            if (item instanceof FilledMapItem)
            {
                this.renderManager.level.bindTexture(mapTexture);
                GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                float f3 = 0.0078125F;
                // 1/128 scale fits the 128-unit map drawing into one block, and the -64 shift
                // centres it.
                GlState.scale(f3, f3, f3);
                GlState.translate(-64.0F, -64.0F, 0.0F);
                MapData mapdata = ItemRegistry.filledMap.getMapData(entityitem.getItem(), frame.world);
                GlState.translate(0.0F, 0.0F, -1.0F);

                // Without map data, only the background texture state is set and nothing else is
                // drawn.
                if (mapdata != null)
                {
                    this.mc.gameRenderer.getMapRenderer().showMap(mapdata, true);
                }
            }
            else
            {
                Sprite textureatlassprite = null;

                if (item == ItemRegistry.clock)
                {
                    // For a clock, the sprite is looked up by name and the atlas is bound, through
                    // TextureUploader when a scene is active.
                    textureatlassprite = this.mc.getSpriteAtlas().getSprite(RotatingSprite.lastRotatingName);

                    if (DisplayManager.isSceneActive())
                    {
                        TextureUploader.bindHeldTexture(this.mc.getTextureManager(), TileMap.atlasLocation);
                    }
                    else
                    {
                        this.mc.getTextureManager().bindTexture(TileMap.atlasLocation);
                    }

                    if (textureatlassprite instanceof RotatingSprite)
                    {
                        RotatingSprite clockspriteplane = (RotatingSprite)textureatlassprite;
                        // Angle and angular velocity are saved, zeroed, and restored after
                        // updateAngle, so the sprite's values after the call match those before
                        // it. The update uses the frame's position and its horizontal index times
                        // 90 degrees plus 180, wrapped.
                        double d0 = clockspriteplane.angle;
                        double d1 = clockspriteplane.angularVelocity;
                        clockspriteplane.angle = 0.0D;
                        clockspriteplane.angularVelocity = 0.0D;
                        clockspriteplane.updateAngle(frame.world, frame.posX, frame.posZ, MathHelper.wrapDegrees(180 + frame.facing.getHorizontalIndex() * 90), false, true);
                        clockspriteplane.angle = d0;
                        clockspriteplane.angularVelocity = d1;
                    }
                    else
                    {
                        // A non-rotating sprite is dropped so that it is not ticked later.
                        textureatlassprite = null;
                    }
                }

                float f6 = 0.5F;
                GlState.scale(f6, f6, f6);

                // Items that are not 3D in the GUI, and skulls, are turned 180 degrees about Y.
                if (!this.itemRenderer.isGui3d(entityitem.getItem()) || item instanceof SkullItem)
                {
                    GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                }

                // Attribute push and pop bracket the item lighting so its state changes do not
                // leak out.
                GlState.pushAttrib();
                LightingHelper.enableItemLighting();
                this.itemRenderer.renderItem(entityitem.getItem(), TransformType.FIXED);
                LightingHelper.disableItemLighting();
                GlState.popAttrib();

                // Only a clock sprite with at least one frame is ticked.
                if (textureatlassprite != null && textureatlassprite.getFrameCount() > 0)
                {
                    textureatlassprite.tick();
                }
            }

            GlState.enableLighting();
            GlState.popMatrix();
        }
    }

    public ItemFrameRenderer(EntityRenderManager renderManager, ItemModelRenderer itemRenderer)
    {
        super(renderManager);
        this.itemRenderer = itemRenderer;
    }

    public void renderItem(ItemHolderEntity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        // When the option is off, no frame, item or label is drawn.
        if (!this.mc.clientSettings.getRenderOptions().itemFrames.isEnabled()) return;

        GlState.pushMatrix();
        BlockPos blockpos = entity.getPosition();
        // Moves from the entity position to its block centre in camera space; block X 10, posX
        // 10.03 and x 2.0 give 2.47.
        double d0 = blockpos.getX() - entity.posX + x + 0.5D;
        double d1 = blockpos.getY() - entity.posY + y + 0.5D;
        double d2 = blockpos.getZ() - entity.posZ + z + 0.5D;
        GlState.translateDouble(d0, d1, d2);
        GlState.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
        this.renderManager.level.bindTexture(TileMap.atlasLocation);
        BlockRenderDispatcher blockrendererdispatcher = this.mc.getBlockRenderDispatcher();
        ModelBakery modelmanager = blockrendererdispatcher.getModelCache().getModelBakery();
        ModelVariant ibakedmodel;

        // The frame variant depends only on whether the held item's function is the filled map.
        if (entity.getHeldItem() != null && entity.getHeldItem().getItemFunction() == ItemRegistry.filledMap)
        {
            ibakedmodel = modelmanager.getVariant(this.standModelSelected);
        }
        else
        {
            ibakedmodel = modelmanager.getVariant(this.standModel);
        }

        GlState.pushMatrix();
        // The baked model starts at the block corner, so shifting by -0.5 centres it on the
        // rotation point.
        GlState.translate(-0.5F, -0.5F, -0.5F);
        blockrendererdispatcher.getBlockRenderer().renderModel(ibakedmodel, 1.0F, 1.0F, 1.0F, 1.0F);
        GlState.popMatrix();
        // 7/16 forward places the held item on the frame's face.
        GlState.translate(0.0F, 0.0F, 0.4375F);
        this.renderHeldItem(entity);
        GlState.popMatrix();
        // The label sits 0.3 along the facing offset and 0.25 below.
        this.renderNameTagAt(entity, x + entity.facing.getOffsetX() * 0.3F, y - 0.25D, z + entity.facing.getOffsetZ() * 0.3F);
    }

    /**
     * Frames have no entity texture of their own; getTexture returns this null.
     */
    protected NamespacedId getItemTexture(ItemHolderEntity entity)
    {
        return null;
    }

    @Override
    protected void renderShadow(Entity entity, double x, double y, double z)
    {
        this.renderNameTagAt((ItemHolderEntity)entity, x, y, z);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.renderItem((ItemHolderEntity)entity, x, y, z, entityYaw, partialTicks);
    }

    protected void renderNameTagAt(ItemHolderEntity frame, double x, double y, double z)
    {
        // A label appears only with the GUI on, a held stack with a custom name, and the render
        // manager's viewer being this frame.
        if (Minecraft.isGuiEnabled() && frame.getHeldItem() != null && frame.getHeldItem().hasCustomName() && this.renderManager.viewer == frame)
        {
            // Text scale is 1/60 × 1.6, about 0.0267 world units per font unit.
            float f1 = 0.016666668F * 1.6F;
            double d3 = frame.distanceTo(this.renderManager.targetEntity);
            // Range is 32 when sneaking, 64 otherwise. It is compared directly with the
            // distance.
            float f3 = frame.isSneaking() ? 32.0F : 64.0F;

            if (d3 < f3)
            {
                String s = frame.getHeldItem().getName();

                // Sneaking draws a dimmed label inline; otherwise the shared renderNameTag draws
                // it with range 64.
                if (frame.isSneaking())
                {
                    FontRenderer fontrenderer = this.getFontRenderer();
                    GlState.pushMatrix();
                    GlState.translate((float)x + 0.0F, (float)y + frame.height + 0.5F, (float)z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    // Yaw then pitch turns the label to face the camera.
                    GlState.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
                    GlState.rotate(this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
                    // Negative X and Y scale turns font coordinates upright.
                    GlState.scale(-f1, -f1, f1);
                    GlState.disableLighting();
                    // 0.25 / f1 lifts the label by 0.25 world units after scaling.
                    GlState.translate(0.0F, 0.25F / f1, 0.0F);
                    // The backing quad is drawn without depth writes; depth writes return before
                    // the text.
                    GlState.depthMask(false);
                    GlState.enableBlend();
                    // Standard source-alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA).
                    GlState.blendFunc(770, 771);
                    Tessellator tessellator = Tessellator.getInstance();
                    VertexBatch worldrenderer = tessellator.getBuffer();
                    // Half the text width sets the quad's extent; width 40 gives x from -21 to 21
                    // and y from -1 to 8, in black at alpha 0.25.
                    int i = fontrenderer.getStringWidth(s) / 2;
                    // Texturing is off so the quad draws in flat colour.
                    GlState.disableTexture2D();
                    worldrenderer.begin(7, DefaultVertexFormats.POSITION_COLOR);
                    worldrenderer.vertex(-i - 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                    worldrenderer.vertex(-i - 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                    worldrenderer.vertex(i + 1, 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                    worldrenderer.vertex(i + 1, -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                    tessellator.draw();
                    GlState.enableTexture2D();
                    GlState.depthMask(true);
                    fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, 0, 553648127);
                    GlState.enableLighting();
                    GlState.disableBlend();
                    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                    GlState.popMatrix();
                }
                else
                {
                    this.renderNameTag(frame, s, x, y, z, 64);
                }
            }
        }
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return this.getItemTexture((ItemHolderEntity)entity);
    }

}
