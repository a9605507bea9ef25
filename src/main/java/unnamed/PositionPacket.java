/*
 * Adds x, y and z as doubles ahead of the base onGround byte, in the same order for reading and
 * writing, which makes 25 bytes (3 × 8 + 1). Both constructors set hasPosition.
 */
package unnamed;

public class PositionPacket extends PlayerStatePacket {

    @Override
    public void handleIncoming(PacketBuffer data) {
        posX = data.readDouble();
        posY = data.readDouble();
        posZ = data.readDouble();
        super.handleIncoming(data);
    }

    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeDouble(posX);
        data.writeDouble(posY);
        data.writeDouble(posZ);
        super.setPacketListener(data);
    }

    public PositionPacket() {
        hasPosition = true;
    }

    @Override
    public void sendPacket(Visitor listener) {
        // Goes through the base accept, so listeners receive this packet through their
        // PlayerStatePacket overload.
        super.accept((ServerPacketHandler) listener);
    }

    public PositionPacket(double x, double y, double z, boolean onGround) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.onGround = onGround;
        this.hasPosition = true;
    }
}
