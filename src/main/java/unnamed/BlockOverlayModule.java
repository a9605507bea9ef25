package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Block outline module: while on, the outline drawn around the block under the cursor takes this
 * module's line width and opacity.
 */
public class BlockOverlayModule extends GameEntry {
    public final ElementBuilder lineWidth;
    public final ElementBuilder opacity;

    public BlockOverlayModule() {
        super("Block Overlay");
        this.lineWidth = new ElementBuilder(this, "Line Width").setNumber(Integer.valueOf(2)).setInts(1, 10, 1);
        this.opacity = new ElementBuilder(this, KeyConstants.strings[0x16b]).setNumber(Integer.valueOf(40)).setInts(0, 100, 1);
    }

    public boolean isEnabled() {
        return this.isSelected();
    }

    /** Draws the outline of the targeted block, seen from the player's position this frame. */
    public void renderSelection(BlockTarget target, PlayerEntity player, World world, float partialTicks) {
        GlState.enableBlend();
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);
        GlState.color4f(0.0F, 0.0F, 0.0F, this.opacity.getIntValue() / 100.0F);
        GL11.glLineWidth((float) this.lineWidth.getIntValue());
        GlState.disableTexture2D();
        GlState.depthMask(false);
        BlockPos pos = target.getBlockPos();
        Block2 block = world.getBlockState(pos).getBlock();
        if (block.getMaterial() != Material.AIR && world.getWorldBorder().containsBlock(pos)) {
            block.setBlockBoundsBasedOnState(world, pos);
            double viewX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
            double viewY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
            double viewZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
            RenderHelper2.drawBoxOutline(block.getSelectedBoundingBox(world, pos).expand(0.002D, 0.002D, 0.002D).offset(-viewX, -viewY, -viewZ));
        }
        GlState.depthMask(true);
        GlState.enableTexture2D();
        GlState.disableBlend();
    }
}
