/*
 * Tells the client to open a window: window id, type string, title component and slot count, plus
 * an entity id that is written and read only when the type equals a particular string-table entry.
 * The three- and five-argument constructors both delegate to the four-argument one, which sets the
 * shared fields.
 */
package unnamed;

public class WindowOpenPacket implements PacketHandler{
	
	 private int windowId;
	 private String type;
	 private TreeNode title;
	 private int slotCount;
	 /**
	  * Stays 0 unless the five-argument constructor sets it.
	  */
	 private int entityId;
	
	 public int getSlotCount() {
		return slotCount;
	}

	public WindowOpenPacket() {
	}

	/**
	 * Creates a new open window packet.
	 * 
	 * @param windowId
	 *            the id of the window
	 * @param type
	 *            the type of window to open
	 * @param title
	 *            the title of the window
	 */
	public WindowOpenPacket(int windowId, String type, TreeNode title) {
		// A window built this way has a slot count of 0, so hasSlots returns false.
		this(windowId, type, title, 0);
	}

	public int getWindowId() {
		return windowId;
	}

	@Override
	public void setPacketListener(PacketBuffer buf) {
		// windowId and slotCount go out as single bytes and are read back unsigned, so the
		// receiver sees 0 to 255.
		buf.writeByte(windowId);
		buf.writeString(this.type);
		buf.writeTextComponent(this.title);
		buf.writeByte(this.slotCount);
		if (this.type.equals(StringTableE.strings[16766 & 4415])) {
			buf.writeInt(this.entityId);
		}
	}

	/**
	 * True only for a positive slot count.
	 */
	public boolean hasSlots() {
		return this.slotCount > 0;
	}

	@Override
	public void handleIncoming(PacketBuffer buf) {
		this.windowId = buf.readUnsignedByte();
		// Passes a limit of 32 to readString for the type.
		this.type = buf.readString(32);
		this.title = buf.readTextComponent();
		this.slotCount = buf.readUnsignedByte();
		if (this.type.equals(StringTableE.strings[382 & 4926]))
			this.entityId = buf.readInt();
	}

	public WindowOpenPacket(int windowId, String type, TreeNode title, int slotCount, int entityId) {
		this(windowId, type, title, slotCount);
		this.entityId = entityId;
	}

	@Override
	public void sendPacket(Visitor visitor) {
		this.accept((ClientPacketHandler) visitor);
	}

	public String getType() {
		return type;
	}

	public TreeNode getTitle() {
		return title;
	}

	public WindowOpenPacket(int windowId, String type, TreeNode title, int slotCount) {
		this.windowId = windowId;
		this.type = type;
		this.title = title;
		this.slotCount = slotCount;
	}

	public int getEntityId() {
		return entityId;
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);
		
	}

	

}
