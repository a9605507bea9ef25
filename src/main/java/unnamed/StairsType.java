package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Stronghold stairs: a spiral of stone slabs and bricks leading seven blocks down to the next
 * corridor.
 */
public class StairsType extends StructurePiece {
   public StairsType() {}

   public StairsType(int depth, Random rand, BlockBox box, Direction dir) {
      super(depth);
      this.orientation = dir;
      this.entrance = this.chooseEntrance(rand);
      this.boundingBox = box;
   }

   public static StairsType tryCreate(List<StructurePiece> pieces, Random rand, int x, int y, int z, Direction dir, int depth) {
      BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -7, 0, 5, 11, 5, dir);
      return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StairsType(depth, rand, box, dir) : null;
   }

   @Override
   public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random rand) {
      this.placeChild((GenerationContext) start, pieces, rand, 1, 1);
   }

   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box) {
      if (this.hasSolidBoundary(world, box)) {
         return false;
      }
      this.fillHollow(world, box, 0, 0, 0, 4, 10, 4, Blocks.stoneBrick.getDefaultState(), Blocks.air.getDefaultState(), false);
      this.placeEntrance(world, rand, box, this.entrance, 1, 7, 0);
      this.placeEntrance(world, rand, box, PieceKind.FIRST, 1, 1, 4);
      BlockState brick = Blocks.stonebrick.getDefaultState();
      BlockState slab = Blocks.stoneSlab.getDefaultState().withProperty(AbstractTypedBlock.VARIANT, TypedVariant.SMOOTH_BRICK);
      setBlockState(world, brick, 2, 6, 1, box);
      setBlockState(world, brick, 1, 5, 1, box);
      setBlockState(world, slab, 1, 6, 1, box);
      setBlockState(world, brick, 1, 5, 2, box);
      setBlockState(world, brick, 1, 4, 3, box);
      setBlockState(world, slab, 1, 5, 3, box);
      setBlockState(world, brick, 2, 4, 3, box);
      setBlockState(world, brick, 3, 3, 3, box);
      setBlockState(world, slab, 3, 4, 3, box);
      setBlockState(world, brick, 3, 3, 2, box);
      setBlockState(world, brick, 3, 2, 1, box);
      setBlockState(world, slab, 3, 3, 1, box);
      setBlockState(world, brick, 2, 2, 1, box);
      setBlockState(world, brick, 1, 1, 1, box);
      setBlockState(world, slab, 1, 2, 1, box);
      setBlockState(world, brick, 1, 1, 2, box);
      setBlockState(world, slab, 1, 1, 3, box);
      return true;
   }
}
