/*
 * A server-bound packet carrying one UUID; resolve looks that id up in a ServerLevel so the
 * handler can reach the entity it names.
 */
package unnamed;

import java.util.UUID;

public class EntityUuidPacket implements PacketHandler
{
    private UUID uuid;

    public EntityUuidPacket() {}

    public EntityUuidPacket(UUID uuid)
    {
        this.uuid = uuid;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeUuid(this.uuid);
    }

    /**
     * The lookup runs each time this is called, against the level passed in, rather than once when
     * the packet is read.
     */
    public Entity resolve(ServerLevel level)
    {
        return level.getEntityByUuid(this.uuid);
    }

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.uuid = buffer.readUuid();
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }
}
