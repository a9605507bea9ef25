/*
 * Carries x, y and z as doubles, then yaw and pitch as floats, then the base onGround byte, which
 * makes 33 bytes (3 × 8 + 2 × 4 + 1). Both constructors set hasPosition and hasRotation.
 */
package unnamed;

public class PositionRotationPacket extends PlayerStatePacket {

    public PositionRotationPacket(double x, double y, double z, float yaw, float pitch,
                                  boolean onGround) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        hasRotation = true;
        hasPosition = true;
    }
    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeDouble(posX);
        data.writeDouble(posY);
        data.writeDouble(posZ);
        data.writeFloat(yaw);
        data.writeFloat(pitch);
        // Calling super last puts the onGround byte after the rotation, matching the read order in
        // handleIncoming.
        super.setPacketListener(data);
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        posX = data.readDouble();
        posY = data.readDouble();
        posZ = data.readDouble();
        yaw = data.readFloat();
        pitch = data.readFloat();
        super.handleIncoming(data);
    }
    @Override
    public void sendPacket(Visitor listener) {
        // Goes through the base accept, so listeners receive this packet through their
        // PlayerStatePacket overload.
        super.accept((ServerPacketHandler) listener);
    }

    public PositionRotationPacket() {
        hasPosition = true;
        hasRotation = true;
    }
}
