/*
 * Sends one item stack with a kind and a slot index, written as byte, short, then item stack.
 * handleIncoming reads them back in the same order, and sendPacket forwards the packet to
 * ClientPacketHandler.handleSlot.
 */
package unnamed;

public class ContainerSlotPacket implements PacketHandler {

	private int index;
	private ItemStack item;
	private int kind;

	public ContainerSlotPacket(int kind, int index, ItemStack item) {
		this.kind = kind;
		this.index = index;
		// Stores the result of copy() rather than the caller's stack; null stays null.
		this.item = item == null ? null : item.copy();
	}

	public ContainerSlotPacket() {/* Default constructor */}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		buf.writeByte(kind);
		buf.writeShort(index);
		buf.writeItemStack(item);
	}

	public int getIndex() {
		return index;
	}

	public void accept(ClientPacketHandler listener) {
		listener.handleSlot(this);
	}

	public int getKind() {
		return kind;
	}

	@Override
	public void handleIncoming(PacketBuffer buf) {
		// The kind is read with readByte here, while the other packets read it with
		// readUnsignedByte.
		this.kind = buf.readByte();
		this.index = buf.readShort();
		item = buf.readItemStack();
	}

	public ItemStack getItem() {
		return item;
	}

	@Override
	public void sendPacket(Visitor handler) {
		accept((ClientPacketHandler) handler);
	}
}
