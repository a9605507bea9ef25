/*
 * Carries one string of at most 100 characters. The constructor cuts longer input down, reading
 * passes 100 as the limit to readString, and sendPacket dispatches to the ServerPacketHandler
 * overload.
 */
package unnamed;

public class TextPacket implements PacketHandler {

    private String message;

    @Override
    public void sendPacket(Visitor listener) {
        accept((ServerPacketHandler)listener);
    }

    public void accept(ServerPacketHandler listener) {
        listener.handle(this);
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeString(this.message);
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        this.message = data.readString(100);
    }

    public TextPacket(final String messageIn) {
        String message = messageIn;

        if(message.length() > 100) {
            // A 150-character message keeps characters 0 to 99.
            message = message.substring(0, 100);
        }
        this.message = message;
    }

    public TextPacket() {
    }
}
