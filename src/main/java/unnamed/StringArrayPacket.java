/*
 * Sends an array of strings as a VarInt count followed by each string; sendPacket passes the
 * packet to handleStringArray.
 */
package unnamed;

public class StringArrayPacket implements PacketHandler {

    private String[] strings;

    public void handle(ClientPacketHandler handler) {
        handler.handleStringArray(this);
    }

    public StringArrayPacket(String[] strings) {
        this.strings = strings;
    }

    public StringArrayPacket() {
    }

    public String[] getStrings() {
        return strings;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        int count = buffer.readVarInt();
        // every string takes at least one byte for its length prefix
        if (count < 0 || count > buffer.readableBytes()) {
            throw new IllegalArgumentException("Invalid string count: " + count);
        }
        strings = new String[count];
        for (int i = 0; i < strings.length; i++) {
            // Each string may be up to 32767 characters.
            strings[i] = buffer.readString(32767);
        }
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(strings.length);
        for (String string : strings) {
            buffer.writeString(string);
        }
    }

}
