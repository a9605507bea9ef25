/*
 * Carries a position, two angles and a set of PositionFlag values. setPacketListener writes three
 * doubles, two floats and the flags packed into one byte by PositionFlag.toMask, 33 bytes in all.
 * handleIncoming reads the same order and unpacks the byte with PositionFlag.fromMask.
 */
package unnamed;

import java.util.Set;

public class PlayerTeleportPacket implements PacketHandler {

    private float pitch;
    private double x;
    private double y;
    private float yaw;
    private Set<PositionFlag> flags;
    private double z;

    public float getPitch() {
        return this.pitch;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.pitch = buffer.readFloat();
        this.yaw = buffer.readFloat();
        // Reading the mask unsigned hands fromMask a value from 0 to 255.
        this.flags = PositionFlag.fromMask(buffer.readUnsignedByte());
    }

    public double getZ() {
        return this.z;
    }

    public Set<PositionFlag> getFlags() {
        return this.flags;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public float getYaw() {
        return this.yaw;
    }

    public PlayerTeleportPacket(double x, double y, double z, float pitch, float yaw, Set<PositionFlag> flags) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.pitch = pitch;
        this.yaw = yaw;
        // The set is kept by reference, so changes the caller makes to it before writing show up
        // in the mask.
        this.flags = flags;
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public double getX() {
        return this.x;
    }

    public PlayerTeleportPacket() {
    }

    public double getY() {
        return this.y;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.pitch);
        buffer.writeFloat(this.yaw);
        buffer.writeByte(PositionFlag.toMask(this.flags));
    }
}
