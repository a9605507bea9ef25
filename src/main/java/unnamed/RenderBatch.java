/*
 * Holds the output of compiling one render context. It keeps per-pass content and completion flags
 * indexed by RenderPass ordinal, the block entities found, face-to-face visibility data and a
 * vertex snapshot. Setters and mark methods fill it, and workers read isPassCompleted to choose
 * which passes to upload.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RenderBatch {
    /**
     * Shared instance of a subclass. DUMMY below is initialized after it in textual order, so it
     * refers to the same object.
     */
    public static final RenderBatch EMPTY = new EmptyRenderList();
    private VertexSnapshot data;
    private final boolean[] passCompleted;
    private OcclusionData occlusion;
    private boolean empty;
    private final List<BlockEntityBase> tileEntities;
    private final boolean[] passHasContent;

    public boolean isEmpty() {
        return this.empty;
    }

    public void setData(VertexSnapshot renderData) {
        this.data = renderData;
    }

    public void setOcclusion(OcclusionData occlusionData) {
        this.occlusion = occlusionData;
    }

    public List<BlockEntityBase> getTileEntities() {
        return this.tileEntities;
    }

    public VertexSnapshot getData() {
        return this.data;
    }

    public RenderBatch() {
        this.passHasContent = new boolean[RenderPass.values().length];
        this.passCompleted = new boolean[RenderPass.values().length];
        // Starts empty; only markPassHasContent clears this flag.
        this.empty = true;
        this.tileEntities = Lists.newArrayList();
        // A default OcclusionData lets isVisible answer before setOcclusion is called.
        this.occlusion = new OcclusionData();
    }

    public boolean isPassEmpty(RenderPass renderPass) {
        return !this.passHasContent[renderPass.ordinal()];
    }

    public void addTileEntity(BlockEntityBase tileEntity) {
        this.tileEntities.add(tileEntity);
    }

    public boolean isVisible(Direction enumFacing, Direction enumFacing2) {
        return this.occlusion.isVisible(enumFacing, enumFacing2);
    }

    public boolean isPassCompleted(RenderPass renderPass) {
        return this.passCompleted[renderPass.ordinal()];
    }

    public void markPassCompleted(RenderPass renderPass) {
        this.passCompleted[renderPass.ordinal()] = true;
    }

    /**
     * Makes isPassEmpty return false for that pass and clears the empty flag.
     */
    protected void markPassHasContent(RenderPass renderPass) {
        this.empty = false;
        this.passHasContent[renderPass.ordinal()] = true;
    }

    public static final RenderBatch DUMMY = EMPTY;

    /**
     * Returns the pass's completion flag, the same one workers check before uploading a pass.
     */
    public boolean isLayerStarted(RenderPass renderPass) {
        return this.isPassCompleted(renderPass);
    }

    public boolean isLayerEmpty(RenderPass renderPass) {
        return this.isPassEmpty(renderPass);
    }
}
