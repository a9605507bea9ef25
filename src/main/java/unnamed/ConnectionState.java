package unnamed;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.EnumMap;
import java.util.Map;

/**
 * The protocol states a connection passes through. Each state numbers its packet classes per
 * direction, in the order given here; the encoder writes that number before a packet and the
 * decoder makes a packet of the class it names. Packets are listed in the order their handler
 * declares them.
 */
public enum ConnectionState {
   HANDSHAKING(-1, new Class[0], new Class[] {
         HandshakePacket.class
   }),
   PLAY(0, new Class[] {
         RespawnPacket.class, HealthUpdatePacket.class, PlayerAbilities2.class,
         AttributeMapSnapshot.class, BlockChangePacket.class, RemoveEffectPacket.class,
         ScaledVector.class, PlayerTeleportPacket.class, IntArrayPacket.class, ScoreboardPacket.class,
         AnimationPacket.class, EntityTeleportPacket.class, CameraPacket.class,
         ExplosionPacket.class, UseBedPacket.class, PacketHandshake.class, ObjectTag.class,
         ExperiencePacket.class, DisconnectPacket.class, NamedSpawn.class, TeamsPacket.class,
         PlacedObject.class, BlockEntityDataPacket.class, EntityMovePacket.class, SpawnMobPacket.class,
         ObjectRef.class, ObjectRefFull.class, ObjectRefPair.class, ObjectRefTriple.class,
         LinkedObjects.class, DisplayObjectivePacket.class, AuthPacket.class, StatisticsPacket.class,
         EntityEffectPacket.class, ContainerSlotPacket.class, SpawnPlayerPacket.class,
         ChunkSectionsPacket.class, LongPair.class, CounterPacket.class, CollectItemPacket.class,
         FlaggedPacket.class, WorldBorderPacket.class, PacketBlockChange.class, ChunkPacket.class,
         BlockActionPacket.class, ScorePacket.class, ShortPairPacket.class, EffectListPacket.class,
         ChunkDataPacket.class, ByteValuePacket.class, ParticleEffectPacket.class,
         PlayerListPacket.class, ChunkBulkPacket.class, PacketResourcePack.class,
         ValuePacket.class, PacketWindowItems.class, RegionBounds.class, PacketLevelTime.class,
         SoundEffectPacket.class, JoinGamePacket.class, ChatPacket.class, SignUpdatePacket.class,
         SignEditorPacket.class, EntityEquipmentPacket.class, WorldEventPacket.class, SpawnPositionPacket.class,
         ItemListPacket.class, GameModePacket.class, CustomPayloadPacket.class,
         BlockBreakAnimationPacket.class, ObjectDirection.class, StringArrayPacket.class,
         WindowOpenPacket.class, ExperienceUpdatePacket.class
   }, new Class[] {
         EmptyPacket.class, NestedPacket.class, ByteValue.class, ChatMessage.class,
         FlagFloats.class, MultiFieldRecord.class, PlayerAbilities.class, BytePair.class,
         TextPacket.class, PluginMessage.class, IntPacket.class, ObjectSpawnPacket.class,
         TypedPlacement.class, PlayerStatePacket.class, PositionPacket.class, RotationPacket.class,
         PositionRotationPacket.class, ShortValue.class, ShortFlagged.class, ShortTexture.class,
         NamedSetting.class, EntityUuidPacket.class, TeamEntry.class, ConnectedRef.class,
         QuadSlots.class, ShadedBox.class
   }),
   STATUS(1, new Class[] {
         PacketTimestamp.class, PacketJsonData.class
   }, new Class[] {
         PacketPing.class, PacketPong.class
   }),
   LOGIN(2, new Class[] {
         LoginDisconnectPacket.class, SetCompressionPacket.class, EncryptionRequestPacket.class,
         LoginSuccessPacket.class
   }, new Class[] {
         EncryptionResponsePacket.class, LoginStartPacket.class
   });

   private static final Map<Class<?>, ConnectionState> BY_CLASS = Maps.newHashMap();
   private final int id;
   private final Map<ConnectionConfig, HashBiMap<Integer, Class<?>>> packets = new EnumMap<ConnectionConfig, HashBiMap<Integer, Class<?>>>(ConnectionConfig.class);

   ConnectionState(int id, Class<?>[] clientbound, Class<?>[] serverbound) {
      this.id = id;
      this.packets.put(ConnectionConfig.CLIENTBOUND, HashBiMap.<Integer, Class<?>>create());
      this.packets.put(ConnectionConfig.SERVERBOUND, HashBiMap.<Integer, Class<?>>create());
      for (Class<?> type : clientbound) {
         this.packets.get(ConnectionConfig.CLIENTBOUND).put(this.packets.get(ConnectionConfig.CLIENTBOUND).size(), type);
      }
      for (Class<?> type : serverbound) {
         this.packets.get(ConnectionConfig.SERVERBOUND).put(this.packets.get(ConnectionConfig.SERVERBOUND).size(), type);
      }
   }

   static {
      for (ConnectionState state : values()) {
         for (HashBiMap<Integer, Class<?>> byId : state.packets.values()) {
            for (Class<?> type : byId.values()) {
               BY_CLASS.put(type, state);
            }
         }
      }
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name();
   }

   /**
    * The state with this id, or null for an unknown one.
    */
   public static ConnectionState byId(int id) {
      for (ConnectionState state : values()) {
         if (state.id == id) {
            return state;
         }
      }
      return null;
   }

   /**
    * The state whose table holds the packet's class, or null for an unregistered packet.
    */
   public static ConnectionState forPacket(PacketHandler packet) {
      return BY_CLASS.get(packet.getClass());
   }

   public Integer getPacketId(ConnectionConfig direction, PacketHandler packet) {
      return this.packets.get(direction).inverse().get(packet.getClass());
   }

   /**
    * A new, empty packet of the class this id names in the direction, or null for an unknown id.
    */
   public PacketHandler createPacket(ConnectionConfig direction, int packetId) throws InstantiationException, IllegalAccessException {
      Class<?> type = this.packets.get(direction).get(packetId);
      return type == null ? null : (PacketHandler) type.newInstance();
   }
}
