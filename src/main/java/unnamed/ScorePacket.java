/*
 * Sends one score change: a name, a ResourceMode, an objective name and, unless the mode is
 * REMOVE, a VarInt score. The ScoreEntry constructor builds a CHANGE carrying the entry's score.
 * The other two argument constructors build REMOVE packets with a zero count. sendPacket passes
 * the packet to handleScore.
 */
package unnamed;

public class ScorePacket implements PacketHandler {

    /**
     * Both names start from Strings3 defaults, which the constructors below replace.
     */
    private String name = Strings3.strings[0x18d & 0x800];
    private String hash = Strings3.strings[0x800 & 0x2100];
    private int count;
    private ResourceMode mode;

    public ScorePacket(String name, Objective objective) {
        this.name = name;
        this.hash = objective.getName();
        this.count = 0;
        this.mode = ResourceMode.REMOVE;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public ResourceMode getMode() {
        return this.mode;
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleScore(this);
    }

    /**
     * Only the player name comes from the argument; the objective name is a fixed Strings3 entry,
     * and the first two assignments are overwritten before the constructor returns.
     */
    public ScorePacket(String playerName) {
        this.name = Strings3.strings[~0x4977 & 0x40];
        this.hash = Strings3.strings[~0x6def & 0x642c];
        this.name = playerName;
        this.hash = Strings3.strings[2 & 0x3010];
        this.count = 0;
        this.mode = ResourceMode.REMOVE;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeString(this.name);
        buffer.writeEnum(this.mode);
        buffer.writeString(this.hash);
        // the count is only sent when the score is not being removed
        if (this.mode != ResourceMode.REMOVE) {
            buffer.writeVarInt(this.count);
        }
    }

    public ScorePacket(ScoreEntry entry) {
        this.name = Strings3.strings[0x2e0 & 0x4918];
        this.hash = Strings3.strings[0xa84 & 0x1423];
        this.name = entry.getName();
        this.hash = entry.getCriterion().getName();
        this.count = entry.getScore();
        this.mode = ResourceMode.CHANGE;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        // The reads cap the name at 40 characters and the objective name at 16. For REMOVE, count
        // is not read, so it stays 0 on a freshly built packet.
        this.name = buffer.readString(40);
        this.mode = buffer.readEnum(ResourceMode.class);
        this.hash = buffer.readString(16);
        if (this.mode != ResourceMode.REMOVE) {
            this.count = buffer.readVarInt();
        }
    }

    public String getName() {
        return this.name;
    }

    public String getHash() {
        return this.hash;
    }

    public int getCount() {
        return this.count;
    }

    public ScorePacket() {
        this.name = Strings3.strings[0x5205 & 0x16a];
        this.hash = Strings3.strings[~0x4fbb & 0x23];
    }

}
