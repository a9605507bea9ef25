/*
 * Binds an AbstractMessage to a CommandBlockEntity, answering position queries with the owner's
 * block. getServer returns the block centre, offset by 0.5 on each axis, and writeTo serialises
 * the block position as three ints.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class ContainerSyncHandler extends AbstractMessage
{
    final CommandBlockEntity owner;
    
    ContainerSyncHandler(final CommandBlockEntity owner) {
        this.owner = owner;
    }
    
    @Override
    public Vector3d getServer() {
        return new Vector3d(this.owner.position.getX() + 0.5, this.owner.position.getY() + 0.5, this.owner.position.getZ() + 0.5);
    }
    
    @Override
    public BlockPos getPosition() {
        return this.owner.position;
    }
    
    @Override
    public World getPlayer() {
        return this.owner.getWorld();
    }
    
    @Override
    public int getId() {
        return 0;
    }
    
    @Override
    public void setSourceName(final String name) {
        super.setSourceName(name);
        this.owner.onLoad();
    }
    
    @Override
    public Entity getTargetEntity() {
        return null;
    }
    
    @Override
    public void dispatch() {
        this.owner.getWorld().notifyBlockUpdate(this.owner.position);
    }
    
    @Override
    public void writeTo(final ByteBuf byteBuf) {
        byteBuf.writeInt(this.owner.position.getX());
        byteBuf.writeInt(this.owner.position.getY());
        byteBuf.writeInt(this.owner.position.getZ());
    }
}
