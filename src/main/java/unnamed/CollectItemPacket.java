/*
 * Carries a window id and an entity id, each as a VarInt; setPacketListener writes windowId then
 * entityId, handleIncoming reads them in that same order, and accept passes the packet to the
 * client handler's handle overload.
 */
package unnamed;

public class CollectItemPacket implements PacketHandler {

    private int windowId;
    private int entityId;

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.windowId);
        buffer.writeVarInt(this.entityId);
    }

    public CollectItemPacket(int windowId, int entityId) {
        this.windowId = windowId;
        this.entityId = entityId;
    }

    public CollectItemPacket() {
    }

    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.windowId = buffer.readVarInt();
        this.entityId = buffer.readVarInt();
    }

    @Override
    public void sendPacket(Visitor visitor) {
        // The visitor must be a ClientPacketHandler; any other Visitor makes this cast throw
        // ClassCastException.
        accept((ClientPacketHandler) visitor);
    }

    public int getWindowId() {
        return this.windowId;
    }
}
