/*
 * Carries an entity id, a block position and a stage value, written as a varint, a position and
 * one byte, and read back in that same order.
 */
package unnamed;

public class BlockBreakAnimationPacket implements PacketHandler {
	
	private BlockPos pos;
	private int stage;
	private int entityId;
	
	 public int getEntityId() {
		return entityId;
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
	        buffer.writeVarInt(this.entityId);
	        buffer.writeBlockPos(this.pos);
	        buffer.writeByte(this.stage);
		
	}

	@Override
	public void sendPacket(Visitor visitor) {
		 accept((ClientPacketHandler) visitor);		
	}

	public BlockBreakAnimationPacket(int entityId, BlockPos pos, int stage) {
	        this.entityId = entityId;
	        this.pos = pos;
	        this.stage = stage;
		
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		  this.entityId = buffer.readVarInt();
	        this.pos = buffer.readBlockPos();
	        // The stage is read unsigned, so it comes back in the range 0 to 255.
	        this.stage = buffer.readUnsignedByte();
		
	}

	public int getStage() {
		return stage;
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockBreakAnimationPacket() {
	}

}
