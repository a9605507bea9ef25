/*
 * Carries a kind, a short level and an on/off flag, written as byte, short and boolean and read
 * back in that order, with the kind read unsigned. sendPacket forwards the packet to
 * ClientPacketHandler.handleFlagged.
 */
package unnamed;

public class FlaggedPacket implements PacketHandler {

	private boolean enabled;
	private int kind;
	private short level;

	@Override
	public void handleIncoming(PacketBuffer buf) {
		// The read order must match the write order in setPacketListener, or each field picks up
		// another field's bytes.
		this.kind = buf.readUnsignedByte();
		this.level = buf.readShort();
		this.enabled = buf.readBoolean();
	}

	public FlaggedPacket(int kind, short level, boolean enabled) {
		this.kind = kind;
		this.level = level;
		this.enabled = enabled;
	}

	public FlaggedPacket() {/* Default constructor */}

	public void accept(ClientPacketHandler listener) {
		listener.handleFlagged(this);
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		buf.writeByte(kind);
		buf.writeShort(level);
		buf.writeBoolean(enabled);
	}

	public short getLevel() {
		return level;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public void sendPacket(Visitor handler) {
		accept((ClientPacketHandler) handler);
	}

}
