/*
 * Visitor for PacketPing and PacketPong, whose sendPacket casts to this type.
 */
package unnamed;

public interface ServerStatusListener extends Visitor
{
    void handle(PacketPing packet);

    void handle(PacketPong packet);
}
