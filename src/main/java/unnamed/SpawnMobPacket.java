/*
 * Describes a newly visible living entity. The constructor reads its id, registry type, position,
 * three angles, clamped motion and data watcher. setPacketListener writes these in a fixed order
 * ending with the watcher's entries, and handleIncoming reads them back in the same order into a
 * DataEntry list. A built packet holds the DataWatcher while a received one holds the decoded
 * list, and getChildren returns whichever applies.
 */
package unnamed;

import java.util.List;

public class SpawnMobPacket implements PacketHandler {

    private int velZ;
    private byte yaw;
    private int y;
    private int z;
    private int velY;
    private int velX;
    private int entityId;
    private byte headYaw;
    private byte pitch;
    private int type;
    private List<DataEntry> children;
    private DataWatcher dataHolder;
    private int x;

    public int getVelX() {
        return this.velX;
    }

    public int getX() {
        return this.x;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public SpawnMobPacket() {
    }

    public byte getHeadYaw() {
        return this.headYaw;
    }

    public List<DataEntry> getChildren() {
        // A received packet already has the list from handleIncoming; a built one takes it from
        // the watcher on the first call and returns that same list afterwards.
        if (this.children == null) {
            this.children = this.dataHolder.getAll();
        }

        return this.children;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public SpawnMobPacket(AbstractLivingEntity entity) {
        this.entityId = entity.getEntityId();
        // The registry id is cut to a byte first, so ids above 127 are stored negative here, e.g.
        // 200 becomes -56; writing with & 255 sends 200, and the reader's & 255 restores 200.
        this.type = (byte) EntityRegistry.getIdByEntity(entity);
        // Positions use 1/32-block fixed point, floored, e.g. posY 64.2 gives floor(2054.4) =
        // 2054.
        this.x = MathHelper.floorDouble(entity.posX * 32.0D);
        this.y = MathHelper.floorDouble(entity.posY * 32.0D);
        this.z = MathHelper.floorDouble(entity.posZ * 32.0D);
        // Angles go from degrees to 256ths of a turn, truncated toward zero by the int cast and
        // then wrapped by the byte cast, e.g. 270 degrees gives 192, stored as -64.
        this.yaw = (byte) ((int) (entity.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte) ((int) (entity.rotationPitch * 256.0F / 360.0F));
        this.headYaw = (byte) ((int) (entity.rotationYawHead * 256.0F / 360.0F));
        // motion is clamped before being scaled to shorts
        double maxVelocity = 3.9D;
        double var = entity.motionX;
        double vecY = entity.motionY;
        double vecZ = entity.motionZ;
        if (var < -maxVelocity) {
            var = -maxVelocity;
        }

        if (vecY < -maxVelocity) {
            vecY = -maxVelocity;
        }

        if (vecZ < -maxVelocity) {
            vecZ = -maxVelocity;
        }

        if (var > maxVelocity) {
            var = maxVelocity;
        }

        if (vecY > maxVelocity) {
            vecY = maxVelocity;
        }

        if (vecZ > maxVelocity) {
            vecZ = maxVelocity;
        }

        // The 3.9 bound keeps each result within plus or minus 31200 for the writeShort calls,
        // e.g. motionY -10 is clamped to -3.9 and sent as -31200.
        this.velX = (int) (var * 8000.0D);
        this.velY = (int) (vecY * 8000.0D);
        this.velZ = (int) (vecZ * 8000.0D);
        // setPacketListener writes through this watcher, so only packets built from an entity can
        // be written.
        this.dataHolder = entity.dataWatcher();
    }

    public int getVelY() {
        return this.velY;
    }

    public int getVelZ() {
        return this.velZ;
    }

    public int getType() {
        return this.type;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getZ() {
        return this.z;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.type & 255);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeByte(this.headYaw);
        buffer.writeShort(this.velX);
        buffer.writeShort(this.velY);
        buffer.writeShort(this.velZ);
        this.dataHolder.writeAll(buffer);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.type = buffer.readByte() & 255;
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.headYaw = buffer.readByte();
        this.velX = buffer.readShort();
        this.velY = buffer.readShort();
        this.velZ = buffer.readShort();
        // Entries are decoded straight into children, so dataHolder stays unset on the receiving
        // side.
        this.children = DataWatcher.readEntries(buffer);
    }

    public int getY() {
        return this.y;
    }
}
