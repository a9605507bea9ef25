/*
 * Carries a player's entity id as a VarInt and a BlockPos; the receiving side turns the id back
 * into a player with resolve.
 */
package unnamed;

public class UseBedPacket implements PacketHandler {

    private BlockPos data;
    private int index;

    public UseBedPacket(PlayerEntity player, BlockPos data) {
        this.index = player.getEntityId();
        this.data = data;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.index = buffer.readVarInt();
        this.data = buffer.readBlockPos();
    }

    public UseBedPacket() {
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public BlockPos getData() {
        return this.data;
    }

    public PlayerEntity resolve(World world) {
        // The lookup uses the id alone; a null result casts to null, and an entity with that id
        // that is not a PlayerEntity makes the cast throw ClassCastException.
        return (PlayerEntity) world.getEntityById(this.index);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.index);
        buffer.writeBlockPos(this.data);
    }
}
