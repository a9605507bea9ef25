/*
 * Packet naming an object by id together with a SpawnMode. Only WITH_POSITION adds a position, as
 * three floats. Reading and writing use the same order: VarInt id, enum, then the floats when
 * present. resolve looks the id up in a given World, and sendPacket dispatches to the
 * ServerPacketHandler overload.
 */
package unnamed;

public class ObjectSpawnPacket implements PacketHandler {

    private int objectId;
    private Vector3d position;
    private SpawnMode type;

    public ObjectSpawnPacket() {
    }


    @Override
    public void sendPacket(Visitor listener) {
        accept((ServerPacketHandler) listener);
    }

    public Vector3d getPosition() {
        return position;
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        objectId = data.readVarInt();
        type = data.readEnum(SpawnMode.class);
        if(type == SpawnMode.WITH_POSITION) {
            position = new Vector3d(data.readFloat(), data.readFloat(), data.readFloat());
        }
    }

    public void accept(ServerPacketHandler listener) {
        listener.handle(this);
    }

    public Entity resolve(World world) {
        return world.getEntityById(objectId);
    }

    /**
     * Leaves position unset; the Vector3d constructor delegates here and then fills it.
     */
    public ObjectSpawnPacket(Entity entity, SpawnMode type) {
        objectId = entity.getId();
        this.type = type;
    }


    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeVarInt(objectId);
        data.writeEnum(type);

        if(type == SpawnMode.WITH_POSITION) {
            // Casting to float loses precision, so 0.1 is read back as about 0.100000001.
            data.writeFloat((float)position.xCoord);
            data.writeFloat((float)position.yCoord);
            data.writeFloat((float)position.zCoord);
        }
    }

    public ObjectSpawnPacket(Entity entity, Vector3d position) {
        this(entity, SpawnMode.WITH_POSITION);
        this.position = position;
    }

    public SpawnMode getType() {
        return type;
    }
}
