/*
 * Builds a 5x5x5 stone room with an entrance at local 1,1,0 and one side wall opened at x=0 or
 * x=4, then asks for a single side child. tryCreate rejects invalid or overlapping boxes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallPiece extends StructurePiece
{
   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box)
   {
      if (hasSolidBoundary(world, box)) return false;
      
      // The shell covers the whole 5x5x5 box before the doorway and side opening are carved into
      // it.
      fillWithSelector(world, box, 0, 0, 0, 4, 4, 4, true, rand, StructurePieces.helper);
      placeEntrance(world, rand, box, entrance, 1, 1, 0);
      
      // NORTH and EAST open the x=0 wall and the other directions open x=4. addChildren splits on
      // the same orientations to pick the left or right child, so the two places must change
      // together.
      if (orientation == Direction.NORTH || orientation == Direction.EAST)
      {
         fillHollow(world, box, 0, 1, 1, 0, 3, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      }
      else
      {
         fillHollow(world, box, 4, 1, 1, 4, 3, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      }
      
      return true;   
   }

   public SmallPiece() {}

   public static SmallPiece tryCreate(List<StructurePiece> components, Random rand, int x, int y, int z, Direction dir, int depth)
   {
      BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, 5, dir);
      return isValidBox(box) && StructurePiece.findIntersecting(components, box) == null ? new SmallPiece(depth, rand, box, dir) : null;
   }

   @Override
   public void addChildren(StructurePiece component, List<StructurePiece> components, Random rand)
   {
      if (orientation != Direction.NORTH && orientation != Direction.EAST)
      {
         placeRightChild((GenerationContext) component, components, rand, 1, 1);
      }
      else
      {
         placeLeftChild((GenerationContext) component, components, rand, 1, 1);
      }
   }

   public SmallPiece(int depth, Random rand, BlockBox box, Direction dir)
   {
      super(depth);
      orientation = dir;
      entrance = chooseEntrance(rand);
      boundingBox = box;
   }
}
