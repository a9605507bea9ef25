/*
 * Announces the block state at one position. The world constructor captures the state current at
 * construction, and the wire form is the position followed by the state's index in
 * Block2.STATE_ID_MAP, which handleIncoming maps back to a state.
 */
package unnamed;

public class BlockChangePacket implements PacketHandler {
	
	private BlockState state;
    private BlockPos pos;

    @Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);
		
	}

    public BlockChangePacket(World world, BlockPos pos) {
        this.pos = pos;
        // Read once here; later changes in the world do not show in this packet.
        state = world.getBlockState(pos);
    }

    @Override
	public void handleIncoming(PacketBuffer buffer) {
		pos = buffer.readBlockPos();
        state = (BlockState)Block2.STATE_ID_MAP.get(buffer.readVarInt());
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);
		buffer.writeVarInt(Block2.STATE_ID_MAP.indexOf(state));		
	}

	 public BlockPos getPos() {
	        return pos;
	    }

	    public BlockState getState() {
	        return state;
	    }

	    public BlockChangePacket() {
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}


}
