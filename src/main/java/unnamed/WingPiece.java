/*
 * Builds a 10x9x11 two-level stone room with an entrance at local 4,3,0, an always-open back
 * doorway and up to four optional side openings. The constructor rolls four flags. Each flag both
 * cuts a wall opening in addComponentParts and requests a matching side child in addChildren. All
 * four flags are written to and read from the tag so a reloaded piece keeps them. tryCreate
 * rejects invalid or overlapping boxes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class WingPiece extends StructurePiece
{
   private boolean hasLowerRight;
   private boolean hasUpperRight;
   private boolean hasUpperLeft;
   private boolean hasLowerLeft;

   @Override
   public void addChildren(StructurePiece component, List<StructurePiece> components, Random rand)
   {
      // The values 3 and 5 go to the lower and upper side children. For WEST and NORTH they become
      // 8 - 3 = 5 and 8 - 5 = 3, so the two values trade places.
      int offsetX = 3;
      int offsetY = 5;
   
      if (orientation == Direction.WEST || orientation == Direction.NORTH)
      {
         offsetX = 8 - offsetX;
         offsetY = 8 - offsetY;
      }
 
      // Always requested, matching the back opening cut at local x 5..7, y 1..3, z=10.
      placeChild((GenerationContext) component, components, rand, 5, 1);

      // Lower children use a second offset of 1 and upper ones 7, the starting z of the lower
      // (1..3) and upper (7..9) wall openings.
      if (hasLowerLeft) placeLeftChild((GenerationContext) component, components, rand, offsetX, 1);
      if (hasUpperLeft) placeLeftChild((GenerationContext) component, components, rand, offsetY, 7);
      if (hasLowerRight) placeRightChild((GenerationContext) component, components, rand, offsetX, 1);
      if (hasUpperRight) placeRightChild((GenerationContext) component, components, rand, offsetY, 7);
   }

   public WingPiece() {}
   @Override
   protected void readAdditional(CompoundTag nbt)
   {
      super.readAdditional(nbt);
      hasLowerLeft = nbt.getBoolean(StringTableE.strings[0x33d9 & 0x31d]);
      hasUpperLeft = nbt.getBoolean(StringTableE.strings[~0x6ce5 & 0x79a]);
      hasLowerRight = nbt.getBoolean(StringTableE.strings[0x531b & ~0x5444]);
      hasUpperRight = nbt.getBoolean(StringTableE.strings[~0x68a0 & 0x31c]);
   }

   public static WingPiece tryCreate(List<StructurePiece> components, Random rand, int x, int y, int z, Direction dir, int depth)
   {
      // The -4,-3,0 offsets and 10x9x11 size match the 0..9 by 0..8 by 0..10 shell in
      // addComponentParts.
      BlockBox boundingbox = BlockBox.createRotatedBox(x, y, z, -4, -3, 0, 10, 9, 11, dir);
      return isValidBox(boundingbox) && StructurePiece.findIntersecting(components, boundingbox) == null ? new WingPiece(depth, rand, boundingbox, dir) : null;
   }

   @Override
   protected void writeAdditional(CompoundTag nbt)
   {
      super.writeAdditional(nbt);
      nbt.putBoolean(StringTableE.strings[0x399 & 0x7b5d], hasLowerLeft);
      nbt.putBoolean(StringTableE.strings[0x2f3a & ~0x3ca5], hasUpperLeft);
      nbt.putBoolean(StringTableE.strings[0x479f & 0x137b], hasLowerRight);
      nbt.putBoolean(StringTableE.strings[0x4f3f & 0x239c], hasUpperRight);
   }

   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box)
   {
      if (hasSolidBoundary(world, box)) return false;
      
      fillWithSelector(world, box, 0, 0, 0, 9, 8, 10, true, rand, StructurePieces.helper);
      placeEntrance(world, rand, box, entrance, 4, 3, 0);
      // Openings are carved after the shell so the shell does not fill them back in; left openings
      // are at x=0 and right ones at x=9.
      if (hasLowerLeft) fillHollow(world, box, 0, 3, 1, 0, 5, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      if (hasLowerRight) fillHollow(world, box, 9, 3, 1, 9, 5, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      if (hasUpperLeft) fillHollow(world, box, 0, 5, 7, 0, 7, 9, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      if (hasUpperRight) fillHollow(world, box, 9, 5, 7, 9, 7, 9, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      fillHollow(world, box, 5, 1, 10, 7, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
      // The remaining fills build a ledge at y=2 and walls along x=4 and x=8 for z 5..9. They also
      // add an upper platform and slab steps, with a torch at local 6,5,6.
      fillWithSelector(world, box, 1, 2, 1, 8, 2, 6, false, rand, StructurePieces.helper);
      fillWithSelector(world, box, 4, 1, 5, 4, 4, 9, false, rand, StructurePieces.helper);
      fillWithSelector(world, box, 8, 1, 5, 8, 4, 9, false, rand, StructurePieces.helper);
      fillWithSelector(world, box, 1, 4, 7, 3, 4, 9, false, rand, StructurePieces.helper);
      fillWithSelector(world, box, 1, 3, 5, 3, 3, 6, false, rand, StructurePieces.helper);
      fillHollow(world, box, 1, 3, 4, 3, 3, 4, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillHollow(world, box, 1, 4, 6, 3, 4, 6, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillWithSelector(world, box, 5, 1, 7, 7, 1, 8, false, rand, StructurePieces.helper);
      fillHollow(world, box, 5, 1, 9, 7, 1, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillHollow(world, box, 5, 2, 7, 7, 2, 7, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillHollow(world, box, 4, 5, 7, 4, 5, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillHollow(world, box, 8, 5, 7, 8, 5, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
      fillHollow(world, box, 5, 5, 7, 7, 5, 9, Blocks.doubleStoneSlab.getDefaultState(), Blocks.doubleStoneSlab.getDefaultState(), false);
      setBlockState(world, Blocks.torch.getDefaultState(), 6, 5, 6, box);
      return true;
   }

   public WingPiece(int depth, Random rand, BlockBox box, Direction dir)
   {
      super(depth);
      orientation = dir;
      entrance = chooseEntrance(rand);
      boundingBox = box;
      // Three flags are 50/50. hasUpperRight is true when nextInt(3) gives 1 or 2, a 2 in 3
      // chance.
      hasLowerLeft = rand.nextBoolean();
      hasUpperLeft = rand.nextBoolean();
      hasLowerRight = rand.nextBoolean();
      hasUpperRight = rand.nextInt(3) > 0;
   }
}
