/*
 * Carries a disconnect reason as a TreeNode, written and read through the buffer's tree node
 * methods, and delivered to LoginListener.handleDisconnect.
 */
package unnamed;

public class LoginDisconnectPacket implements PacketHandler {
   private TreeNode reason;

   public TreeNode getReason() {
      return reason;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      accept((LoginListener) visitor);
   }

   public LoginDisconnectPacket(TreeNode reason) {
      this.reason = reason;
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeTreeNode(reason);
   }

   /**
    * Leaves reason null until handleIncoming fills it.
    */
   public LoginDisconnectPacket() {
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      reason = packet.readTreeNode();
   }

   public void accept(LoginListener listener) {
      listener.handleDisconnect(this);
   }
}
