/*
 * Carries one int as a single byte: setPacketListener writes it with writeByte and handleIncoming
 * reads it back with readByte.
 */
package unnamed;

public class ValuePacket implements PacketHandler {

    private int value;

    public int getValue() {
        return this.value;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeByte(this.value);
    }

    public ValuePacket(int value) {
        this.value = value;
    }

    public ValuePacket() {
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        // Read with readByte, not with readUnsignedByte as AnimationPacket uses for its count.
        this.value = buffer.readByte();
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }
}
