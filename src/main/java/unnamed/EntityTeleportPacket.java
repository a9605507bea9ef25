/*
 * Sends an entity's id and position as fixed-point ints, plus a flag byte, in the order id, flag,
 * x, y, z for both writing and reading.
 */
package unnamed;

public class EntityTeleportPacket implements PacketHandler {

	private int entityId;
	private int x;
	private int y;
	private int z;
	private int onGround;

	public EntityTeleportPacket() {
	}

	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);
	}

	public int getY() {
		return this.y;
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeVarInt(this.entityId);
		buffer.writeByte(this.onGround);
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		buffer.writeInt(this.z);
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		this.entityId = buffer.readVarInt();
		this.onGround = buffer.readByte();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public int getOnGround() {
		return onGround;
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);
	}

	public int getZ() {
		return this.z;
	}

	public int getX() {
		return this.x;
	}

	public int getEntityId() {
		return this.entityId;
	}

	public EntityTeleportPacket(Entity entity) {
		this.entityId = entity.getEntityId();
		// Positions are stored in 1/32-block units and floored: posX 10.5 gives 336, and -0.1
		// gives -4.
		this.x = MathHelper.floor(entity.posX * 32.0D);
		this.y = MathHelper.floor(entity.posY * 32.0D);
		this.z = MathHelper.floor(entity.posZ * 32.0D);
		// The flag stays 0 unless the entity is a LightningBolt, when it is 1.
		if (entity instanceof LightningBolt)
			this.onGround = 1;
	}
}
