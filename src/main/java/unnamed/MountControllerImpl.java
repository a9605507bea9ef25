/*
 * Lets the controller act through one ControlledMountEntity, taking position, level and target
 * from that owner. dispatch pushes the source name into watcher slot 23 and the message as JSON
 * into slot 24, the slots the owner's onSyncData reads back.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class MountControllerImpl extends AbstractMessage {
	final ControlledMountEntity owner;

	@Override
	public BlockPos getPosition() {
		// Raises y by half a block from the cart's position.
		return new BlockPos(this.owner.posX, this.owner.posY + 0.5D, this.owner.posZ);
	}

	@Override
	public void dispatch() {
		this.owner.getDataWatcher().updateObject(23, this.getSourceName());
		this.owner.getDataWatcher().updateObject(24, NodeAdapter.toJson(this.getPendingMessage()));
	}

	@Override
	public int getId() {
		return 1;
	}

	@Override
	public Vector3d getServer() {
		return new Vector3d(this.owner.posX, this.owner.posY, this.owner.posZ);
	}

	MountControllerImpl(ControlledMountEntity owner) {
		this.owner = owner;
	}

	@Override
	public World getPlayer() {
		return this.owner.world;
	}

	@Override
	public Entity getTargetEntity() {
		return this.owner;
	}

	@Override
	public void writeTo(ByteBuf buffer) {
		buffer.writeInt(this.owner.getEntityId());
	}
}
