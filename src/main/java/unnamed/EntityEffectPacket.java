/*
 * Sends one effect on an entity: the entity id and duration as VarInts, and the effect id,
 * amplifier and ambient flag as single bytes. Building from a MobEffectInstance narrows each value
 * to fit its field. sendPacket passes the packet to handleItemStack.
 */
package unnamed;

public class EntityEffectPacket implements PacketHandler {

    private int count;
    private int id;
    private byte subId;
    private byte damage;
    private byte flag;

    /**
     * True both for a duration that was capped and for one of exactly 32767; the two cannot be
     * told apart.
     */
    public boolean isCountCapped() {
        return this.count == 32767;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public EntityEffectPacket(int entityId, MobEffectInstance effect) {
        this.id = entityId;
        // Masking with 255 keeps the low eight bits, and the byte cast makes values above 127
        // negative. For example, effect id 200 is stored and read back as -56.
        this.damage = (byte) (effect.getEffectId() & 255);
        this.subId = (byte) (effect.getAmplifier() & 255);
        // longer durations are capped at 32767
        if (effect.getDuration() > 32767) {
            this.count = 32767;
        } else {
            this.count = effect.getDuration();
        }
        this.flag = (byte) (effect.isAmbient() ? 1 : 0);
    }

    public byte getSubId() {
        return this.subId;
    }

    public int getCount() {
        return this.count;
    }

    public EntityEffectPacket() {
    }

    public int getId() {
        return this.id;
    }

    public byte getDamage() {
        return this.damage;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.id);
        buffer.writeByte(this.damage);
        buffer.writeByte(this.subId);
        buffer.writeVarInt(this.count);
        buffer.writeByte(this.flag);
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleItemStack(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.id = buffer.readVarInt();
        this.damage = buffer.readByte();
        this.subId = buffer.readByte();
        this.count = buffer.readVarInt();
        this.flag = buffer.readByte();
    }

    public boolean hasFlag() {
        return this.flag != 0;
    }

}
