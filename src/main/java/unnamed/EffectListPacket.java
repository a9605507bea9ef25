/*
 * Sends an entity id as a VarInt followed by a list of DataEntry values. DataWatcher.writeEntries
 * and DataWatcher.readEntries own the whole layout of that list. The list comes from a DataWatcher
 * when the packet is built locally and from the buffer when it is received. sendPacket passes the
 * packet to handleEffectList.
 */
package unnamed;

import java.util.List;

public class EffectListPacket implements PacketHandler {

    private int id;
    private List<DataEntry> effects;

    public int getId() {
        return id;
    }

    public EffectListPacket(int entityId, DataWatcher dataWatcher, boolean sendAll) {
        this.id = entityId;

        // With sendAll the list comes from getAll; otherwise it is whatever takeDirtyEntries
        // returns.
        if (sendAll) {
            this.effects = dataWatcher.getAll();
        } else {
            this.effects = dataWatcher.takeDirtyEntries();
        }
    }

    public EffectListPacket() {
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleEffectList(this);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
        this.effects = DataWatcher.readEntries(buffer);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
        DataWatcher.writeEntries(this.effects, buffer);
    }

    public List<DataEntry> getEffects() {
        return this.effects;
    }

}
