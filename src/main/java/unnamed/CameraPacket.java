/*
 * Sends a single entity id as a VarInt. getEntity resolves the id against whichever World is
 * passed in, so its result depends on that world's entities at call time. sendPacket passes the
 * packet to handleCollection.
 */
package unnamed;

public class CameraPacket implements PacketHandler {

    public int id;

    public Entity getEntity(World world) {
        return world.getEntityById(this.id);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleCollection(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public CameraPacket(Entity entityIn) {
        this.id = entityIn.getId();
    }

    public CameraPacket() {
    }

}
