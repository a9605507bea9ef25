/*
 * Carries a channel name and a raw byte payload of at most 1048576 bytes, checked both when built
 * locally and when read from the wire. handleIncoming copies the remaining readable bytes into a
 * new PacketBuffer. handle releases that buffer after the handler returns or throws, except when
 * the handler throws SilentException.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public class CustomPayloadPacket implements PacketHandler {

    private String channel;
    private PacketBuffer data;

    public void handle(ClientPacketHandler handler) {
        try {
            handler.handleCustomPayload(this);
        } catch (RuntimeException e) {
            // A packet handed on to the game thread is handled, and released, there.
            if (e != SilentException.INSTANCE && this.data != null) {
                this.data.release();
            }
            throw e;
        }
        if (this.data != null) {
            this.data.release();
        }
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) throws IOException {
        this.channel = buffer.readString(20);
        // Every byte left after the channel name is taken as payload, so the payload has no length
        // prefix and must come last.
        int i = buffer.readableBytes();
        // payload is limited to 1 MiB
        if (i >= 0 && i <= 1048576) {
            this.data = new PacketBuffer(buffer.readBytes(i));
        } else {
            throw new IOException(StringTable5.strings[0x77f & 0x223b]);
        }
    }

    public CustomPayloadPacket(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
        // writerIndex counts the bytes written into data, so a 1048577-byte payload is rejected
        // while exactly 1048576 passes.
        if (data.writerIndex() > 1048576) {
            throw new IllegalArgumentException(StringTable5.strings[0x63b & 0x1bbb]);
        }
    }

    public PacketBuffer getData() {
        return this.data;
    }

    public String getChannel() {
        return this.channel;
    }

    public CustomPayloadPacket() {
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeString(this.channel);
        buffer.writeBytes(this.data);
    }

}
