package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Stronghold stairs: a spiral of stone slabs and bricks leading seven blocks down to the next
 * corridor.
 */
public class StairsType extends StructurePiece {
   public StairsType() {}

   public StairsType(int depth, Random rand, BoundingBox box, Direction dir) {
      super(depth);
      orientation = dir;
      entrance = chooseEntrance(rand);
      boundingBox = box;
   }

   public static StairsType tryCreate(List<StructureComponent> components, Random rand, int x, int y, int z, Direction dir, int depth) {
      BoundingBox box = BoundingBox.createRotatedBox(x, y, z, -1, -7, 0, 5, 11, 5, dir);
      return isValidBox(box) && StructureComponent.findIntersecting(components, box) == null ? new StairsType(depth, rand, box, dir) : null;
   }

   @Override
   public void addComponents(StructureComponent component, List<StructureComponent> components, Random rand) {
      placeChild((GenerationContext) component, components, rand, 1, 1);
   }

   @Override
   public boolean populate(World world, Random rand, BoundingBox box) {
      if (hasSolidBoundary(world, box)) return false;

      fillWithSelector(world, box, 0, 0, 0, 4, 10, 4, true, rand, StructurePieces.helper);
      placeEntrance(world, rand, box, entrance, 1, 7, 0);
      placeEntrance(world, rand, box, PieceKind.FIRST, 1, 1, 4);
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
