/*
 * Tracks viewers and animates a lid for a single block, like the chest but with no inventory or
 * neighbours. addViewer and removeViewer change the count and broadcast it as block event 1, which
 * setField id 1 stores. reset also rebroadcasts the count from time to time and steps lidAngle by
 * 0.1 toward 1 or 0, with a sound when opening starts and another when the lid crosses half while
 * closing.
 */
package unnamed;

public class LidBlockEntity extends BlockEntityBase implements Resettable
{
    public int viewerCount;
    private int tickCount;
    public float prevLidAngle;
    public float lidAngle;
    
    @Override
    public void markRemoved() {
        this.clearCache();
        super.markRemoved();
    }
    
    public boolean canPlayerUse(final PlayerEntity playerEntity) {
        // Requires this object to still be the block entity at its position and the player within
        // 8 blocks of the centre.
        return this.world.getBlockEntity(this.position) == this && playerEntity.distanceSquaredTo(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }
    
    @Override
    public boolean setField(final int id, final int viewerCount) {
        if (id == 1) {
            this.viewerCount = viewerCount;
            return true;
        }
        return super.setField(id, viewerCount);
    }
    
    public void addViewer() {
        ++this.viewerCount;
        this.world.addBlockEvent(this.position, Blocks.lidBlock, 1, this.viewerCount);
    }
    
    public void removeViewer() {
        // The count has no floor, so unmatched calls drive it negative.
        --this.viewerCount;
        this.world.addBlockEvent(this.position, Blocks.lidBlock, 1, this.viewerCount);
    }
    
    @Override
    public void reset() {
        // % binds before *, so the test is (tickCount % 20) * 4 == 0, which holds whenever
        // tickCount is a multiple of 20.
        if (++this.tickCount % 20 * 4 == 0) {
            this.world.addBlockEvent(this.position, Blocks.lidBlock, 1, this.viewerCount);
        }
        this.prevLidAngle = this.lidAngle;
        final int x = this.position.getX();
        final int y = this.position.getY();
        final int z = this.position.getZ();
        final float step = 0.1f;
        // Plays when viewers start opening a fully closed lid.
        if (this.viewerCount > 0 && this.lidAngle == 0.0f) {
            this.world.playSound(x + 0.5, y + 0.5, z + 0.5, SharedStrings.strings[0x5ff & ~0x6c82], 0.5f, this.world.random.nextFloat() * 0.1f + 0.9f);
        }
        if ((this.viewerCount == 0 && this.lidAngle > 0.0f) || (this.viewerCount > 0 && this.lidAngle < 1.0f)) {
            final float previousAngle = this.lidAngle;
            if (this.viewerCount > 0) {
                this.lidAngle += step;
            }
            else {
                this.lidAngle -= step;
            }
            if (this.lidAngle > 1.0f) {
                this.lidAngle = 1.0f;
            }
            final float halfOpen = 0.5f;
            // Fires once per close, on the call where the lid drops from at least 0.5 to below it.
            if (this.lidAngle < halfOpen && previousAngle >= halfOpen) {
                this.world.playSound(x + 0.5, y + 0.5, z + 0.5, SharedStrings.strings[0x17f & 0x9fe], 0.5f, this.world.random.nextFloat() * 0.1f + 0.9f);
            }
            if (this.lidAngle < 0.0f) {
                this.lidAngle = 0.0f;
            }
        }
    }
}
