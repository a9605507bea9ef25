/*
 * Describes an entity as fixed-point numbers: the constructor turns the position into 1/32-block
 * ints and the two rotation angles into 256ths of a turn. When extra is positive, it also turns
 * the clamped motion into scaled velocity values. setPacketListener writes and handleIncoming
 * reads the same field order, and both include the three velocity shorts only when extra is above
 * zero, so sender and receiver stay aligned on that one value. Setters let callers adjust
 * position, velocity and extra after construction.
 */
package unnamed;

public class EntityMovePacket implements PacketHandler {

    private int velY;
    private int pitch;
    private int velX;
    private int entityId;
    private int z;
    private int x;
    private int y;
    private int yaw;
    private int type;
    private int velZ;
    private int extra;

    public void setY(int y) {
        this.y = y;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getYaw() {
        return this.yaw;
    }

    public EntityMovePacket(Entity entity, int type, int extra) {
        this.entityId = entity.getEntityId();
        // Positions are multiplied by 32 and floored, e.g. posX 10.5 gives 336 and posX -0.01
        // gives floor(-0.32) = -1, so negative fractions round down, not toward zero.
        this.x = MathHelper.floorDouble(entity.posX * 32.0D);
        this.y = MathHelper.floorDouble(entity.posY * 32.0D);
        this.z = MathHelper.floorDouble(entity.posZ * 32.0D);
        // Both angles are scaled from degrees to 256ths of a turn and floored, e.g. 90 degrees
        // gives 90 * 256 / 360 = 64.
        this.yaw = MathHelper.floorFloat(entity.rotationPitch * 256.0F / 360.0F);
        this.pitch = MathHelper.floorFloat(entity.rotationYaw * 256.0F / 360.0F);
        this.type = type;
        this.extra = extra;
        // Velocity is computed only when extra is positive; with zero or a negative extra the
        // three velocity fields keep their default 0.
        if (this.extra > 0) {
            // motion is clamped before being scaled to shorts
            double x = entity.motionX;
            double y = entity.motionY;
            double z = entity.motionZ;
            // The bound of 3.9 keeps each scaled value within plus or minus 31200, inside the
            // short range the velocities are written in.
            double maxVelocity = 3.9D;
            if (x < -maxVelocity) {
                x = -maxVelocity;
            }

            if (y < -maxVelocity) {
                y = -maxVelocity;
            }

            if (z < -maxVelocity) {
                z = -maxVelocity;
            }

            if (x > maxVelocity) {
                x = maxVelocity;
            }

            if (y > maxVelocity) {
                y = maxVelocity;
            }

            if (z > maxVelocity) {
                z = maxVelocity;
            }

            // Each component is scaled by 8000 and truncated toward zero, e.g. motion 0.5 gives
            // 4000 and -0.00001 gives 0.
            this.velX = (int) (x * 8000.0D);
            this.velY = (int) (y * 8000.0D);
            this.velZ = (int) (z * 8000.0D);
        }

    }

    public int getVelY() {
        return this.velY;
    }

    public EntityMovePacket() {
    }

    public void setVelZ(int velZ) {
        this.velZ = velZ;
    }

    public void setVelY(int velY) {
        this.velY = velY;
    }

    public int getX() {
        return this.x;
    }

    public int getVelX() {
        return this.velX;
    }

    public int getY() {
        return this.y;
    }

    public EntityMovePacket(Entity entity, int type) {
        // Passing 0 for extra means no velocity is computed, written or expected by the reader.
        this(entity, type, 0);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.type);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        // extra always goes out as a full int because the reader needs it to decide whether the
        // velocity shorts follow.
        buffer.writeInt(this.extra);
        if (this.extra > 0) {
            buffer.writeShort(this.velX);
            buffer.writeShort(this.velY);
            buffer.writeShort(this.velZ);
        }

    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public int getZ() {
        return this.z;
    }

    public int getExtra() {
        return this.extra;
    }

    public void setVelX(int velX) {
        this.velX = velX;
    }

    public void setZ(int z) {
        this.z = z;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.type = buffer.readByte();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.extra = buffer.readInt();
        // Must test the same condition as the writer, or the reader takes six bytes out of step
        // with what was written.
        if (this.extra > 0) {
            this.velX = buffer.readShort();
            this.velY = buffer.readShort();
            this.velZ = buffer.readShort();
        }

    }

    public int getVelZ() {
        return this.velZ;
    }

    public int getPitch() {
        return this.pitch;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getType() {
        return this.type;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
