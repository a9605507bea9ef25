/*
 * Carries a username, a status byte and, for statuses 0 and 2 only, a shared secret and a key
 * name, in one fixed order in a PacketBuffer. setPacketListener writes the fields and
 * handleIncoming reads them back in the same order. sendPacket passes the packet to
 * ClientPacketHandler.handleAuth, so the visitor must be a ClientPacketHandler or the cast fails.
 */
package unnamed;

public class AuthPacket implements PacketHandler {

    private String sharedSecret;
    private String username;
    private int status;
    private PublicKeyHolder key;

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeString(this.username);
        buffer.writeByte(this.status);
        // handleIncoming tests the same two status values, which keeps the optional secret and key
        // in step on both sides.
        if (this.status == 0 || this.status == 2) {
            buffer.writeString(this.sharedSecret);
            buffer.writeString(this.key.getName());
        }
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public String getSharedSecret() {
        return this.sharedSecret;
    }

    public AuthPacket() {
    }

    public AuthPacket(Objective objective, int status) {
        this.username = objective.getName();
        this.sharedSecret = objective.getDisplayName();
        this.key = objective.getType().getRenderType();
        this.status = status;
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleAuth(this);
    }

    public PublicKeyHolder getKey() {
        return this.key;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.username = buffer.readString(16);
        this.status = buffer.readByte();
        if (this.status == 0 || this.status == 2) {
            this.sharedSecret = buffer.readString(32);
            // The key travels as its name and is looked up again with byName; the read caps that
            // name at 16 characters.
            this.key = PublicKeyHolder.byName(buffer.readString(16));
        }
    }

    public int getStatus() {
        return this.status;
    }

    public String getUsername() {
        return this.username;
    }

}
