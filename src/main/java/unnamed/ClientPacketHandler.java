/*
 * Visitor for the packets the client receives. It declares one abstract handle overload per packet
 * type, which every implementation must supply. Default methods under other names only forward to
 * the handle overload whose parameter type matches, so an implementation writes handle methods
 * alone and packets can call whichever name they use. Because each forwarder's parameter has a
 * fixed static type, overload resolution at compile time decides which handle runs; the runtime
 * class of the packet plays no part.
 */
package unnamed;

public interface ClientPacketHandler extends Visitor {

    /**
     * An implementation receives every packet through one of these overloads, so all packet
     * behaviour lives in the implementing class.
     */
    void handle(RespawnPacket packet);

    void handle(HealthUpdatePacket packet);

    void handle(PlayerAbilities2 packet);

    void handle(AttributeMapSnapshot packet);

    void handle(BlockChangePacket packet);

    void handle(RemoveEffectPacket packet);

    void handle(ScaledVector packet);

    void handle(PlayerTeleportPacket packet);

    void handle(IntArrayPacket packet);

    void handle(ScoreboardPacket packet);

    void handle(AnimationPacket packet);

    void handle(EntityTeleportPacket packet);

    void handle(CameraPacket packet);

    void handle(ExplosionPacket packet);

    void handle(UseBedPacket packet);

    void handle(PacketHandshake packet);

    void handle(ObjectTag packet);

    void handle(ExperiencePacket packet);

    void handle(DisconnectPacket packet);

    void handle(NamedSpawn packet);

    void handle(TeamsPacket packet);

    void handle(PlacedObject packet);

    void handle(BlockEntityDataPacket packet);

    void handle(EntityMovePacket packet);

    void handle(SpawnMobPacket packet);

    void handle(ObjectRef packet);

    void handle(LinkedObjects packet);

    void handle(DisplayObjectivePacket packet);

    void handle(AuthPacket packet);

    void handle(StatisticsPacket packet);

    void handle(EntityEffectPacket packet);

    void handle(ContainerSlotPacket packet);

    void handle(SpawnPlayerPacket packet);

    void handle(ChunkSectionsPacket packet);

    void handle(LongPair packet);

    void handle(CounterPacket packet);

    void handle(CollectItemPacket packet);

    void handle(FlaggedPacket packet);

    void handle(WorldBorderPacket packet);

    void handle(PacketBlockChange packet);

    void handle(ChunkPacket packet);

    void handle(BlockActionPacket packet);

    void handle(ScorePacket packet);

    void handle(ShortPairPacket packet);

    void handle(EffectListPacket packet);

    void handle(ChunkDataPacket packet);

    void handle(ByteValuePacket packet);

    void handle(ParticleEffectPacket packet);

    void handle(PlayerListPacket packet);

    void handle(ChunkBulkPacket packet);

    void handle(PacketResourcePack packet);

    void handle(ValuePacket packet);

    void handle(PacketWindowItems packet);

    void handle(RegionBounds packet);

    void handle(PacketLevelTime packet);

    void handle(SoundEffectPacket packet);

    void handle(JoinGamePacket packet);

    void handle(ChatPacket packet);

    void handle(SignUpdatePacket packet);

    void handle(SignEditorPacket packet);

    void handle(EntityEquipmentPacket packet);

    void handle(WorldEventPacket packet);

    void handle(SpawnPositionPacket packet);

    void handle(ItemListPacket packet);

    void handle(GameModePacket packet);

    void handle(CustomPayloadPacket packet);

    void handle(BlockBreakAnimationPacket packet);

    void handle(ObjectDirection packet);

    void handle(StringArrayPacket packet);

    void handle(WindowOpenPacket packet);

    void handle(ExperienceUpdatePacket packet);

    // The names below are the forms packets call; each hands the packet to its handle overload.
    default void handlePlayerAbilities(PlayerAbilities2 packet) {
        // Forwarders are ordinary default methods. An implementation that overrides one replaces
        // the call to handle, and the packet reaches its handle overload only if the override
        // calls it.
        this.handle(packet);
    }

    /**
     * Shares the name handleSlot with the ContainerSlotPacket forwarder further down, and the
     * argument's compile-time type picks which one runs.
     */
    default void handleSlot(RemoveEffectPacket packet) {
        this.handle(packet);
    }

    /**
     * visit is overloaded for ScaledVector, IntArrayPacket, ObjectTag, NamedSpawn, PlacedObject,
     * ObjectRef, LinkedObjects, RegionBounds and ObjectDirection, and each resolves to the handle
     * overload of the same type.
     */
    default void visit(ScaledVector packet) {
        this.handle(packet);
    }

    default void visit(IntArrayPacket packet) {
        this.handle(packet);
    }

    default void handleScoreboard(ScoreboardPacket packet) {
        this.handle(packet);
    }

    default void handleCollection(CameraPacket packet) {
        this.handle(packet);
    }

    default void visit(ObjectTag packet) {
        this.handle(packet);
    }

    default void handleExperience(ExperiencePacket packet) {
        this.handle(packet);
    }

    default void handleItem(DisconnectPacket packet) {
        this.handle(packet);
    }

    default void visit(NamedSpawn packet) {
        this.handle(packet);
    }

    default void handleServer(TeamsPacket packet) {
        this.handle(packet);
    }

    default void visit(PlacedObject packet) {
        this.handle(packet);
    }

    default void visit(ObjectRef packet) {
        this.handle(packet);
    }

    default void visit(LinkedObjects packet) {
        this.handle(packet);
    }

    default void handleKey(DisplayObjectivePacket packet) {
        this.handle(packet);
    }

    default void handleAuth(AuthPacket packet) {
        this.handle(packet);
    }

    default void handleItemStack(EntityEffectPacket packet) {
        this.handle(packet);
    }

    /**
     * Called with a ContainerSlotPacket, this resolves here rather than to the RemoveEffectPacket
     * handleSlot above.
     */
    default void handleSlot(ContainerSlotPacket packet) {
        this.handle(packet);
    }

    default void handleFlagged(FlaggedPacket packet) {
        this.handle(packet);
    }

    default void handleMotion(WorldBorderPacket packet) {
        this.handle(packet);
    }

    default void handleScore(ScorePacket packet) {
        this.handle(packet);
    }

    default void handleShortPair(ShortPairPacket packet) {
        this.handle(packet);
    }

    default void handleEffectList(EffectListPacket packet) {
        this.handle(packet);
    }

    default void handleByteValue(ByteValuePacket packet) {
        this.handle(packet);
    }

    default void visit(RegionBounds packet) {
        this.handle(packet);
    }

    default void handleItemList(ItemListPacket packet) {
        this.handle(packet);
    }

    default void handleGameMode(GameModePacket packet) {
        this.handle(packet);
    }

    default void handleCustomPayload(CustomPayloadPacket packet) {
        this.handle(packet);
    }

    default void visit(ObjectDirection packet) {
        this.handle(packet);
    }

    default void handleStringArray(StringArrayPacket packet) {
        this.handle(packet);
    }
}
