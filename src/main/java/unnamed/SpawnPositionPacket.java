/*
 * Carries a single BlockPos, written by setPacketListener through writeBlockPos, read back by
 * handleIncoming through readBlockPos and passed to the client handler by accept.
 */
package unnamed;

public class SpawnPositionPacket implements PacketHandler {

    private BlockPos data;

    public SpawnPositionPacket(BlockPos data) {
        // The position is kept as the given reference.
        this.data = data;
    }

    public SpawnPositionPacket() {
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public BlockPos getData() {
        return this.data;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeBlockPos(this.data);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.data = buffer.readBlockPos();
    }
}
