/*
 * Block backed by a HoverBlockEntity. On placement it copies a custom stack name onto the entity,
 * and a right-click on the server opens the entity's interface. Its display tick scans a ring of
 * positions two blocks out for bookshelves and sends particles from above the table toward any it
 * finds.
 */
package unnamed;

import java.util.Random;

public class EnchantingTableBlock extends AbstractAttachableBlock {
   @Override
   public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
      super.randomDisplayTick(world, pos, state, random);

      // Together with the jump below, these loops cover the 16 positions at distance 2 around the
      // table, leaving out the inner 3x3.
      for (int xOffset = -2; xOffset <= 2; ++xOffset) {
         for (int zOffset = -2; zOffset <= 2; ++zOffset) {
            // For x from -1 to 1, z jumps from -1 straight to 2, so only z = -2 and z = 2 are
            // visited there. At x = ±2, every z is scanned.
            if (xOffset > -2 && xOffset < 2 && zOffset == -1) {
               zOffset = 2;
            }

            // Each ring column has a 1 in 16 chance per tick of being checked.
            if (random.nextInt(16) == 0) {
               for (int yOffset = 0; yOffset <= 1; ++yOffset) {
                  BlockPos shelfPos = pos.offset(xOffset, yOffset, zOffset);

                  if (world.getBlockState(shelfPos).getBlock() == CoreRegistry.BOOKSHELF) {
                     // The midpoint between the table and the shelf must be replaceable. Integer
                     // division maps an offset of 2 to 1 and an offset of ±1 to 0, so a shelf at
                     // (2, y, -1) checks (1, 0, 0). If that spot is not replaceable, break skips
                     // the upper layer of the column.
                     if (!world.isReplaceable(pos.offset(xOffset / 2, 0, zOffset / 2))) {
                        break;
                     }

                     // The particle starts two blocks above the table's centre. Its motion points
                     // toward the shelf offset, with random jitter.
                     world.spawnParticle(ParticleType.ENCHANTMENT_TABLE, (double) pos.getX() + 0.5D, (double) pos.getY() + 2.0D, (double) pos.getZ() + 0.5D, xOffset + random.nextFloat() - 0.5D, yOffset - random.nextFloat() - 1.0F, zOffset + random.nextFloat() - 0.5D);
                  }
               }
            }
         }
      }
   }

   protected EnchantingTableBlock() {
      super(Material.STONE_HARD, MapColor.RED_BROWN);
      // The table is 0.75 of a block tall.
      setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
      setLightOpacity(0);
      setCreativeTab(CreativeTab.WATER_CATEGORY);
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   /**
    * Called by ItemBlocks after a block is set in the world, to allow post-place logic
    */
   @Override
   public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity entityIn, ItemStack stack) {
      super.onBlockPlacedBy(world, pos, state, entityIn, stack);

      if (stack.hasCustomName()) {
         BlockEntityBase blockEntity = world.getTileEntity(pos);

         if (blockEntity instanceof HoverBlockEntity) {
            ((HoverBlockEntity) blockEntity).setCustomName(stack.getName());
         }
      }
   }

   @Override
   public int getRenderLayerCount() {
      return 3;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public BlockEntityBase createChunk(World world, int meta) {
      return new HoverBlockEntity();
   }

   /**
    * Called upon block activation (right click on the block.)
    */
   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         BlockEntityBase blockEntity = world.getTileEntity(pos);
         if (blockEntity instanceof HoverBlockEntity) {
            player.displayGui((HoverBlockEntity) blockEntity);
         }

         return true;
      }
   }
}
