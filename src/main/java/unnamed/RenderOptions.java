package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A section drawn from display lists instead of vertex buffers: one list per render pass.
 */
public class RenderOptions extends RenderContext {
    private final int baseDisplayList = BufferAllocator.generateDisplayLists(RenderPass.values().length);

    public RenderOptions(World world, RenderHelper2 renderGlobal, BlockPos position, int index) {
        super(world, renderGlobal, position, index);
    }

    /**
     * The list of a pass, or -1 when the section has nothing in that pass.
     */
    public int getDisplayListFor(RenderPass pass, RenderBatch batch) {
        return !batch.isPassEmpty(pass) ? this.baseDisplayList + pass.ordinal() : -1;
    }

    @Override
    public void deleteGlResources() {
        super.deleteGlResources();
        GL11.glDeleteLists(this.baseDisplayList, RenderPass.values().length);
    }
}
