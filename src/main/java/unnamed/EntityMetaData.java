package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The packets of the plain framed channel, by id: a packet's id is its index here.
 */
public final class EntityMetaData {
    public static final List<Class<? extends Packet>> PACKET_TYPES = ImmutableList.<Class<? extends Packet>>of(StringPacket.class, NamedValuePacket.class, StringPairPacket.class, StringPairMessage.class);

    private EntityMetaData() {
    }
}
