/*
 * Carries an ExperienceOrb's id, its position in 1/32-block units and its getXpValue, for a
 * ClientPacketHandler. Fields go out as the id VarInt, then x, y and z as four-byte ints, then the
 * value as a short, and are read back in the same order.
 */
package unnamed;

public class RegionBounds implements PacketHandler 
{
	private int y;
	private int size;
	private int z;
	private int x;
	private int id;

	@Override
	public void setPacketListener(PacketBuffer buffer)
	{
		buffer.writeVarInt(this.id);
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
		buffer.writeInt(this.z);
		buffer.writeShort(this.size);
	}

	public void visit(ClientPacketHandler handler) 
	{
		handler.visit(this);
	}

	public RegionBounds(ExperienceOrb orb) 
	{
		this.id = orb.getId();
		// positions are sent as fixed-point values (1/32 block)
		this.x = MathHelper.floor(orb.posX * 32.0D);
		// Example: posY 64.0 gives 2048, and 64.03 gives floor(2048.96) = 2048.
		this.y = MathHelper.floor(orb.posY * 32.0D);
		this.z = MathHelper.floor(orb.posZ * 32.0D);
		this.size = orb.getXpValue();
	}

	public int getId() 
	{
		return this.id;
	}

	public int getSize() 
	{
		return this.size;
	}

	@Override
	public void sendPacket(Visitor visitor) 
	{
		this.visit((ClientPacketHandler)visitor);
	}

	public int getZ() {
		return this.z;
	}

	public int getX() {
		return this.x;
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) 
	{
		this.id = buffer.readVarInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
		// readShort returns a signed short, so size comes back in -32768 to 32767.
		this.size = buffer.readShort();
	}

	public RegionBounds() 
	{
	}

	public int getY() 
	{
		return this.y;
	}
}
