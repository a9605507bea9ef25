/*
 * Picks replacement face quads for the side faces of grass and mycelium blocks by looking at the
 * blocks above, beside and diagonally below them. initSounds loads three ModelVariant objects into
 * static fields. selectSound then returns one of their face quads, or the quads it was given.
 * initSounds must run first: the fields start null, so a selectSound call that picks a replacement
 * before then throws NullPointerException.
 */
package unnamed;

import java.util.List;

public class AmbientSoundSelector {
   private static ModelVariant underwaterSound = null;
   private static ModelVariant overworldSound = null;
   private static ModelVariant ambientSound = null;

   public static void initSounds() {
      overworldSound = ModelFactory.createModelFromName(ErrorStrings.strings[~0x58a8 & 0x31a], 0);
      underwaterSound = ModelFactory.createModelFromName(ErrorStrings.strings[0x4373 & 0x2797], -1);
      ambientSound = ModelFactory.createModelFromName(ErrorStrings.strings[0x3b5 & ~0x38eb], -1);
   }

   /**
    * Returns the block one step from pos toward side; callers pass pos.down() to reach the block
    * below and to that side, e.g. for NORTH the block under the northern neighbour.
    */
   private static Block2 lookupPrecipitation(BlockPos pos, Direction side, WorldView world) {
      BlockPos neighbor = pos.offset(side);
      return world.getBlockState(neighbor).getBlock();
   }

   public static List selectSound(WorldView world, Block2 block, BlockPos pos, Direction side, List quads) {
      // only side faces are replaced; top and bottom keep the given quads
      if (side != Direction.UP && side != Direction.DOWN) {
         boolean coveredAbove;
         if (block instanceof MyceliumBlock) {
            if (!DisplayManager.isFancy()) {
               return ambientSound.getFaceQuads(side);
            }

            // In fancy mode, mycelium takes ambientSound only when that lower side neighbour is
            // GRASS; otherwise it keeps its own quads.
            Block2 below = lookupPrecipitation(pos.down(), side, world);
            if (below == CoreRegistry.GRASS) {
               return ambientSound.getFaceQuads(side);
            }

            return quads;
         }

         if (block instanceof GrassBlock) {
            coveredAbove = false;
            // ICE or SNOW_LAYER directly above counts as covered.
            Block2 above = world.getBlockState(pos.up()).getBlock();
            if (above == CoreRegistry.ICE || above == CoreRegistry.SNOW_LAYER) {
               coveredAbove = true;
            }

            if (!DisplayManager.isFancy()) {
               if (coveredAbove) {
                  return underwaterSound.getFaceQuads(side);
               }

               return overworldSound.getFaceQuads(side);
            }

            // Covered grass switches only when its side neighbour is SNOW_LAYER, and uncovered
            // grass only when the block below that side is SNOW; every other case reaches the
            // final return.
            if (coveredAbove) {
               if (lookupPrecipitation(pos, side, world) == CoreRegistry.SNOW_LAYER) {
                  return underwaterSound.getFaceQuads(side);
               }
            } else if (lookupPrecipitation(pos.down(), side, world) == CoreRegistry.SNOW) {
               return overworldSound.getFaceQuads(side);
            }
         }
      }

      return quads;
   }
}
