/*
 * Carries a kind byte and an array of item stacks. The writer sends the kind, then the array
 * length as a short, then each stack. handleIncoming rebuilds an array of exactly that length, and
 * sendPacket forwards the packet to ClientPacketHandler.handleItemList.
 */
package unnamed;

import java.util.List;

public class ItemListPacket implements PacketHandler {

	private ItemStack[] items;
	private int kind;

	public void accept(ClientPacketHandler listener) {
		listener.handleItemList(this);
	}

	@Override
	public void sendPacket(Visitor handler) {
		accept((ClientPacketHandler) handler);
	}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		buf.writeByte(kind);
		buf.writeShort(this.items.length);
		for (ItemStack stack : this.items) {
			buf.writeItemStack(stack);
		}
	}

	public ItemListPacket(int kind, List<ItemStack> items) {
		this.kind = kind;
		this.items = new ItemStack[items.size()];
		for (int i = 0; i < this.items.length; i++) {
			ItemStack stack = items.get(i);
			this.items[i] = stack == null ? null : stack.copy();
		}
	}

	/**
	 * Returns the internal array itself, so callers share it with the packet.
	 */
	public ItemStack[] getItems() {
		return items;
	}

	public int getKind() {
		return kind;
	}

	public ItemListPacket() {/* Default constructor */}

	@Override
	public void handleIncoming(PacketBuffer buf) {
		this.kind = buf.readUnsignedByte();
		short length = buf.readShort();
		// A negative length read here makes the allocation throw NegativeArraySizeException.
		this.items = new ItemStack[length];
		for (int i = 0; i < length; i++) {
			this.items[i] = buf.readItemStack();
		}
	}

}
