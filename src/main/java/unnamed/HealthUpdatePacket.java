/*
 * Carries two floats and a VarInt in the fixed order speed, flags, pitch: the constructor sets
 * them for sending, setPacketListener writes them in that order and handleIncoming reads them back
 * the same way, so reordering either method alone would misread every field.
 */
package unnamed;

public class HealthUpdatePacket implements PacketHandler {

    private float pitch;
    private float speed;
    private int flags;

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.speed = buffer.readFloat();
        // flags sits between the two floats on the wire, not after them as the field declarations
        // list them.
        this.flags = buffer.readVarInt();
        this.pitch = buffer.readFloat();
    }

    public int getFlags() {
        return this.flags;
    }

    public HealthUpdatePacket() {
    }

    public HealthUpdatePacket(float speed, int flags, float pitch) {
        this.speed = speed;
        this.flags = flags;
        this.pitch = pitch;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getPitch() {
        return this.pitch;
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeFloat(this.speed);
        buffer.writeVarInt(this.flags);
        buffer.writeFloat(this.pitch);
    }
}
