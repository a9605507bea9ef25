package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The straight stronghold corridor, 5 by 5 by 7, open front and back. Its child is attached
 * straight ahead, so the branch goes on past it.
 */
public class StraightCorridor extends StructurePiece
{
   public StraightCorridor() {}

   public StraightCorridor(int depth, Random rand, BlockBox box, Direction dir)
   {
      super(depth);
      orientation = dir;
      entrance = chooseEntrance(rand);
      boundingBox = box;
   }

   public static StraightCorridor tryCreate(List<StructurePiece> components, Random rand, int x, int y, int z, Direction dir, int depth)
   {
      BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, 7, dir);
      return isValidBox(box) && StructurePiece.findIntersecting(components, box) == null ? new StraightCorridor(depth, rand, box, dir) : null;
   }

   @Override
   public void addChildren(StructurePiece component, List<StructurePiece> components, Random rand)
   {
      placeChild((GenerationContext) component, components, rand, 1, 1);
   }

   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box)
   {
      if (hasSolidBoundary(world, box)) return false;

      fillWithSelector(world, box, 0, 0, 0, 4, 4, 6, true, rand, StructurePieces.helper);
      placeEntrance(world, rand, box, entrance, 1, 1, 0);
      placeEntrance(world, rand, box, PieceKind.FIRST, 1, 1, 6);
      return true;
   }
}
