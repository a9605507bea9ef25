/*
 * Packet that carries ConnectionData as a JSON string, converted with one shared Gson instance
 * configured with adapters for the types it contains. GroupPacketHandler receives it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PacketJsonData implements PacketHandler
{
    /**
     * Gson instances are thread-safe, so one static instance serves every packet; the hierarchy
     * adapters also cover subclasses of TreeNode and TextStyle.
     */
    private static final Gson gson = (new GsonBuilder()).registerTypeAdapter(VersionInfo.class, new VersionInfoAdapter()).registerTypeAdapter(PlayerInfo.class, new PlayerInfoAdapter()).registerTypeAdapter(ConnectionData.class, new ServerStatusAdapter()).registerTypeHierarchyAdapter(TreeNode.class, new NodeAdapter()).registerTypeHierarchyAdapter(TextStyle.class, new TextStyleAdapter()).registerTypeAdapterFactory(new LowerCaseEnumAdapterFactory()).create();
    private ConnectionData data;

    public PacketJsonData(ConnectionData data)
    {
        this.data = data;
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((GroupPacketHandler)handler);
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeString(gson.toJson(this.data));
    }

    public PacketJsonData() {}

    public void handle(GroupPacketHandler handler)
    {
        handler.handle(this);
    }

    public ConnectionData getData()
    {
        return this.data;
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        // Reads at most 32767 characters; getData and getResponse both return the result.
        this.data = gson.fromJson(buf.readString(32767), ConnectionData.class);
    }

    public ConnectionData getResponse()
    {
        return this.data;
    }
}
