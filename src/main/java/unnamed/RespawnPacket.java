/*
 * Carries an int key, a Difficulty, a PlayerGameMode and a WorldKind. On the wire the key goes as
 * an int, the difficulty and game-mode ids as one byte each, and then the world kind's label as a
 * string. The constructor takes difficulty, world kind and game mode in a different order, so
 * callers follow its parameter list, not the wire order.
 */
package unnamed;

public class RespawnPacket implements PacketHandler {

    private Difficulty type;
    private int key;
    private PlayerGameMode category;
    private WorldKind profile;

    public RespawnPacket() {
    }

    public WorldKind getProfile() {
        return this.profile;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public PlayerGameMode getCategory() {
        return this.category;
    }

    public Difficulty getType() {
        return this.type;
    }

    public int getKey() {
        return this.key;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.key = buffer.readInt();
        this.type = Difficulty.fromId(buffer.readUnsignedByte());
        this.category = PlayerGameMode.fromId(buffer.readUnsignedByte());
        // The label is read with a limit of 16, and a null from fromName falls back to
        // WorldKind.DEFAULT, so a received packet always holds a profile.
        this.profile = WorldKind.fromName(buffer.readString(16));
        if (this.profile == null) {
            this.profile = WorldKind.DEFAULT;
        }
    }

    public void accept(ClientPacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeInt(this.key);
        // Writing calls getId or getLabel on all three values, so each must be non-null before
        // this packet is written.
        buffer.writeByte(this.type.getId());
        buffer.writeByte(this.category.getId());
        buffer.writeString(this.profile.getLabel());
    }

    public RespawnPacket(int key, Difficulty type, WorldKind profile, PlayerGameMode category) {
        this.key = key;
        this.type = type;
        this.category = category;
        this.profile = profile;
    }
}
