/*
 * Carries an entity id and a count: setPacketListener writes the id as a VarInt and the count as
 * one byte, handleIncoming reads them back in that order, and sendPacket hands the packet to a
 * ClientPacketHandler through accept.
 */
package unnamed;

public class AnimationPacket implements PacketHandler {

    private int count;
    private int entityId;

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public AnimationPacket(Entity entity, int count) {
        this.entityId = entity.getEntityId();
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        // Read as unsigned, so a received count lies between 0 and 255 whatever was passed to the
        // sending constructor.
        this.count = buffer.readUnsignedByte();
    }

    public int getEntityId() {
        return this.entityId;
    }

    public AnimationPacket() {
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.count);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }
}
