/*
 * Sends an entity id as a VarInt and an effect id as one byte; sendPacket passes the packet to
 * handleSlot.
 */
package unnamed;

public class RemoveEffectPacket implements PacketHandler {

    private int id;
    private int damage;

    public int getDamage() {
        return this.damage;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
        buffer.writeByte(this.damage);
    }

    public RemoveEffectPacket(int entityId, MobEffectInstance effect) {
        this.id = entityId;
        this.damage = effect.getEffectId();
    }

    public RemoveEffectPacket() {
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleSlot(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
        // The effect id is written with writeByte and read back unsigned, so ids from 0 to 255
        // survive the round trip; for example, 200 is read back as 200.
        this.damage = buffer.readUnsignedByte();
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public int getId() {
        return this.id;
    }

}
