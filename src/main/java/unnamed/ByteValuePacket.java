/*
 * Carries one int as a single byte: setPacketListener writes it, handleIncoming reads it back
 * unsigned into 0 to 255, and sendPacket hands the packet to ClientPacketHandler.handleByteValue.
 */
package unnamed;

public class ByteValuePacket implements PacketHandler {

	private int value;

	@Override
	public void handleIncoming(PacketBuffer buf) {
		this.value = buf.readUnsignedByte();
	}

	public ByteValuePacket(int value) {
		this.value = value;
	}

	public void accept(ClientPacketHandler listener) {
		listener.handleByteValue(this);
	}

	@Override
	public void sendPacket(Visitor handler) {
		accept((ClientPacketHandler) handler);
	}

	public ByteValuePacket() {/* Default constructor */}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		buf.writeByte(value);
	}

}
