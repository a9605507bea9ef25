/*
 * Sends an entity id, a slot number and an item stack: the constructor fills them on the sending
 * side, setPacketListener writes the id as a VarInt, the slot as a short and then the stack, and
 * handleIncoming reads them in that order.
 */
package unnamed;

public class EntityEquipmentPacket implements PacketHandler {

    private int id;
    private ItemStack item;
    private int slot;

    public int getId() {
        return this.id;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    public ItemStack getItem() {
        return this.item;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
        this.slot = buffer.readShort();
        this.item = buffer.readItemStack();
    }

    public EntityEquipmentPacket() {
    }

    public int getSlot() {
        return this.slot;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
        buffer.writeShort(this.slot);
        buffer.writeItemStack(this.item);
    }

    public EntityEquipmentPacket(int id, int slot, ItemStack item) {
        this.id = id;
        this.slot = slot;
        // Stores the result of copy() rather than the caller's stack; a null item stays null and
        // is handed to writeItemStack as it is.
        this.item = (item != null) ? item.copy() : null;
    }
}
