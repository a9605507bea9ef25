/*
 * Three operations over a visitor type T: send a T packet, set a listener from a PacketBuffer, and
 * read incoming data from a PacketBuffer, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface PacketHandler<T extends Visitor>
{
    void sendPacket(T packet);

    void setPacketListener(PacketBuffer packetOrchestrator);

    void handleIncoming(PacketBuffer packetbuffer) throws IOException;
}
