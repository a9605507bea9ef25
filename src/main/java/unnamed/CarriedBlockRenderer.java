/*
 * Draws a FallingBlock with the same block model path used for placed blocks. Drawing happens only
 * when the entity has a block state, the world at the entity's block position does not hold that
 * same state object, and the block reports a render layer count of 3. In every other case nothing
 * is drawn and the base renderer is not called either.
 */
package unnamed;

public class CarriedBlockRenderer extends EntityRenderer
{
    public CarriedBlockRenderer(EntityRenderManager context)
    {
        super(context);
        this.shadowSize = 0.5F;
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return this.getTexture((FallingBlock) entity);
    }

    protected NamespacedId getTexture(FallingBlock carried)
    {
        return TileMap.atlasLocation;
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderCarriedBlock((FallingBlock) entity, x, y, z, yaw, partialTicks);
    }

    public void renderCarriedBlock(FallingBlock carried, double x, double y, double z, float yaw, float partialTicks)
    {
        if (carried.getBlockState() != null)
        {
            this.bindTexture(TileMap.atlasLocation);
            BlockState blockState = carried.getBlockState();
            Block2 block = blockState.getBlock();
            BlockPos pos = new BlockPos(carried);
            World world = carried.getWorld();

            // States are compared by reference, so this skips drawing when the world already holds
            // this exact state at the entity's position.
            if (blockState != world.getBlockState(pos) && block.getRenderLayerCount() != -1)
            {
                if (block.getRenderLayerCount() == 3)
                {
                    GlState.pushMatrix();
                    GlState.translate((float) x, (float) y, (float) z);
                    GlState.disableLighting();
                    Tessellator tessellator = Tessellator.getInstance();
                    VertexBatch buffer = tessellator.getBuffer();
                    buffer.begin(7, DefaultVertexFormats.ITEM);
                    // renderBlockModel emits vertices at pos, so this offset removes the block
                    // position and half a block in X and Z to centre the block on x, y, z.
                    // Example: pos (10, 64, -3) gives an offset of (-10.5, -64, 2.5).
                    buffer.setOffset(-((float) pos.getX()) - 0.5F, -pos.getY(), -((float) pos.getZ()) - 0.5F);
                    BlockRenderDispatcher dispatcher = Minecraft.getRenderEngine().getBlockRenderDispatcher();
                    ModelVariant model = dispatcher.getBlockModel(blockState, world, null);
                    dispatcher.getBlockRenderer().renderBlockModel(world, model, block, blockState, pos, buffer, false);
                    // The tessellator buffer is a shared instance, so the offset is cleared before
                    // drawing to keep later users of it unshifted.
                    buffer.setOffset(0.0D, 0.0D, 0.0D);
                    tessellator.draw();
                    GlState.enableLighting();
                    GlState.popMatrix();

                    // super.renderEntity runs only on this fully drawn path.
                    super.renderEntity(carried, x, y, z, yaw, partialTicks);
                }
            }
        }
    }
}
