/*
 * Wraps one TreeNode, which the buffer's writeTreeNode and readTreeNode handle whole, with nothing
 * else on the wire; sendPacket passes the packet to handleItem.
 */
package unnamed;

public class DisconnectPacket implements PacketHandler {

    private TreeNode item;

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.item = buffer.readTreeNode();
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleItem(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeTreeNode(this.item);
    }

    public DisconnectPacket() {
    }

    public TreeNode getItem() {
        return this.item;
    }

    public DisconnectPacket(TreeNode item) {
        this.item = item;
    }

}
