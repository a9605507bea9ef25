/*
 * Tracks a block state in transit along one direction, with progress rising from 0 to 1 and
 * lastProgress holding the previous step for interpolated rendering offsets. Each reset call
 * advances progress by 0.5 and pushes entities in the block's box while extending. Once
 * lastProgress reaches 1, the entity removes itself and, if the position still holds the moving
 * placeholder block, puts the carried state there. finishMoving does that completion at once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class MovingBlockEntity extends BlockEntityBase implements Resettable {

    private BlockState movingBlock;
    private Direction blockData;
    private boolean extending;
    private boolean source;
    private float progress;
    private float lastProgress;
    /**
     * Scratch list, refilled and cleared within each moveEntities call.
     */
    private final List<Entity> pushedEntities = Lists.newArrayList();

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        this.movingBlock = Block2.getBlockById(tag.getInt(ErrorStrings.strings[597]))
                .getStateFromMeta(tag.getInt(ErrorStrings.strings[598]));
        this.blockData = Direction.byIndex(tag.getInt(KeyStrings.strings[128]));
        // Both fields take the saved value, so interpolation starts with no gap after loading.
        this.lastProgress = this.progress = tag.getFloat(ErrorStrings.strings[599]);
        this.extending = tag.getBoolean(ErrorStrings.strings[600]);
    }

    public void finishMoving() {
        // Skipped once movement is complete or before the entity is in a world; a second call does
        // nothing, since lastProgress is then 1.
        if (this.lastProgress < 1.0F && this.world != null) {
            this.lastProgress = this.progress = 1.0F;
            this.world.removeBlockEntity(this.position);
            this.markRemoved();

            // Only a leftover placeholder is replaced; any other block that has taken the position
            // is kept.
            if (this.world.getBlockState(this.position).getBlock() == CoreRegistry.movingBlock) {
                this.world.setBlockState(this.position, this.movingBlock, 3);
                this.world.notifyBlockChange(this.position, this.movingBlock.getBlock());
            }
        }
    }

    public MovingBlockEntity() {
    }

    public BlockState getMovingBlock() {
        return this.movingBlock;
    }

    public MovingBlockEntity(BlockState movingBlock, Direction blockData, boolean extending, boolean source) {
        this.movingBlock = movingBlock;
        this.blockData = blockData;
        this.extending = extending;
        // source is not part of the NBT written here, so an entity loaded from NBT has it false.
        this.source = source;
    }

    public Direction getBlockData() {
        return this.blockData;
    }

    @Override
    public void reset() {

        // Trace from progress 0: the first call gives lastProgress 0 and progress 0.5, the second
        // gives 0.5 and 1.0, and the third sees lastProgress 1.0 and completes.
        this.lastProgress = this.progress;

        if (this.lastProgress >= 1.0F) {
            // Entities get a final move of 0.25 at full progress, whether the block is extending
            // or not.
            this.moveEntities(1.0F, 0.25F);
            this.world.removeBlockEntity(this.position);
            this.markRemoved();

            if (this.world.getBlockState(this.position).getBlock() == CoreRegistry.movingBlock) {
                this.world.setBlockState(this.position, this.movingBlock, 3);
                this.world.notifyBlockChange(this.position, this.movingBlock.getBlock());
            }

        } else {
            this.progress += 0.5F;

            if (this.progress >= 1.0F) {
                this.progress = 1.0F;
            }

            if (this.extending) {
                // Only extending blocks push here; the step is the progress gained plus 0.0625,
                // for example 1.0 - 0.5 + 0.0625 = 0.5625.
                this.moveEntities(this.progress, this.progress - this.lastProgress + 0.0625F);
            }
        }
    }

    @Override
    public int getCachedValue() {
        return 0;
    }

    public float getXOffset(float partialTick) {

        // While extending, the offset runs from -offsetX at progress 0 to 0 at progress 1; while
        // retracting, it runs from offsetX down to 0. Example: extending, offsetX 1, progress 0.25
        // gives -0.75.
        return this.extending ? (this.getProgress(partialTick) - 1.0F) * (float) this.blockData.getOffsetX() : (1.0F - this.getProgress(partialTick)) * (float) this.blockData.getOffsetX();
    }

    public boolean isExtending() {
        return this.extending;
    }

    public boolean isSource() {
        return this.source;
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        tag.putInt(ErrorStrings.strings[597], Block2.getIdFromBlock(this.movingBlock.getBlock()));
        // The getExpDrop result is saved as the value that readFromNbt passes to getStateFromMeta.
        tag.putInt(ErrorStrings.strings[598], this.movingBlock.getBlock().getExpDrop(this.movingBlock));
        tag.putInt(KeyStrings.strings[128], this.blockData.getIndex());
        tag.putFloat(ErrorStrings.strings[599], this.lastProgress);
        tag.putBoolean(ErrorStrings.strings[600], this.extending);
    }

    public float getProgress(float partialTick) {
        // Only values above 1 are clamped; with lastProgress 0.5, progress 1.0 and partialTick
        // 0.5, the result is 0.75.
        if (partialTick > 1.0F) {
            partialTick = 1.0F;
        }

        return this.lastProgress + (this.progress - this.lastProgress) * partialTick;
    }

    public float getYOffset(float partialTick) {
        return this.extending ? (this.getProgress(partialTick) - 1.0F) * (float) this.blockData.getOffsetY() : (1.0F - this.getProgress(partialTick)) * (float) this.blockData.getOffsetY();
    }

    public float getZOffset(float partialTick) {
        return this.extending ? (this.getProgress(partialTick) - 1.0F) * (float) this.blockData.getOffsetZ() : (1.0F - this.getProgress(partialTick)) * (float) this.blockData.getOffsetZ();
    }

    private void moveEntities(float progress, float step) {

        float offset;

        if (this.extending) {
            // The box offset is 1 - progress while extending and progress - 1 while retracting, so
            // it reaches 0 as progress reaches 1.
            offset = 1.0F - progress;
        } else {
            offset = progress - 1.0F;
        }

        BoundingBox box = CoreRegistry.movingBlock.getBoundingBoxAt(this.world, this.position, this.movingBlock, offset, this.blockData);

        if (box != null) {
            List<Entity> list = this.world.getEntitiesInBox((Entity) null, box);

            if (!list.isEmpty()) {
                this.pushedEntities.addAll(list);
                Iterator iterator = this.pushedEntities.iterator();

                while (iterator.hasNext()) {
                    Entity entity = (Entity) iterator.next();

                    // the launching block sets velocity along the axis instead of moving the entity
                    if (this.movingBlock.getBlock() == CoreRegistry.launchBlock && this.extending) {
                        // Only the motion component on the direction's axis is set, to that
                        // direction's unit offset; the other two components are left as they are.
                        switch (this.blockData.getAxis()) {
                            case X:
                                entity.motionX = (double) this.blockData.getOffsetX();
                                break;

                            case Y:
                                entity.motionY = (double) this.blockData.getOffsetY();
                                break;

                            case Z:
                                entity.motionZ = (double) this.blockData.getOffsetZ();
                        }
                    } else {
                        entity.moveEntity((double) (step * (float) this.blockData.getOffsetX()), (double) (step * (float) this.blockData.getOffsetY()), (double) (step * (float) this.blockData.getOffsetZ()));
                    }
                }

                this.pushedEntities.clear();
            }
        }
    }
}
