/*
 * Describes a player coming into view. The constructor takes the entity id, the profile's UUID,
 * 1/32-block positions, two angles, the id of the held item and the player's data watcher.
 * setPacketListener writes them in that order with the watcher's entries last, and handleIncoming
 * reads them back into a DataEntry list. A built instance holds the watcher and a received one
 * holds the list, and getChildren returns the list from whichever is present.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class SpawnPlayerPacket implements PacketHandler {

    private DataWatcher dataHolder;
    private byte pitch;
    private int z;
    private int x;
    private int item;
    private byte yaw;
    private int entityId;
    private int y;
    private UUID uuid;
    private List<DataEntry> children;

    public int getZ() {
        return this.z;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
        buffer.writeUuid(this.uuid);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeShort(this.item);
        // The entries must come last, because handleIncoming reads them only after the item short.
        this.dataHolder.writeAll(buffer);
    }

    public int getItem() {
        return this.item;
    }

    public SpawnPlayerPacket() {
    }

    public byte getYaw() {
        return this.yaw;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
        this.uuid = buffer.readUuid();
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.item = buffer.readShort();
        this.children = DataWatcher.readEntries(buffer);
    }

    public byte getPitch() {
        return this.pitch;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public List<DataEntry> getChildren() {
        if (this.children == null) {
            this.children = this.dataHolder.getAll();
        }

        return this.children;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public SpawnPlayerPacket(PlayerEntity player) {
        this.entityId = player.getEntityId();
        this.uuid = player.getGameProfile().getId();
        this.x = MathHelper.floorDouble(player.posX * 32.0D);
        this.y = MathHelper.floorDouble(player.posY * 32.0D);
        this.z = MathHelper.floorDouble(player.posZ * 32.0D);
        // Degrees become 256ths of a turn, truncated and then wrapped to a byte, e.g. 180 degrees
        // gives 128, stored as -128.
        this.yaw = (byte) ((int) (player.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte) ((int) (player.rotationPitch * 256.0F / 360.0F));
        ItemStack itemstack = player.inventory.getCurrentItem();
        // An empty hand is sent as 0; otherwise the value Block.getRawId gives for
        // getItemFunction's result goes out as a short.
        this.item = (itemstack == null) ? 0 : Block.getRawId(itemstack.getItemFunction());
        this.dataHolder = player.dataWatcher();
    }

    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }
}
