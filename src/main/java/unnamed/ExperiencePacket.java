/*
 * Sends a float amount followed by two VarInt counters, count then total. sendPacket passes the
 * packet to handleExperience.
 */
package unnamed;

public class ExperiencePacket implements PacketHandler {

    private int total;
    private int count;
    private float amount;

    public ExperiencePacket() {
    }

    public int getCount() {
        return this.count;
    }

    /**
     * The constructor takes total before count, but the wire order is count then total. For
     * example, new ExperiencePacket(0.5f, 120, 7) writes 0.5, 7, 120.
     */
    public ExperiencePacket(float amount, int total, int count) {
        this.amount = amount;
        this.total = total;
        this.count = count;
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleExperience(this);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        // The fields carry no tags, so these reads must follow setPacketListener's order exactly.
        this.amount = buffer.readFloat();
        this.count = buffer.readVarInt();
        this.total = buffer.readVarInt();
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeFloat(this.amount);
        buffer.writeVarInt(this.count);
        buffer.writeVarInt(this.total);
    }

    public float getAmount() {
        return this.amount;
    }

    public int getTotal() {
        return this.total;
    }

}
