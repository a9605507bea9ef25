package unnamed;

public class WorldEventPacket implements PacketHandler {
	
	private int data;
    private boolean relative;
    private int eventId;
    private BlockPos pos;

	/**
     * Creates a new world effect packet.
     *
     * @param effect the effect id
     * @param pos the position of the effect
     * @param data the effect data
     * @param isHead if the effect is relative
     */
    public WorldEventPacket(int effect, BlockPos pos, int data, boolean isHead) {
        this.eventId = effect;
        this.pos = pos;
        this.data = data;
        this.relative = isHead;
    }
    
	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);		
	}

	public int getData() {
		return data;
	}

	public BlockPos getPos() {
		return pos;
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeInt(this.eventId);
        buffer.writeBlockPos(this.pos);
        buffer.writeInt(this.data);
        buffer.writeBoolean(this.relative);		
	}

	public int getEventId() {
		return eventId;
	}

	public WorldEventPacket() {
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		this.eventId = buffer.readInt();
        this.pos = buffer.readBlockPos();
        this.data = buffer.readInt();
        this.relative = buffer.readBoolean();		
	}

	public boolean isRelative() {
		return relative;
	}
}
