/*
 * Block that drops three of ItemRegistry.DROPPED_ITEM when broken, whatever the state, random
 * source or fortune.
 */
package unnamed;

import java.util.Random;

public class BookshelfBlock extends Block2 {
   public BookshelfBlock() {
      super(Material.LEAF);
      this.setEnchantCategory(CreativeTab.VOID_CATEGORY);
   }

   public int quantityDropped(Random random) {
      return 3;
   }

   public Block getItemDropped(BlockState state, Random random, int fortune) {
      return ItemRegistry.DROPPED_ITEM;
   }
}
