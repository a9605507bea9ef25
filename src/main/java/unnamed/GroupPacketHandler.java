/*
 * Visitor for PacketTimestamp and PacketJsonData, whose sendPacket casts to this type.
 */
package unnamed;

public interface GroupPacketHandler extends Visitor
{
    void handle(PacketTimestamp packet);

    void handle(PacketJsonData packet);
}
