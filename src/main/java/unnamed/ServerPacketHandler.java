/*
 * Visitor for the packets the server receives, with one handle overload per packet type. Packets
 * such as IntPacket and TextPacket cast the listener they get to this interface and call the
 * overload for their own type.
 */
package unnamed;

public interface ServerPacketHandler extends Visitor {

    void handle(EmptyPacket packet);

    void handle(NestedPacket packet);

    void handle(ByteValue packet);

    void handle(ChatMessage packet);

    void handle(FlagFloats packet);

    void handle(MultiFieldRecord packet);

    void handle(PlayerAbilities packet);

    void handle(BytePair packet);

    void handle(TextPacket packet);

    void handle(PluginMessage packet);

    void handle(IntPacket packet);

    void handle(ObjectSpawnPacket packet);

    void handle(TypedPlacement packet);

    /**
     * Position, rotation and combined packets all arrive here, because the base accept passes
     * itself as a PlayerStatePacket. An implementation tells them apart by hasPosition and
     * hasRotation.
     */
    void handle(PlayerStatePacket packet);

    void handle(ShortValue packet);

    void handle(ShortFlagged packet);

    void handle(ShortTexture packet);

    void handle(NamedSetting packet);

    void handle(EntityUuidPacket packet);

    void handle(TeamEntry packet);

    void handle(ConnectedRef packet);

    void handle(QuadSlots packet);

    void handle(ShadedBox packet);
}
