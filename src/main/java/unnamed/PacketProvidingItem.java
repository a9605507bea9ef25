package unnamed;

/**
 * An item whose stacks keep a holder up to date through packets of their own, sent each tick
 * while the stack is in the player's inventory.
 */
public abstract class PacketProvidingItem extends Block {
   public boolean hasPacket() {
      return true;
   }

   /**
    * The packet to send for this stack now, or null when there is nothing new.
    */
   public abstract PacketHandler createPacket(ItemStack stack, World world, PlayerEntity player);
}
