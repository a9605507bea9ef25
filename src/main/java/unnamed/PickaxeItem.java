/*
 * A digging tool with a base value of 2.0 over a fixed set of stone, ore, ice and rail blocks.
 * getBreakSpeed also gives full destroySpeed to blocks of three materials, and isReplaceable
 * answers from the tool material's harvest level.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class PickaxeItem extends DiggerItem {
   private static final Set<Block2> EFFECTIVE_BLOCKS = Sets.newHashSet(
      Blocks.ACTIVATOR_RAIL,
      Blocks.COAL_ORE,
      Blocks.COBBLESTONE,
      Blocks.DETECTOR_RAIL,
      Blocks.DIAMOND_BLOCK,
      Blocks.DIAMOND_ORE,
      Blocks.DOUBLE_STONE_SLAB,
      Blocks.GOLDEN_RAIL,
      Blocks.GOLD_BLOCK,
      Blocks.GOLD_ORE,
      Blocks.ICE,
      Blocks.IRON_BLOCK,
      Blocks.IRON_ORE,
      Blocks.LAPIS_BLOCK,
      Blocks.LAPIS_ORE,
      Blocks.LIT_REDSTONE_ORE,
      Blocks.MOSSY_COBBLESTONE,
      Blocks.NETHERRACK,
      Blocks.PACKED_ICE,
      Blocks.RAIL,
      Blocks.REDSTONE_ORE,
      Blocks.SANDSTONE,
      Blocks.RED_SANDSTONE,
      Blocks.STONE,
      Blocks.STONE_SLAB
   );

   @Override
   public float getBreakSpeed(ItemStack stack, Block2 state) {
      // Blocks of WATER_LIKE, ICE_LIKE or STONE_HARD material get destroySpeed outright, even if
      // they are not in EFFECTIVE_BLOCKS; all other blocks use DiggerItem's rule.
      return state.getMaterial() != Material.WATER_LIKE
            && state.getMaterial() != Material.ICE_LIKE
            && state.getMaterial() != Material.STONE_HARD
         ? super.getBreakSpeed(stack, state)
         : this.destroySpeed;
   }

   protected PickaxeItem(ToolMaterial material) {
      super(2.0F, material, EFFECTIVE_BLOCKS);
   }

   @Override
   public boolean isReplaceable(Block2 blockIn) {
      // Obsidian needs a harvest level of exactly 3. Diamond, emerald, gold and both redstone ores
      // need at least 2, and iron and lapis need at least 1. Example: level 1 gives true for iron
      // ore and false for gold ore.
      if (blockIn == Blocks.OBSIDIAN) {
         return this.material2.getHarvestLevel() == 3;
      } else if (blockIn != Blocks.DIAMOND_BLOCK && blockIn != Blocks.DIAMOND_ORE) {
         if (blockIn != Blocks.EMERALD_ORE && blockIn != Blocks.EMERALD_BLOCK) {
            if (blockIn != Blocks.GOLD_BLOCK && blockIn != Blocks.GOLD_ORE) {
               if (blockIn != Blocks.IRON_BLOCK && blockIn != Blocks.IRON_ORE) {
                  if (blockIn != Blocks.LAPIS_BLOCK && blockIn != Blocks.LAPIS_ORE) {
                     // This fallback ignores harvest level entirely, so any STONE_HARD, WATER_LIKE
                     // or ICE_LIKE block not named above passes with every material.
                     return blockIn != Blocks.REDSTONE_ORE && blockIn != Blocks.LIT_REDSTONE_ORE
                        ? blockIn.getMaterial() == Material.STONE_HARD
                           || blockIn.getMaterial() == Material.WATER_LIKE
                           || blockIn.getMaterial() == Material.ICE_LIKE
                        : this.material2.getHarvestLevel() >= 2;
                  } else {
                     return this.material2.getHarvestLevel() >= 1;
                  }
               } else {
                  return this.material2.getHarvestLevel() >= 1;
               }
            } else {
               return this.material2.getHarvestLevel() >= 2;
            }
         } else {
            return this.material2.getHarvestLevel() >= 2;
         }
      } else {
         return this.material2.getHarvestLevel() >= 2;
      }
   }
}
