/*
 * Fluid flow driven by scheduled ticks, with AGE as its level: 0 is a source, 1 to 7 is spread
 * distance, and 8 or more is falling. Each updateTick recalculates a non-source level from its
 * horizontal neighbours and the block above, and may dry the block up or settle it through
 * resetPower. It then flows down if it can, and otherwise spreads sideways toward the nearest drop
 * that getFlowDirections and getPowerDistance can find within four steps. getMinPower counts
 * adjacent sources into the shared adjacentSourceCount field during a tick, so that field is only
 * valid within the tick that reset it.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

public class FlowingFluidBlock extends FluidBlock {

   protected FlowingFluidBlock(Material blockMaterial) {
      super(blockMaterial);
   }

   /**
    * Reset at the start of each non-source tick and incremented by getMinPower for each neighbour
    * at level 0.
    */
   int adjacentSourceCount;

   /**
    * Returns the horizontal directions with the shortest distance to a place where the flow can go down.
    */
   private Set<Direction> getFlowDirections(World world, BlockPos pos) {
      // 1000 stands for no path found. All directions tied at the lowest distance are kept.
      int minDistance = 1000;
      Set<Direction> directions = EnumSet.noneOf(Direction.class);


      for (Object o : FacingUtils.HORIZONTAL) {
         BlockPos neighborPos = pos.offset((Direction) o);
         BlockState neighborState = world.getBlockState(neighborPos);
         // A neighbour qualifies when it is not blocked and is not a source of this fluid.
         if (!this.isBlocked(world, neighborPos, neighborState) && (neighborState.getBlock().getMaterial() != material || neighborState.getValue(AGE) > 0)) {
            int distance;

            // If the spot below the neighbour is open, the distance is 0; otherwise a search
            // starts at depth 1, excluding the direction it came from.
            if (this.isBlocked(world, neighborPos.down(), world.getBlockState(neighborPos.down()))) {
               distance = getPowerDistance(world, neighborPos, 1, ((Direction) o).getOpposite());
            } else {
               distance = 0;
            }

            if (distance < minDistance) {
               directions.clear();
            }

            if (distance <= minDistance) {
               directions.add((Direction) o);
               minDistance = distance;
            }
         }
      }

      return directions;
   }

   /**
    * Whether the flow may enter the given position.
    */
   private boolean isValidTarget(World world, BlockPos pos, BlockState state) {
      Material targetMaterial = state.getBlock().getMaterial();
      // A target qualifies only if it holds a different material, is not METAL_LIKE and is not
      // blocked.
      return targetMaterial != material && targetMaterial != Material.METAL_LIKE && !this.isBlocked(world, pos, state);
   }

   /** A placed flow first mixes with its neighbours, else schedules its spread. */
   @Override
   public void onBlockAdded(World world, BlockPos pos, BlockState state) {
      this.onNeighborChanged(world, pos, state);
   }

   @Override
   public void onNeighborChanged(World world, BlockPos pos, BlockState state) {
      // Schedules a tick only when the inherited canSurvive check reports false.
      if (!this.canSurvive(world, pos, state)) {
         world.scheduleUpdate(pos, this, this.tickRate(world));
      }
   }


   /**
    * Searches up to four steps away for a place where the flow can go down and returns the number of steps.
    */
   private int getPowerDistance(World world, BlockPos pos, int distance, Direction cameFrom) {
      // Returns 1000 when no drop is reachable from this branch.
      int minDistance = 1000;


      for (Object o : FacingUtils.HORIZONTAL) {
         if (o != cameFrom) {
            BlockPos neighborPos = pos.offset((Direction) o);
            BlockState neighborState = world.getBlockState(neighborPos);
            if (!this.isBlocked(world, neighborPos, neighborState) && (neighborState.getBlock().getMaterial() != material || neighborState.getValue(AGE) > 0)) {
               // The first open drop found ends the search at the current depth.
               if (!this.isBlocked(world, neighborPos.down(), neighborState)) {
                  return distance;
               }

               // Recursion stops once the depth reaches 4, which bounds the search to four steps.
               if (distance < 4) {
                  int nextDistance = getPowerDistance(world, neighborPos, distance + 1, ((Direction) o).getOpposite());

                  if (nextDistance < minDistance) {
                     minDistance = nextDistance;
                  }
               }
            }
         }
      }

      return minDistance;
   }

   /**
    * Flows into the given position with the given level.
    */
   private void setPower(World world, BlockPos pos, BlockState state, int level) {
      if (this.isValidTarget(world, pos, state)) {
         if (state.getBlock() != CoreRegistry.AIR) {
            // METAL_LIKE flows puff smoke over what they replace; other flows call onBlockBroken
            // on it first.
            if (this.material == Material.METAL_LIKE) {
               spawnSmokeEffect(world, pos);
            } else {
               state.getBlock().onBlockBroken(world, pos, state, 0);
            }
         }

         // Flag 3 is used here, while in-place level updates elsewhere use 2.
         world.setBlockState(pos, this.getDefaultState().withProperty(AGE, level), 3);
      }
   }

   private boolean isBlocked(World world, BlockPos pos, BlockState state) {
      // The result comes from the block currently in the world at pos; the state argument is not
      // read.
      Block2 block = world.getBlockState(pos).getBlock();
      return block instanceof DiodeBlock || block == CoreRegistry.POWER_SOURCE_A || block == CoreRegistry.POWER_SOURCE_B || block == CoreRegistry.POWER_SOURCE_C || block.material == Material.PLANT_LIKE || block.material.canPlaceSolid();
   }

   private void resetPower(World world, BlockPos pos, BlockState state) {
      world.setBlockState(pos, getFlowBlock(this.material).getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
   }


   @Override
   public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
      int level = state.getValue(AGE);
      int levelStep = 1;

      // METAL_LIKE fluid outside the nether loses 2 levels per step, so it spreads half as far.
      if (this.material == Material.METAL_LIKE && !world.dimension.isNether()) {
         levelStep = 2;
      }

      int tickDelay = this.tickRate(world);

      if (level > 0) {
         int minLevel = -100;
         this.adjacentSourceCount = 0;

         for (Direction direction : (Iterable<Direction>) FacingUtils.HORIZONTAL) {
            minLevel = this.getMinPower(world, pos.offset(direction), minLevel);
         }

         // Worked example: a lowest neighbour level of 2 with step 1 gives 3. A result of 8 or
         // more, or no fluid neighbour (the minimum still -100), gives -1, which dries the block
         // up.
         int newLevel = minLevel + levelStep;

         if (newLevel >= 8 || minLevel < 0) {
            newLevel = -1;
         }

         // Fluid above makes this block falling: level 0 above gives 8, and a level that is
         // already 8 or more is kept.
         if (this.getPower(world, pos.up()) >= 0) {
            int aboveLevel = this.getPower(world, pos.up());

            if (aboveLevel >= 8) {
               newLevel = aboveLevel;
            } else {
               newLevel = aboveLevel + 8;
            }
         }

         // FIRE_LIKE fluid with at least two adjacent sources becomes a source itself when it sits
         // over a primary material or over a source of the same fluid.
         if (this.adjacentSourceCount >= 2 && material == Material.FIRE_LIKE) {
            BlockState belowState = world.getBlockState(pos.down());

            if (belowState.getBlock().getMaterial().isPrimary()) {
               newLevel = 0;
            } else if (belowState.getBlock().getMaterial() == material && belowState.getValue(AGE) == 0) {
               newLevel = 0;
            }
         }

         // METAL_LIKE fluid that would rise while staying below 8 has a 3 in 4 chance of waiting
         // four times longer.
         if (this.material == Material.METAL_LIKE && level < 8 && newLevel < 8 && newLevel > level && random.nextInt(4) != 0) {
            tickDelay *= 4;
         }

         // An unchanged level settles the block through resetPower, keeping its AGE and not
         // rescheduling.
         if (newLevel == level) {
            this.resetPower(world, pos, state);
         } else {
            level = newLevel;

            if (newLevel < 0) {
               world.setAir(pos);
            } else {
               world.setBlockState(pos, state.withProperty(AGE, newLevel), 2);
               world.scheduleUpdate(pos, this, tickDelay);
               world.notifyNeighborsOfStateChange(pos, this);
            }
         }
      } else {
         this.resetPower(world, pos, state);
      }

      BlockState belowState = world.getBlockState(pos.down());

      // Flowing down takes priority over spreading sideways.
      if (this.isValidTarget(world, pos.down(), belowState)) {
         // METAL_LIKE fluid over FIRE_LIKE fluid clears the block below, puffs smoke and ends the
         // tick.
         if (this.material == Material.METAL_LIKE && world.getBlockState(pos.down()).getBlock().getMaterial() == Material.FIRE_LIKE) {
            world.setBlockState(pos.down(), CoreRegistry.AIR.getDefaultState());
            spawnSmokeEffect(world, pos.down());
            return;
         }

         // A falling level carries down unchanged; otherwise 8 is added, so level 3 becomes 11.
         if (level >= 8) {
            this.setPower(world, pos.down(), belowState, level);
         } else {
            this.setPower(world, pos.down(), belowState, level + 8);
         }
      } else if (level >= 0 && (level == 0 || this.isBlocked(world, pos.down(), belowState))) {
         Set<Direction> directions = this.getFlowDirections(world, pos);
         // Falling fluid spreads at level 1. A spread level of 8 or more stops, for example level
         // 6 with step 2.
         int spreadLevel = level + levelStep;

         if (level >= 8) {
            spreadLevel = 1;
         }

         if (spreadLevel >= 8) {
            return;
         }

         for (Direction direction : directions) {
            this.setPower(world, pos.offset(direction), world.getBlockState(pos.offset(direction)), spreadLevel);
         }
      }
   }

   protected int getMinPower(World world, BlockPos pos, int currentMin) {
      int power = this.getPower(world, pos);

      // A negative power leaves the current minimum unchanged.
      if (power < 0) {
         return currentMin;
      } else {

         if (power == 0) {
            ++this.adjacentSourceCount;
         }

         // A falling neighbour counts as level 0 in the minimum.
         if (power >= 8) {
            power = 0;
         }

         // A negative currentMin means none has been found yet. For example, starting from -100, a
         // neighbour at 3 gives 3, and a later neighbour at 0 gives 0.
         return currentMin >= 0 && power >= currentMin ? currentMin : power;
      }
   }
}
