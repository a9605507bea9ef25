/*
 * Carries a map from StatBase2 to int counts to a client handler, writing each entry as the stat's
 * statId string followed by a varint value.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class StatisticsPacket implements PacketHandler
{
    private Map<StatBase2, Integer> statistics;

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    public StatisticsPacket() {}

    public Map<StatBase2, Integer> getStatistics()
    {
        return this.statistics;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public StatisticsPacket(Map<StatBase2, Integer> statistics)
    {
        // Keeps the caller's map itself rather than a copy, so changes made before writing show up
        // in the packet.
        this.statistics = statistics;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeVarInt(this.statistics.size());

        for (Map.Entry<StatBase2, Integer> entry : this.statistics.entrySet())
        {
            buffer.writeString(entry.getKey().statId);
            buffer.writeVarInt(entry.getValue().intValue());
        }
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        int i = buffer.readVarInt();
        // A fresh HashMap replaces any earlier map, and it keeps no entry order.
        this.statistics = Maps.newHashMap();

        for (int j = 0; j < i; ++j)
        {
            StatBase2 statbase = AchievementRegistry.getByName(buffer.readString(32767));
            int k = buffer.readVarInt();

            // Names that getByName resolves to null are dropped, but their varint is still read so
            // the following entries stay aligned; the map can therefore end up with fewer entries
            // than the count.
            if (statbase != null)
            {
                this.statistics.put(statbase, Integer.valueOf(k));
            }
        }
    }
}
