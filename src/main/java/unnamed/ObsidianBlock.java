/*
 * Hard-stone block in the void creative tab that shows black on maps and drops the ITEM_DROP block
 * instead of itself.
 */
package unnamed;

import java.util.Random;

public class ObsidianBlock extends Block2 {
   @Override
   public Block getItemDropped(BlockState state, Random rand, int fortune) {
      return Block.getByKey(CoreRegistry.ITEM_DROP);
   }

   @Override
   public MapColor getMapColor(BlockState state) {
      return MapColor.BLACK;
   }

   public ObsidianBlock() {
      super(Material.STONE_HARD);
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

}
