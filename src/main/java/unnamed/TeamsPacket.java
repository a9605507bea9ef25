/*
 * Sends team data whose fields depend on a type number. Types 0 and 2 carry the display name,
 * prefix, suffix, packed flags, a category key and a color index. Types 0, 3 and 4 carry a list of
 * names. Every packet starts with the team key and the type, and any other type sends only those
 * two. setPacketListener and handleIncoming use the same type tests and field order. sendPacket
 * passes the packet to handleServer.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;

public class TeamsPacket implements PacketHandler {

    private int type;
    /**
     * entries is created once per instance and is appended to but never cleared here, so
     * handleIncoming adds to whatever the packet already holds.
     */
    private final Collection<String> entries;
    private String name = Strings3.strings[~0x55bf & 0x5588];
    private String label = Strings3.strings[0x1300 & 0x2485];
    private String secondary = Strings3.strings[0x4122 & 0x684];
    private String category;
    private int level;
    private String primary = Strings3.strings[0x831 & 0x6202];
    private int extra;

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.name = buffer.readString(16);
        this.type = buffer.readByte();
        if (this.type == 0 || this.type == 2) {
            // The reads limit the key, prefix and suffix to 16 characters, and the display name
            // and category key to 32.
            this.primary = buffer.readString(32);
            this.secondary = buffer.readString(16);
            this.label = buffer.readString(16);
            this.extra = buffer.readByte();
            this.category = buffer.readString(32);
            this.level = buffer.readByte();
        }
        if (this.type == 0 || this.type == 3 || this.type == 4) {
            int i = buffer.readVarInt();
            for (int j = 0; j < i; ++j) {
                this.entries.add(buffer.readString(40));
            }
        }
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    /**
     * level starts at -1 and category at the DEFAULT key, and both stay so unless type is 0 or 2.
     * Only type 0 copies the team's names, so a type 3 or 4 packet built here sends an empty list.
     */
    public TeamsPacket(Team team, int type) {
        this.category = Category.DEFAULT.key;
        this.level = -1;
        this.entries = Lists.newArrayList();
        this.name = team.getKey();
        this.type = type;
        if (type == 0 || type == 2) {
            this.primary = team.getDisplayName();
            this.secondary = team.getPrefix();
            this.label = team.getSuffix();
            this.extra = team.packFlags();
            this.category = team.getFirstSide().key;
            this.level = team.getColor().getIndex();
        }
        if (type == 0) {
            this.entries.addAll(team.groupNames());
        }
    }

    public int getType() {
        return this.type;
    }

    public TeamsPacket() {
        this.category = Category.DEFAULT.key;
        this.level = -1;
        this.entries = Lists.newArrayList();
    }

    public String getPrimary() {
        return this.primary;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public Collection<String> getEntries() {
        return this.entries;
    }

    public String getCategory() {
        return this.category;
    }

    public TeamsPacket(Team team, Collection<String> names, int type) {
        this.category = Category.DEFAULT.key;
        this.level = -1;
        this.entries = Lists.newArrayList();
        // only types 3 and 4 carry a bare list of entries
        if (type != 3 && type != 4) {
            throw new IllegalArgumentException(Strings3.strings[0x25f & 0x546c]);
        }
        // A null or empty collection is rejected, so this constructor always sends at least one
        // name.
        if (names != null && !names.isEmpty()) {
            this.type = type;
            this.name = team.getKey();
            this.entries.addAll(names);
        } else {
            throw new IllegalArgumentException(Strings3.strings[0x484d & 0x166d]);
        }
    }

    public String getSecondary() {
        return this.secondary;
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleServer(this);
    }

    public int getExtra() {
        return this.extra;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeString(this.name);
        buffer.writeByte(this.type);
        if (this.type == 0 || this.type == 2) {
            buffer.writeString(this.primary);
            buffer.writeString(this.secondary);
            buffer.writeString(this.label);
            buffer.writeByte(this.extra);
            buffer.writeString(this.category);
            buffer.writeByte(this.level);
        }
        // Each name is written with writeString and read back with a 40-character limit.
        if (this.type == 0 || this.type == 3 || this.type == 4) {
            buffer.writeVarInt(this.entries.size());
            for (String s : this.entries) {
                buffer.writeString(s);
            }
        }
    }

    public String getLabel() {
        return this.label;
    }

}
