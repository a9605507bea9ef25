/*
 * A client-bound player-list update in which one ActionType applies to every SessionInfo entry and
 * decides which fields each entry carries on the wire. ADD_PLAYER sends the full profile with its
 * properties, the game mode, an int and an optional text component. The three update actions send
 * the UUID plus only their own field, and REMOVE_PLAYER sends just the UUID. handleIncoming leaves
 * fields that were not sent at 0 or null, so users of getEntries must check the action before
 * relying on a field.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.List;

public class PlayerListPacket implements PacketHandler
{
    private ActionType action;
    /**
     * Final and filled by the constructors or by handleIncoming, which appends rather than
     * replaces. getEntries returns this same list, so changes made through it change what is
     * written.
     */
    private final List<SessionInfo> entries = Lists.newArrayList();

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(StringPool.strings[~0x6e29 & 0x1d6], this.action).add(StringPool.strings[~0x7628 & 20951], this.entries).toString();
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.action = buffer.readEnum(ActionType.class);
        // One entry is read for each unit of this count, all shaped by the action read just
        // before.
        int i = buffer.readVarInt();

        for (int j = 0; j < i; ++j)
        {
            GameProfile gameprofile = null;
            // These start at 0 or null and stay that way unless the action's branch reads them,
            // giving SessionInfo placeholders for fields that were not sent.
            int k = 0;
            PlayerGameMode category2 = null;
            TreeNode treenode = null;

            switch (this.action)
            {
                case ADD_PLAYER:
                    // Passes 16 as the length limit for the profile name.
                    gameprofile = new GameProfile(buffer.readUuid(), buffer.readString(16));
                    int l = buffer.readVarInt();

                    for (int i1 = 0; i1 < l; ++i1)
                    {
                        String s = buffer.readString(32767);
                        String s1 = buffer.readString(32767);

                        // This boolean tells whether a signature string follows; unsigned
                        // properties are built from name and value only.
                        if (buffer.readBoolean())
                        {
                            gameprofile.getProperties().put(s, new Property(s, s1, buffer.readString(32767)));
                        }
                        else
                        {
                            gameprofile.getProperties().put(s, new Property(s, s1));
                        }
                    }

                    category2 = PlayerGameMode.fromId(buffer.readVarInt());
                    k = buffer.readVarInt();

                    if (buffer.readBoolean())
                    {
                        treenode = buffer.readTextComponent();
                    }

                    break;

                case UPDATE_GAME_MODE:
                    // The non-add actions build a profile from the UUID alone, with a null name.
                    gameprofile = new GameProfile(buffer.readUuid(), null);
                    category2 = PlayerGameMode.fromId(buffer.readVarInt());
                    break;

                case UPDATE_LATENCY:
                    gameprofile = new GameProfile(buffer.readUuid(), null);
                    k = buffer.readVarInt();
                    break;

                case UPDATE_DISPLAY_NAME:
                    gameprofile = new GameProfile(buffer.readUuid(), null);

                    if (buffer.readBoolean())
                    {
                        treenode = buffer.readTextComponent();
                    }

                    break;

                // As the last case it leaves the switch without needing a break.
                case REMOVE_PLAYER:
                    gameprofile = new GameProfile(buffer.readUuid(), null);
            }

            // An entry is appended for every unit of the count, so the list grows by exactly the
            // count read.
            this.entries.add(new SessionInfo(gameprofile, k, category2, treenode));
        }
    }

    public PlayerListPacket(ActionType action, ServerPlayer... players)
    {
        this.action = action;

        for (ServerPlayer entityplayermp : players)
        {
            // The profile, pingCounter, game mode and getPlayerInventoryTable value are captured
            // when the packet is built, not when it is written.
            this.entries.add(new SessionInfo(entityplayermp.getGameProfile(), entityplayermp.pingCounter, entityplayermp.interactionManager.getGameMode(), entityplayermp.getPlayerInventoryTable()));
        }
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public PlayerListPacket(ActionType action, Iterable<ServerPlayer> players)
    {
        this.action = action;

        for (ServerPlayer entityplayermp : players)
        {
            // Does the same as the varargs constructor, but for any Iterable of players.
            this.entries.add(new SessionInfo(entityplayermp.getGameProfile(), entityplayermp.pingCounter, entityplayermp.interactionManager.getGameMode(), entityplayermp.getPlayerInventoryTable()));
        }
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    public List<SessionInfo> getEntries()
    {
        return this.entries;
    }

    public ActionType getAction()
    {
        return this.action;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeEnum(this.action);
        // The entry count goes before the entries, then one block per entry shaped by the action,
        // mirroring the reads in handleIncoming.
        buffer.writeVarInt(this.entries.size());

        for (SessionInfo playerlistpacket$addplayerdata : this.entries)
        {
            switch (this.action)
            {
                case ADD_PLAYER:
                    buffer.writeUuid(playerlistpacket$addplayerdata.getProfile().getId());
                    buffer.writeString(playerlistpacket$addplayerdata.getProfile().getName());
                    // The property count comes first so the reader knows how many name, value and
                    // flag groups follow.
                    buffer.writeVarInt(playerlistpacket$addplayerdata.getProfile().getProperties().size());

                    for (Property property : playerlistpacket$addplayerdata.getProfile().getProperties().values())
                    {
                        buffer.writeString(property.getName());
                        buffer.writeString(property.getValue());

                        if (property.hasSignature())
                        {
                            buffer.writeBoolean(true);
                            buffer.writeString(property.getSignature());
                        }
                        else
                        {
                            buffer.writeBoolean(false);
                        }
                    }

                    // getPosition supplies the game mode id, and getClientId supplies the int that
                    // handleIncoming reads back into k.
                    buffer.writeVarInt(playerlistpacket$addplayerdata.getPosition().getId());
                    buffer.writeVarInt(playerlistpacket$addplayerdata.getClientId());

                    // A null text component is sent as a false flag alone; otherwise a true flag
                    // is followed by the component.
                    if (playerlistpacket$addplayerdata.getItem() == null)
                    {
                        buffer.writeBoolean(false);
                    }
                    else
                    {
                        buffer.writeBoolean(true);
                        buffer.writeTextComponent(playerlistpacket$addplayerdata.getItem());
                    }

                    break;

                case UPDATE_GAME_MODE:
                    buffer.writeUuid(playerlistpacket$addplayerdata.getProfile().getId());
                    buffer.writeVarInt(playerlistpacket$addplayerdata.getPosition().getId());
                    break;

                case UPDATE_LATENCY:
                    buffer.writeUuid(playerlistpacket$addplayerdata.getProfile().getId());
                    buffer.writeVarInt(playerlistpacket$addplayerdata.getClientId());
                    break;

                case UPDATE_DISPLAY_NAME:
                    buffer.writeUuid(playerlistpacket$addplayerdata.getProfile().getId());

                    if (playerlistpacket$addplayerdata.getItem() == null)
                    {
                        buffer.writeBoolean(false);
                    }
                    else
                    {
                        buffer.writeBoolean(true);
                        buffer.writeTextComponent(playerlistpacket$addplayerdata.getItem());
                    }

                    break;

                case REMOVE_PLAYER:
                    buffer.writeUuid(playerlistpacket$addplayerdata.getProfile().getId());
            }
        }
    }

    public PlayerListPacket() {}
}
