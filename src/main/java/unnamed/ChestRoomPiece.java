/*
 * Builds a 5x5x7 stone room with a front and back doorway, a brick and slab fixture, and a loot
 * tile block that is placed once. tryCreate sizes and rotates the box and rejects it if it is
 * invalid or overlaps a piece. The constructor then picks the entrance, addComponentParts draws
 * the blocks, and addChildren requests one continuation piece. placedFeature is shared by drawing
 * and the tag read and write methods, so the tile block is placed once across calls and reloads.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class ChestRoomPiece extends StructurePiece
{
   /**
    * Eighteen loot entries shared by every instance; each placement adds one random enchanted book
    * to them through LootHelper.withEntries.
    */
   private static final List<LootHelper> presets = Lists.newArrayList(new LootHelper[] {new LootHelper(Items.enderPearl, 0, 1, 1, 10),
            new LootHelper(Items.diamond, 0, 1, 3, 3), new LootHelper(Items.ironIngot, 0, 1, 5, 10),
            new LootHelper(Items.goldIngot, 0, 1, 3, 5), new LootHelper(Items.redstone, 0, 4, 9, 5), 
            new LootHelper(Items.bread, 0, 1, 3, 15), new LootHelper(Items.apple, 0, 1, 3, 15),
            new LootHelper(Items.ironPickaxe, 0, 1, 1, 5), new LootHelper(Items.ironSword, 0, 1, 1, 5),
            new LootHelper(Items.ironChestplate, 0, 1, 1, 5), new LootHelper(Items.ironHelmet, 0, 1, 1, 5),
            new LootHelper(Items.ironLeggings, 0, 1, 1, 5), new LootHelper(Items.ironBoots, 0, 1, 1, 5),
            new LootHelper(Items.goldenApple, 0, 1, 1, 1), new LootHelper(Items.saddle, 0, 1, 1, 1),
            new LootHelper(Items.ironHorseArmor, 0, 1, 1, 1), new LootHelper(Items.goldenHorseArmor, 0, 1, 1, 1),
            new LootHelper(Items.diamondHorseArmor, 0, 1, 1, 1)});
   private boolean placedFeature;

   @Override
   protected void readAdditional(CompoundTag nbt)
   {
      super.readAdditional(nbt);
      placedFeature = nbt.getBoolean(KeyTableR.strings[0x46ec & ~0x7d10]);
   }

   @Override
   protected void writeAdditional(CompoundTag nbt)
   {
      super.writeAdditional(nbt);
      nbt.putBoolean(KeyTableR.strings[~0x3d03 & 0x36ee], placedFeature);
   }

   @Override
   public boolean addComponentParts(World world, Random rand, BlockBox box)
   {
      if (hasSolidBoundary(world, box)) return false;
         
      // The shell spans local 0..4 by 0..4 by 0..6, the same 5x5x7 size tryCreate reserved, and
      // every later call overwrites parts of it.
      fillWithSelector(world, box, 0, 0, 0, 4, 4, 6, true, rand, StructurePieces.helper);

      placeEntrance(world, rand, box, entrance, 1, 1, 0);
      placeEntrance(world, rand, box, PieceKind.FIRST, 1, 1, 6);
      fillHollow(world, box, 3, 1, 2, 3, 1, 4, Blocks.stoneBrick.getDefaultState(), Blocks.stoneBrick.getDefaultState(), false);
      setBlockState(world, Blocks.stoneSlab.getStateFromMeta(RegistryHolder.SMOOTH_BRICK.getMetadata()), 3, 1, 1, box);
      setBlockState(world, Blocks.stoneSlab.getStateFromMeta(RegistryHolder.SMOOTH_BRICK.getMetadata()), 3, 1, 5, box);
      setBlockState(world, Blocks.stoneSlab.getStateFromMeta(RegistryHolder.SMOOTH_BRICK.getMetadata()), 3, 2, 2, box);
      setBlockState(world, Blocks.stoneSlab.getStateFromMeta(RegistryHolder.SMOOTH_BRICK.getMetadata()), 3, 2, 4, box);

      for (int i = 2; i <= 4; ++i)
         setBlockState(world, Blocks.stoneSlab.getStateFromMeta(RegistryHolder.SMOOTH_BRICK.getMetadata()), 2, 1, i, box);
      
      // The box passed in may not contain local 3,2,3, so the tile block is placed only in a call
      // whose box does. The flag is set first so later calls skip it, and because it is saved in
      // the tag this also holds after reloading.
      if (!placedFeature && box.contains(new BlockPos(transformX(3, 3), transformY(2), transformZ(3, 3))))
      {
         placedFeature = true;
         // The last argument is 2 + nextInt(2), so either 2 or 3; the block sits on top of the
         // brick column drawn at local 3,1,3.
         placeTileBlock(world, box, rand, 3, 2, 3, LootHelper.withEntries(presets, Items.enchantedBook.randomEnchantedBook(rand)), 2 + rand.nextInt(2));
      }

      return true;
   }

   public static ChestRoomPiece tryCreate(List<StructurePiece> components, Random rand, int x, int y, int z, Direction dir, int depth)
   {
      // The -1,-1,0 offsets and 5x5x7 size match the shell drawn in addComponentParts. A null
      // result means the box is invalid or overlaps a piece in components.
      BlockBox box = BlockBox.createRotatedBox(x, y, z, -1, -1, 0, 5, 5, 7, dir);
      return isValidBox(box) && StructurePiece.findIntersecting(components, box) == null ? new ChestRoomPiece(depth, rand, box, dir) : null;
   }

   @Override
   public void addChildren(StructurePiece component, List<StructurePiece> components, Random rand)
   {
      // Asks for one continuation piece at offsets 1,1.
      placeChild((GenerationContext) component, components, rand, 1, 1);
   }

   public ChestRoomPiece() {}

   public ChestRoomPiece(int depth, Random rand, BlockBox box, Direction dir)
   {
      super(depth);
      orientation = dir;
      entrance = chooseEntrance(rand);
      boundingBox = box;
   }
}
