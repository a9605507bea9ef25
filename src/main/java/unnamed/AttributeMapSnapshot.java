/*
 * Carries a version number and a list of attribute snapshots (name, base value and modifiers) to
 * and from a packet buffer. setPacketListener writes the version, the entry count, then for each
 * entry its name, base and modifiers. handleIncoming reads that layout back in the same order and
 * appends rebuilt snapshots to the entry list. The second constructor builds the entries from live
 * attribute instances, and sendPacket hands the packet to a client handler.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class AttributeMapSnapshot implements PacketHandler {

    private int version;
    /**
     * Filled by the attribute-instance constructor or by handleIncoming; neither clears it first,
     * so entries are only ever appended.
     */
    private final List<AttributeSnapshot> entries = Lists.newArrayList();

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeVarInt(this.version);
        // The entry count is a four-byte int, while each modifier count below is a varint;
        // handleIncoming must read them with the same widths.
        buffer.writeInt(this.entries.size());
        for (AttributeSnapshot attribute : this.entries) {
            buffer.writeString(attribute.getName());
            buffer.writeDouble(attribute.getBase());
            buffer.writeVarInt(attribute.getModifiers().size());
            for (AttributeModifier modifier : attribute.getModifiers()) {
                buffer.writeUuid(modifier.getId());
                buffer.writeDouble(modifier.getAmount());
                buffer.writeByte(modifier.getOperation());
            }

        }
    }

    public AttributeMapSnapshot() {
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.version = buffer.readVarInt();
        // Counts down from the int read here, so a count of zero or less reads no entries.
        for (int i = buffer.readInt(); i > 0; i--) {
            String name = buffer.readString(64);
            double base = buffer.readDouble();

            List<AttributeModifier> modifiers = com.google.common.collect.Lists.newArrayList();
            for (int j = buffer.readVarInt(); j > 0; j--) {
                UUID uid = buffer.readUuid();
                // No modifier name is written, so every decoded modifier gets one fixed name from
                // the string table; id, amount and operation byte are read in the order they were
                // written.
                modifiers.add(new AttributeModifier(uid, StringTable4.strings[2583 & 1631], buffer.readDouble(), buffer.readByte()));
            }

            this.entries.add(new AttributeSnapshot(name, base, modifiers));
        }
    }

    public List<AttributeSnapshot> getEntries() {
        return this.entries;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public void accept(ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }

    public AttributeMapSnapshot(int version, Collection<AttributeInstance> attributes) {
        this.version = version;
        for (AttributeInstance attribute : attributes) {
            this.entries.add(new AttributeSnapshot(attribute.getAttribute().getName(), attribute.getBaseValue(), attribute.getModifiers()));
        }
    }
}
