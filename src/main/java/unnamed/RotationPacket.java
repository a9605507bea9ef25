/*
 * Carries yaw and pitch as floats ahead of the base onGround byte, which makes 9 bytes (2 × 4 +
 * 1). Only hasRotation is set; hasPosition stays false.
 */
package unnamed;

public class RotationPacket extends PlayerStatePacket {

    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeFloat(yaw);
        data.writeFloat(pitch);
        super.setPacketListener(data);
    }

    public RotationPacket() {
        hasRotation = true;
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        yaw = data.readFloat();
        pitch = data.readFloat();
        super.handleIncoming(data);
    }

    public RotationPacket(float yaw, float pitch, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.hasRotation = true;
    }

    @Override
    public void sendPacket(Visitor listener) {
        // Goes through the base accept, so listeners receive this packet through their
        // PlayerStatePacket overload.
        super.accept((ServerPacketHandler) listener);
    }
}
