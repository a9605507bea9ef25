/*
 * Describes an explosion: its center and radius, the block positions it affects and a knockback
 * vector. Center and radius go out as floats, then a block count, then three signed bytes per
 * block giving its offset from the center truncated to ints, then the knockback. handleIncoming
 * rebuilds absolute positions by adding those offsets to its own truncated center.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ExplosionPacket implements PacketHandler {

	private double centerX;
	private double centerY;
	private double centerZ;
	private float radius;
	private float knockbackX;
	private float knockbackY;
	private float knockbackZ;
	private List<BlockPos> affectedBlocks;

	public double getCenterY() {
		return centerY;
	}

	public float getKnockbackZ() {
		return this.knockbackZ;
	}

	/**
	 * Creates a new explosion packet.
	 *
	 * @param x the x position of the explosion
	 * @param y the y position of the explosion
	 * @param z the z position of the explosion
	 * @param radius the strength of the explosion
	 * @param affectedBlocks the positions affected by the explosion
	 * @param playerKnockback the knockback applied to the player
	 */
	public ExplosionPacket(double x, double y, double z, float radius,
			List<BlockPos> affectedBlocks, Vector3d playerKnockback) {
		this.centerX = x;
		this.centerY = y;
		this.centerZ = z;
		this.radius = radius;
		// A new list is made, so later changes to the caller's list do not reach the packet.
		this.affectedBlocks = Lists.newArrayList(affectedBlocks);

		// With null knockback all three components stay 0.
		if (playerKnockback != null) {
			this.knockbackX = (float) playerKnockback.xCoord;
			this.knockbackY = (float) playerKnockback.yCoord;
			this.knockbackZ = (float) playerKnockback.zCoord;
		}
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeFloat((float) this.centerX);
		buffer.writeFloat((float) this.centerY);
		buffer.writeFloat((float) this.centerZ);
		buffer.writeFloat(this.radius);
		buffer.writeInt(this.affectedBlocks.size());

		// The int cast truncates toward zero: a center of (100.7, 64.2, -20.5) gives base (100,
		// 64, -20).
		int x = (int) this.centerX;
		int y = (int) this.centerY;
		int z = (int) this.centerZ;

		for (BlockPos pos : this.affectedBlocks) {
			// Each offset must fit a signed byte, -128 to 127, to survive the round trip; block
			// (103, 62, -22) against that base is sent as 3, -2, -2.
			int relX = pos.getX() - x;
			int relY = pos.getY() - y;
			int relZ = pos.getZ() - z;

			buffer.writeByte(relX);
			buffer.writeByte(relY);
			buffer.writeByte(relZ);
		}

		buffer.writeFloat(this.knockbackX);
		buffer.writeFloat(this.knockbackY);
		buffer.writeFloat(this.knockbackZ);
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);
	}

	public ExplosionPacket() {
	}

	public float getRadius() {
		return this.radius;
	}

	public List<BlockPos> getAffectedBlocks() {
		return this.affectedBlocks;
	}

	public double getCenterX() {
		return this.centerX;
	}

	@Override
	public void sendPacket(Visitor v) {
		accept((ClientPacketHandler) v);
	}

	public float getKnockbackY() {
		return this.knockbackY;
	}

	public float getKnockbackX() {
		return this.knockbackX;
	}

	public double getCenterZ() {
		return this.centerZ;
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		this.centerX = buffer.readFloat();
		this.centerY = buffer.readFloat();
		this.centerZ = buffer.readFloat();
		this.radius = buffer.readFloat();
		int j = buffer.readInt();

		affectedBlocks = Lists.newArrayList();
		// Here i, x and y hold the truncated center X, Y and Z, and z counts the blocks read.
		int i = (int) this.centerX;
		int x = (int) this.centerY;
		int y = (int) this.centerZ;
		for (int z = 0; z < j; z++) {
			// readByte is signed, so a byte of -2 places the block two below the base.
			int curX = buffer.readByte() + i;
			int curY = buffer.readByte() + x;
			int curZ = buffer.readByte() + y;
			this.affectedBlocks.add(new BlockPos(curX, curY, curZ));
		}
		this.knockbackX = buffer.readFloat();
		this.knockbackY = buffer.readFloat();
		this.knockbackZ = buffer.readFloat();
	}
}
