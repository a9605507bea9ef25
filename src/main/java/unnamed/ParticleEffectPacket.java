/*
 * Carries a particle type, a long-distance flag, a position, a spread offset, a speed, a count and
 * a type-specific list of int arguments. The fixed fields go out in declaration order. The type's
 * argument count then decides how many varint arguments follow; writer and reader both loop over
 * that count, so it is never sent.
 */
package unnamed;

public class ParticleEffectPacket implements PacketHandler {

	private ParticleType particleType;
	private boolean longDistance;
	private float x;
	private float y;
	private float z;
	private float offsetX;
	private float offsetY;
	private float offsetZ;
	private float speed;
	private int count;
	/**
	 * The writer sends the first getArgumentCount entries, so the array needs at least that many;
	 * any extra are not sent.
	 */
	private int[] data;

	public float getOffsetY() {
		return this.offsetY;
	}

	public float getSpeed() {
		return this.speed;
	}

	public int[] getData() {
		return this.data;
	}

	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);
	}

	public ParticleEffectPacket() {
	}

	/**
	 * The stored floats are widened to double by getX, getY and getZ.
	 */
	public double getY() {
		return this.y;
	}

	public float getOffsetZ() {
		return this.offsetZ;
	}

	public double getX() {
		return this.x;
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		this.particleType = ParticleType.getById(buffer.readInt());
		// An id with no matching type falls back to ParticleType.DEFAULT, and DEFAULT's argument
		// count then decides how many varints are read.
		if (this.particleType == null) {
			this.particleType = ParticleType.DEFAULT;
		}
		this.longDistance = buffer.readBoolean();
		this.x = buffer.readFloat();
		this.y = buffer.readFloat();
		this.z = buffer.readFloat();
		this.offsetX = buffer.readFloat();
		this.offsetY = buffer.readFloat();
		this.offsetZ = buffer.readFloat();
		this.speed = buffer.readFloat();
		this.count = buffer.readInt();

		int dataLength = this.particleType.getArgumentCount();
		this.data = new int[dataLength];
		for (int i = 0; i < dataLength; i++) {
			this.data[i] = buffer.readVarInt();
		}
	}

	public boolean isLongDistance() {
		return this.longDistance;
	}

	public int getCount() {
		return this.count;
	}

	/**
	 * The varargs array is stored as given.
	 */
	public ParticleEffectPacket(ParticleType particleType, boolean longDistance, float x, float y, float z,
			float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
		this.particleType = particleType;
		this.longDistance = longDistance;
		this.x = x;
		this.y = y;
		this.z = z;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.speed = speed;
		this.count = count;
		this.data = data;
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeInt(this.particleType.getId());
		buffer.writeBoolean(this.longDistance);
		buffer.writeFloat(this.x);
		buffer.writeFloat(this.y);
		buffer.writeFloat(this.z);
		buffer.writeFloat(this.offsetX);
		buffer.writeFloat(this.offsetY);
		buffer.writeFloat(this.offsetZ);
		buffer.writeFloat(this.speed);
		buffer.writeInt(this.count);

		int dataLength = this.particleType.getArgumentCount();
		for (int i = 0; i < dataLength; i++) {
			buffer.writeVarInt(this.data[i]);
		}
	}

	public double getZ() {
		return this.z;
	}

	public ParticleType getParticleType() {
		return this.particleType;
	}

	public float getOffsetX() {
		return this.offsetX;
	}
}
