/*
 * An item that, when its stack carries a custom name and is used on a Creature, gives that
 * creature the name, marks it persistent and consumes one item.
 */
package unnamed;

public class NameTagItem extends Block {
   public NameTagItem() {
      this.setMaterial(CreativeTab.ARMOR_CATEGORY);
   }

   @Override
   public boolean canCollide(ItemStack player, PlayerEntity pos, AbstractLivingEntity par3) {
      // An unnamed stack does nothing and returns false, even on entities that are not creatures.
      if (!player.hasCustomName()) {
         return false;
      } else if (par3 instanceof Creature) {
         Creature creature = (Creature)par3;
         creature.setCustomName(player.getName());
         creature.setPersistenceRequired();
         player.count--;
         return true;
      } else {
         return super.canCollide(player, pos, par3);
      }
   }
}
