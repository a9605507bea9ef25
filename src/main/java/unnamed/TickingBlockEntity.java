/*
 * On the server, every 20 game ticks of world time, asks a DaylightDetectorBlock at this position
 * to update its power; any other block is ignored.
 */
package unnamed;

public class TickingBlockEntity extends BlockEntityBase implements Resettable
{
    @Override
    public void reset() {
        if (this.world != null && !this.world.isClientSide && this.world.getGameTime() % 20L == 0L) {
            // Caches the getChunk result in the chunk field before checking its type.
            this.chunk = this.getChunk();
            if (this.chunk instanceof DaylightDetectorBlock) {
                ((DaylightDetectorBlock)this.chunk).updatePower(this.world, this.position);
            }
        }
    }
}
