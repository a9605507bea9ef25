package unnamed;

import java.util.concurrent.locks.ReentrantLock;

import org.lwjgl.opengl.GL11;

/**
 * One 16x16x16 section of the world as the renderer sees it: its compiled geometry per render
 * pass, the block entities in it and its pending compile task. With vertex buffers on, each pass
 * uploads into its own buffer.
 */
public class RenderContext {
    private final World world;
    private BlockPos position;
    public BoundingBox boundingBox;
    public volatile RenderBatch compiledChunk = RenderBatch.DUMMY;
    private final ReentrantLock lock = new ReentrantLock();
    private final ReentrantLock compileLock = new ReentrantLock();
    private RenderTask task;
    private final VertexBuffer[] vertexBuffers = new VertexBuffer[RenderPass.values().length];
    private boolean needsUpdate = true;
    private boolean playerUpdate;
    private int frameIndex = -1;

    public RenderContext(World world, RenderHelper2 renderGlobal, BlockPos position, int index) {
        this.world = world;
        if (GlCompat.useVbo()) {
            for (int i = 0; i < this.vertexBuffers.length; ++i) {
                this.vertexBuffers[i] = new VertexBuffer(DefaultVertexFormats.ITEM);
            }
        }
        this.setPosition(position);
    }

    public static TextureManager getTextureManager() {
        return DisplayManager.getRenderState();
    }

    public boolean setFrameIndex(int frame) {
        if (this.frameIndex == frame) {
            return false;
        }
        this.frameIndex = frame;
        return true;
    }

    public VertexBuffer getListId(int pass) {
        return this.vertexBuffers[pass];
    }

    public void setPosition(BlockPos position) {
        this.stopCompileTask();
        this.position = position;
        this.boundingBox = new BoundingBox(position.getX(), position.getY(), position.getZ(), position.getX() + 16, position.getY() + 16, position.getZ() + 16);
        // a section moved to a new place has to be built there
        this.needsUpdate = true;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public BlockPos getNeighborPosition(Direction direction) {
        return this.position.offset(direction, 16);
    }

    public BlockPos getOffsetPosition(Direction direction) {
        return this.getNeighborPosition(direction);
    }

    /**
     * Scales the section a hair about its centre, so neighbouring sections do not z-fight at their
     * shared faces.
     */
    public void beginCompile() {
        GL11.glTranslatef(8.0F, 8.0F, 8.0F);
        GL11.glScalef(1.000001F, 1.000001F, 1.000001F);
        GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
    }

    /**
     * Re-sorts the translucent pass for the camera's new position.
     */
    public void compilePass(float x, float y, float z, RenderTask task) {
        RenderBatch batch = task.getVisibleSet();
        if (batch.getData() != null && !batch.isPassEmpty(RenderPass.TRANSLUCENT)) {
            VertexBatch buffer = task.getBuffer().getBufferFor(RenderPass.TRANSLUCENT);
            this.beginPass(buffer, this.position);
            buffer.restore(batch.getData());
            this.endPass(RenderPass.TRANSLUCENT, x, y, z, buffer, batch);
        }
    }

    /**
     * Builds every block of the section into the buffers of their render passes.
     */
    public void compileFull(float x, float y, float z, RenderTask task) {
        RenderBatch batch = new RenderBatch();
        BlockPos from = this.position;
        BlockPos to = from.add(15, 15, 15);
        task.getLock().lock();
        try {
            if (task.getState() != TaskState.RUNNING) {
                return;
            }
            task.setVisibleSet(batch);
        } finally {
            task.getLock().unlock();
        }
        OcclusionData occlusion = new OcclusionData();
        occlusion.setAllVisible(true);
        ChunkCache region = new ChunkCache(this.world, from.add(-1, -1, -1), to.add(1, 1, 1), 1) {
            // Blocks take the dynamic lights of glowing entities, as the client world's light does.
            @Override
            public int getLightFor(BlockPos pos, int minBlockLight) {
                int light = super.getLightFor(pos, minBlockLight);
                return DisplayManager.isNotDisabled() ? LightTrackerRegistry.getLightLevel(pos, light) : light;
            }
        };
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRendererDispatcher();
        boolean[] started = new boolean[RenderPass.values().length];
        this.compileLock.lock();
        try {
            for (Object each : BlockPos.getAllInBox(from, to)) {
                BlockPos pos = (BlockPos)each;
                BlockState state = region.getBlockState(pos);
                Block2 block = state.getBlock();
                if (block.hasBlockEntity()) {
                    BlockEntityBase blockEntity = region.getTileEntity(pos);
                    if (blockEntity != null) {
                        batch.addTileEntity(blockEntity);
                    }
                }
                if (block.getRenderShape() == -1) {
                    continue;
                }
                RenderPass pass = block.getMaterialMapColor();
                VertexBatch buffer = task.getBuffer().getBufferFor(pass);
                if (buffer == null) {
                    continue;
                }
                if (!started[pass.ordinal()]) {
                    started[pass.ordinal()] = true;
                    batch.markPassCompleted(pass);
                    this.beginPass(buffer, from);
                }
                if (dispatcher.renderBlock(state, pos, region, buffer)) {
                    batch.markPassHasContent(pass);
                }
            }
            for (RenderPass pass : RenderPass.values()) {
                if (started[pass.ordinal()]) {
                    this.endPass(pass, x, y, z, task.getBuffer().getBufferFor(pass), batch);
                }
            }
        } finally {
            this.compileLock.unlock();
        }
        batch.setOcclusion(occlusion);
    }

    private void beginPass(VertexBatch buffer, BlockPos origin) {
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.ITEM);
        buffer.setOffset(-origin.getX(), -origin.getY(), -origin.getZ());
    }

    private void endPass(RenderPass pass, float x, float y, float z, VertexBatch buffer, RenderBatch batch) {
        if (pass == RenderPass.TRANSLUCENT && !batch.isPassEmpty(pass)) {
            buffer.sortByDistance(x, y, z);
            batch.setData(buffer.toSnapshot());
        }
        buffer.finishBuilding();
    }

    public ReentrantLock getLock() {
        return this.lock;
    }

    public RenderTask createTask() {
        this.lock.lock();
        try {
            this.finishTask();
            this.task = new RenderTask(this, TaskStage.FULL);
            return this.task;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * A task to re-sort the translucent pass, or null when one is already pending or there is
     * nothing translucent.
     */
    public RenderTask getTask() {
        this.lock.lock();
        try {
            if (this.task != null && this.task.getState() == TaskState.PENDING) {
                return null;
            }
            if (this.task != null && this.task.getState() != TaskState.COMPLETED) {
                this.task.finish();
            }
            this.task = new RenderTask(this, TaskStage.PASS);
            this.task.setVisibleSet(this.compiledChunk);
            return this.task;
        } finally {
            this.lock.unlock();
        }
    }

    private void finishTask() {
        this.lock.lock();
        try {
            if (this.task != null && this.task.getState() != TaskState.COMPLETED) {
                this.task.finish();
                this.task = null;
            }
        } finally {
            this.lock.unlock();
        }
    }

    public void stopCompileTask() {
        this.finishTask();
        this.compiledChunk = RenderBatch.DUMMY;
    }

    public RenderBatch getCompiled() {
        return this.compiledChunk;
    }

    public RenderBatch getCompiledChunk() {
        return this.compiledChunk;
    }

    public void applyBatch(RenderBatch batch) {
        this.lock.lock();
        try {
            this.compiledChunk = batch;
        } finally {
            this.lock.unlock();
        }
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
        this.playerUpdate = needsUpdate && this.playerUpdate;
    }

    public void markDirty(boolean byPlayer) {
        this.needsUpdate = true;
        this.playerUpdate = byPlayer;
    }

    public boolean isNeedsUpdate() {
        return this.needsUpdate;
    }

    public boolean isPlayerUpdate() {
        return this.playerUpdate;
    }

    public void deleteGlResources() {
        this.stopCompileTask();
        for (VertexBuffer buffer : this.vertexBuffers) {
            if (buffer != null) {
                buffer.delete();
            }
        }
    }
}
