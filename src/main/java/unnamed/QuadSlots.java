/*
 * Carries a block position and exactly four TreeNode values for a ServerPacketHandler, each node
 * converted by NodeAdapter to and from a JSON string. Both write and read loop over four fixed
 * slots, so the array must hold four entries; incoming strings are capped at 384 characters.
 */
package unnamed;

public class QuadSlots implements PacketHandler 
{
   private BlockPos position;
   private TreeNode[] slots;

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeBlockPos(this.position);

      for(int i = 0; i < 4; ++i) 
      {
         buffer.writeString(NodeAdapter.toJson(this.slots[i]));
      }

   }

   @Override
   public void sendPacket(Visitor visitor) 
   {
      this.visit((ServerPacketHandler)visitor);
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public TreeNode[] getSlots() {
      return this.slots;
   }

   public QuadSlots() 
   {
   }

   public QuadSlots(BlockPos position, TreeNode[] nodes) 
   {
      this.position = position;
      // Copies the first four references into a fresh array; nodes must have at least four
      // entries, and any extra are ignored.
      this.slots = new TreeNode[] {nodes[0], nodes[1], nodes[2], nodes[3]};
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.position = buffer.readBlockPos();
      this.slots = new TreeNode[4];

      for(int i = 0; i < 4; ++i) 
      {
         TreeNode node = NodeAdapter.fromJson(buffer.readString(384));
         this.slots[i] = node;
      }

   }

   public void visit(ServerPacketHandler handler) 
   {
      handler.handle(this);
   }
}
