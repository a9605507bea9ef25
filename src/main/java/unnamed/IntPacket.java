/*
 * Packet with one int sent as a VarInt: setPacketListener writes it, handleIncoming reads it back,
 * and sendPacket casts the listener to ServerPacketHandler and calls its IntPacket overload.
 */
package unnamed;

public class IntPacket implements PacketHandler {

    private int value;

    public int getValue() {
        return value;
    }

    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeVarInt(value);
    }

    @Override
    public void sendPacket(Visitor listener) {
        accept((ServerPacketHandler)listener);
    }

    public void accept(ServerPacketHandler listener) {
        listener.handle(this);
    }

    public IntPacket() {
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        this.value = data.readVarInt();
    }

    public IntPacket(int value) {
        this.value = value;
    }
}
