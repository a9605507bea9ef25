package unnamed;

/**
 * Draws blocks that render through a block entity renderer, such as chests, as items at a given
 * brightness.
 */
public class AmbientCache {
    public void setAmbient(Block2 block, float brightness) {
        GlState.setColor4(brightness, brightness, brightness, 1.0F);
        GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        Minecraft.getInstance().getItemRenderer().renderItem(new ItemStack(block), TransformType.NONE);
    }
}
