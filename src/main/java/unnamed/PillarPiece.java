/*
 * Builds the filler tunnel used when no weighted piece fits. findBounds measures how much room is
 * left before an existing piece, and the constructor takes the box length along the facing axis.
 * addComponentParts draws a stone brick tube with a 3x3 air core of that length. The length is
 * written to and read from the tag so the tunnel can be redrawn after loading.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PillarPiece extends StructurePiece
{
   private int pillarHeight;

   public static BlockBox findBounds(List<StructurePiece> components, Random rand, int x, int y, int z, Direction dir)
   {
      int containingSegmentLength = 3;
      BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, 4, dir);
      StructurePiece structurecomponent = StructurePiece.findIntersecting(components, box);

      // If a 4-long probe overlaps no piece, this method declines; it only measures a gap that
      // some piece blocks.
      if (structurecomponent == null) return null;
      
      // The search runs only when the blocking piece starts at the same height. Lengths 3, 2 and 1
      // are tried, and a length is accepted when the box one shorter is clear. For example, if the
      // depth-2 probe misses the piece, a 3-long box is returned.
      if (structurecomponent.getBoundingBox().minY == box.minY)
      {
         for (int length = containingSegmentLength; length >= 1; --length)
         {
            BlockBox box1 = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, length - 1, dir);

            if (!structurecomponent.getBoundingBox().intersects(box1)) return BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, length, dir);
         }
      }

      return null;
   }

   public PillarPiece(int depth, Random rand, BlockBox box, Direction dir)
   {
      super(depth);
      orientation = dir;
      boundingBox = box;
      // NORTH and SOUTH use the Z size and the other directions use the X size; both give the box
      // length along the facing.
      pillarHeight = orientation != Direction.NORTH && orientation != Direction.SOUTH ? box.getXSize() : box.getZSize();
   }

   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box)
   {
      if (hasSolidBoundary(world, box)) return false;
         
      // Each step along local z draws one ring: a brick floor at y=0, brick walls at x=0 and x=4
      // with air between them for y 1..3, and a brick ceiling at y=4.
      for (int i = 0; i < pillarHeight; ++i)
      {               
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 0, 0, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 1, 0, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 2, 0, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 3, 0, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 4, 0, i, box);

         for (int j = 1; j <= 3; ++j)
         {
            setBlockState(world, Blocks.stoneBrick.getDefaultState(), 0, j, i, box);
            setBlockState(world, Blocks.air.getDefaultState(), 1, j, i, box);
            setBlockState(world, Blocks.air.getDefaultState(), 2, j, i, box);
            setBlockState(world, Blocks.air.getDefaultState(), 3, j, i, box);
            setBlockState(world, Blocks.stoneBrick.getDefaultState(), 4, j, i, box);
         }

         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 0, 4, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 1, 4, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 2, 4, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 3, 4, i, box);
         setBlockState(world, Blocks.stoneBrick.getDefaultState(), 4, 4, i, box);
      }
   
      return true;
   }

   @Override
   protected void writeAdditional(CompoundTag nbt)
   {
      super.writeAdditional(nbt);
      nbt.putInt(StringTableT.strings[2038 & 27260], pillarHeight);
   }

   public PillarPiece() {}

   @Override
   protected void readAdditional(CompoundTag nbt)
   {
      super.readAdditional(nbt);
      pillarHeight = nbt.getInt(StringTableT.strings[0x27c & ~0x7889]);
   }
}
