/*
 * Describes a combat event chosen by EntryAction and sends only the fields that action needs.
 * END_COMBAT sends the combat duration and the death cause's id. ENTITY_DIED sends the entity id,
 * the death cause's id and a death message. Any other action writes and reads just the enum.
 * sendPacket passes the packet to handleScoreboard.
 */
package unnamed;

public class ScoreboardPacket implements PacketHandler {

    public int level;
    public EntryAction action;
    public int amount;
    public String title;
    public int key;

    public ScoreboardPacket(CombatTracker tracker, EntryAction action) {
        this.action = action;
        AbstractLivingEntity entitylivingbase = tracker.getDeathCause();

        switch (action) {
            case END_COMBAT:
                this.amount = tracker.getCombatDuration();
                // level is the id of the entity that getDeathCause returned, or -1 when it
                // returned null. writeInt sends it as a fixed four-byte int, so -1 goes through
                // unchanged.
                this.level = entitylivingbase == null ? -1 : entitylivingbase.getId();
                break;
            case ENTITY_DIED:
                this.key = tracker.getEntity().getId();
                this.level = entitylivingbase == null ? -1 : entitylivingbase.getId();
                this.title = tracker.getDeathMessage().getDisplayName();
        }
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleScoreboard(this);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeEnum(this.action);

        if (this.action == EntryAction.END_COMBAT) {
            buffer.writeVarInt(this.amount);
            buffer.writeInt(this.level);
        } else if (this.action == EntryAction.ENTITY_DIED) {
            buffer.writeVarInt(this.key);
            buffer.writeInt(this.level);
            buffer.writeString(this.title);
        }
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.action = buffer.readEnum(EntryAction.class);

        if (this.action == EntryAction.END_COMBAT) {
            this.amount = buffer.readVarInt();
            this.level = buffer.readInt();
        } else if (this.action == EntryAction.ENTITY_DIED) {
            this.key = buffer.readVarInt();
            this.level = buffer.readInt();
            // The death message is read with a 32767-character limit.
            this.title = buffer.readString(32767);
        }
    }

    public ScoreboardPacket() {
    }

}
