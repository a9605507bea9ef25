/*
 * Carries a level and a progress fraction; the level travels as one byte and the progress as a
 * float, in that order both ways.
 */
package unnamed;

public class ExperienceUpdatePacket implements PacketHandler{
	

    /**
     * Public one-element name array filled from a constant-string table; nothing else in this
     * class reads it.
     */
    public static final String[] names = new String[] {ConstantStrings.strings[~32258 & 4601]};
    private float progress;
    private int level;

	@Override
	public void handleIncoming(PacketBuffer buffer) {
        // Read unsigned, so the level comes back as 0 to 255.
        this.level = buffer.readUnsignedByte();
        this.progress = buffer.readFloat();
	}

	public float getProgress() {
		return progress;
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}

	public ExperienceUpdatePacket(int level, float progress) {
		this.level = level;
		this.progress = progress;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);		
	}

	public ExperienceUpdatePacket() {
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeByte(this.level);
        buffer.writeFloat(this.progress);	
	}

}
