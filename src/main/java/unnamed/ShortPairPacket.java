/*
 * Carries a kind and two short values, written as byte kind, short first, then short second.
 * handleIncoming reads them in the same order with the kind unsigned, and sendPacket forwards the
 * packet to ClientPacketHandler.handleShortPair.
 */
package unnamed;

public class ShortPairPacket implements PacketHandler {

	private int second;
	private int first;
	private int kind;

	public void accept(ClientPacketHandler listener) {
		listener.handleShortPair(this);
	}

	public int getFirst() {
		return first;
	}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		buf.writeByte(kind);
		buf.writeShort(first);
		buf.writeShort(second);
	}

	public int getSecond() {
		return second;
	}

	@Override
	public void handleIncoming(PacketBuffer buf) {
		this.kind = buf.readUnsignedByte();
		// first precedes second on the wire, so swapping these two reads would exchange the
		// values.
		this.first = buf.readShort();
		this.second = buf.readShort();
	}

	@Override
	public void sendPacket(Visitor handler) {
		accept((ClientPacketHandler) handler);
	}

	public ShortPairPacket() {/* Default constructor */}

	public int getKind() {
		return kind;
	}

	public ShortPairPacket(int kind, int first, int second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
}
