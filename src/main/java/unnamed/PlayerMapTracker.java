/*
 * Tracks one player's view of a map: which pixel rectangle has changed and when to send the next
 * packet. MapData widens the rectangle through markDirtyArea and asks createPacket for the next
 * packet, which sends the dirty rectangle once and then only periodic marker-only packets until
 * something changes again.
 */
package unnamed;

public class PlayerMapTracker {
    public final PlayerEntity key;
    private boolean dirty;
    private int tickCounter;
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;
    final MapData owner;
    public int updateCount;

    public PlayerMapTracker(MapData mapDataIn, PlayerEntity player) {
        this.owner = mapDataIn;
        // A new tracker starts dirty over the whole 0..127 grid, so its first packet sends every
        // pixel.
        this.dirty = true;
        this.minX = 0;
        this.minY = 0;
        this.maxX = 127;
        this.maxY = 127;
        this.key = player;
    }

    public PacketHandler createPacket(ItemStack stack) {
        if (this.dirty) {
            // Clearing dirty here makes the next markDirtyArea start a new box instead of growing
            // this one.
            this.dirty = false;
            return new ChunkDataPacket(stack.getDamage(), this.owner.scale, this.owner.decorations.values(),
                    this.owner.colors, this.minX, this.minY, this.maxX + 1 - this.minX, this.maxY + 1 - this.minY);
        }
        // When clean, one call in five (counter values 0, 5, 10, ...) returns a packet with an
        // empty rectangle that still carries the markers; the others return null. The counter
        // advances only on clean calls.
        return this.tickCounter++ % 5 == 0 ? new ChunkDataPacket(stack.getDamage(), this.owner.scale,
                this.owner.decorations.values(), this.owner.colors, 0, 0, 0, 0) : null;
    }

    public void markDirtyArea(int x, int y) {
        // When already dirty the box grows to cover the point; when clean it restarts at the
        // point. From a clean state, marking (3, 4) and then (10, 2) gives min (3, 2) and max (10,
        // 4), so the packet covers 8 by 3 pixels.
        if (this.dirty) {
            this.minX = Math.min(this.minX, x);
            this.minY = Math.min(this.minY, y);
            this.maxX = Math.max(this.maxX, x);
            this.maxY = Math.max(this.maxY, y);
        } else {
            this.dirty = true;
            this.minX = x;
            this.minY = y;
            this.maxX = x;
            this.maxY = y;
        }
    }
}
