/*
 * Sends a display slot index as one byte followed by an objective name, which handleIncoming reads
 * back with a 16-character limit. sendPacket passes the packet to handleKey.
 */
package unnamed;

public class DisplayObjectivePacket implements PacketHandler {

    private String description;
    private int index;

    public void handle(ClientPacketHandler handler) {
        handler.handleKey(this);
    }

    public int getIndex() {
        return this.index;
    }

    public DisplayObjectivePacket(int index, Objective objective) {
        this.index = index;
        // A null objective is sent with a fixed default name from Strings3, so this constructor
        // never leaves description null.
        if (objective == null) {
            this.description = Strings3.strings[0x70 & 0x6204];
        } else {
            this.description = objective.getName();
        }
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeByte(this.index);
        buffer.writeString(this.description);
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.index = buffer.readByte();
        this.description = buffer.readString(16);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public DisplayObjectivePacket() {
    }

}
