/*
 * Sends a block position, a block and two small action values. The write and read methods use the
 * same order: position, action id, action parameter, then the block's numeric id.
 */
package unnamed;

public class BlockActionPacket implements PacketHandler {

    private BlockPos pos;
    private int actionParam;
    private int actionId;
    private Block2 block;


    public int getActionParam() {
		return actionParam;
	}

	public BlockPos getPos() {
        return pos;
    }

    @Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);
	}

    public void accept(ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }

    public BlockActionPacket(BlockPos pos, Block2 block, int actionId, int actionParam) {
        this.pos = pos;
        this.actionId = actionId;
        this.actionParam = actionParam;
        this.block = block;
    }

    @Override
	public void handleIncoming(PacketBuffer buffer) {
		pos = buffer.readBlockPos();

        // Both action values are read as unsigned bytes, so the receiver sees only 0 to 255.
        actionId = buffer.readUnsignedByte();
        actionParam = buffer.readUnsignedByte();
        // Masking with 4095 keeps the low 12 bits of the id, so an id of 4097 maps to block 1; the
        // writer applies the same mask.
        block = Block2.getBlockById(buffer.readVarInt() & 4095);
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeBlockPos(pos);
        buffer.writeByte(actionId);
        buffer.writeByte(actionParam);

        buffer.writeVarInt(Block2.getIdFromBlock(block) & 4095);				
	}

	public BlockActionPacket() {
	}


	public Block2 getBlock() {
		return block;
	}

	public int getActionId() {
		return actionId;
	}
	
}
