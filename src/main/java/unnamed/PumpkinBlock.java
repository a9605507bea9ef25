/*
 * Facing block, with its Direction kept in the MATERIAL property, that checks for mob-building
 * patterns each time it is added to the world. onBlockAdded calls spawnGolem, which tries the
 * pattern from getWitherPattern (pumpkin and snow) first and then the iron-golem pattern (pumpkin,
 * iron block and air). The first match clears its blocks and spawns a SnowGolem or an IronGolem.
 * Each pattern is built on first use and cached in its own field on the block instance.
 * canSpawnGolem tests the two other patterns, which map no character to the pumpkin predicate.
 */
package unnamed;

import com.google.common.base.Predicate;

public class PumpkinBlock extends AbstractMaterialBlock {
   /**
    * Shared matcher for the pumpkin cells ('^') of the patterns built below.
    */
   private static final Predicate<BlockState> BLOCK_PREDICATE;
   private PatternMatcher snowmanBasePattern;
   private PatternMatcher ironGolemPattern;
   private PatternMatcher snowmanPattern;
   private PatternMatcher witherPattern;

   protected PatternMatcher getIronGolemPattern() {
      if (this.ironGolemPattern == null) {
         // Built once per block instance; the row strings set the layout, with '^' a pumpkin, '#'
         // an iron block and '~' air.
         this.ironGolemPattern = PatternBuilder.start().row(StringTable5.strings[0x4d36 & ~0x4eca], Strings3.strings[0x13e & 0x1bba], StringTable5.strings[0x2773 & ~0x66c0]).where('^', LazyBlockState.wrap(PumpkinBlock.BLOCK_PREDICATE)).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.IRON_BLOCK))).where('~', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.AIR))).build();
      }
      return this.ironGolemPattern;
   }

   protected PatternMatcher getSnowmanPattern() {
      if (this.snowmanPattern == null) {
         this.snowmanPattern = PatternBuilder.start().row(StringTable5.strings[~0x3ecd & 0x9b2], Strings3.strings[~0x7ac5 & 0x69fa], StringTable5.strings[0x2d33 & 0x1333]).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.IRON_BLOCK))).where('~', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.AIR))).build();
      }
      return this.snowmanPattern;
   }

   @Override
   public BlockState getStateForPlacement(final World world, final BlockPos pos, final Direction enumdirection, final float hitX, final float hitY, final float hitZ, final int meta, final AbstractLivingEntity entityliving) {
      // The facing is the opposite of the placer's facing, so the block's front turns toward the
      // entity placing it; entityliving must not be null.
      return this.getDefaultState().withProperty(PumpkinBlock.MATERIAL, entityliving.getFacing().getOpposite());
   }

   private void spawnGolem(final World world, final BlockPos pos) {
      PatternMatch match;
      // The pumpkin-and-snow pattern is tried first, so if both could match at pos, only a
      // SnowGolem is made.
      if ((match = this.getWitherPattern().find(world, pos)) != null) {
         // Only column 0 of the match is cleared, walking every row of the pattern's height, with
         // flag 2 passed to setBlockState.
         for (int height = 0; height < this.getWitherPattern().getHeight(); ++height) {
            final LazyBlockState ss = match.getBlockAt(0, height, 0);
            final BlockPos pos2 = ss.getPosition();
            world.setBlockState(pos2, Blocks.AIR.getDefaultState(), 2);
         }
         final SnowGolem entitywither = new SnowGolem(world);
         // Spawns at the cell two rows into column 0, centred on x and z and raised 0.05 above
         // that block's floor.
         final BlockPos pos3 = match.getBlockAt(0, 2, 0).getPosition();
         entitywither.setLocationAndAngles(pos3.getX() + 0.5, pos3.getY() + 0.05, pos3.getZ() + 0.5, 0.0f, 0.0f);
         world.spawnEntity(entitywither);
         // 120 snow-shovel particles spread over a 1 by 2.5 by 1 region starting at that cell.
         for (int side = 0; side < 120; ++side) {
            world.spawnParticle(ParticleType.SNOW_SHOVEL, pos3.getX() + world.rand.nextDouble(), pos3.getY() + world.rand.nextDouble() * 2.5, pos3.getZ() + world.rand.nextDouble(), 0.0, 0.0, 0.0, new int[0]);
         }
         // A second pass over the same cells calls replaceBlock with AIR after the golem is in the
         // world.
         for (int height = 0; height < this.getWitherPattern().getHeight(); ++height) {
            final LazyBlockState ss2 = match.getBlockAt(0, height, 0);
            final BlockPos pos4 = ss2.getPosition();
            world.replaceBlock(pos4, Blocks.AIR);
         }
      }
      else if ((match = this.getIronGolemPattern().find(world, pos)) != null) {
         // Unlike the snow case, every cell across the full width and height is set to air.
         for (int width = 0; width < this.getIronGolemPattern().getWidth(); ++width) {
            for (int height2 = 0; height2 < this.getIronGolemPattern().getHeight(); ++height2) {
               final LazyBlockState ss3 = match.getBlockAt(width, height2, 0);
               final BlockPos pos5 = ss3.getPosition();
               world.setBlockState(pos5, Blocks.AIR.getDefaultState(), 2);
            }
         }
         // Cell (1, 2, 0), the middle column two rows in, gives the golem's position; the
         // particles then fill a region 3.9 high.
         final BlockPos pos6 = match.getBlockAt(1, 2, 0).getPosition();
         final IronGolem entityirongolem = new IronGolem(world);
         entityirongolem.setAlarmedFlag(true);
         entityirongolem.setLocationAndAngles(pos6.getX() + 0.5, pos6.getY() + 0.05, pos6.getZ() + 0.5, 0.0f, 0.0f);
         world.spawnEntity(entityirongolem);
         for (int width = 0; width < 120; ++width) {
            world.spawnParticle(ParticleType.SNOWBALL, pos6.getX() + world.rand.nextDouble(), pos6.getY() + world.rand.nextDouble() * 3.9, pos6.getZ() + world.rand.nextDouble(), 0.0, 0.0, 0.0, new int[0]);
         }
         for (int width = 0; width < this.getIronGolemPattern().getWidth(); ++width) {
            for (int height3 = 0; height3 < this.getIronGolemPattern().getHeight(); ++height3) {
               final LazyBlockState ss4 = match.getBlockAt(width, height3, 0);
               final BlockPos pos7 = ss4.getPosition();
               world.replaceBlock(pos7, Blocks.AIR);
            }
         }
      }
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(PumpkinBlock.MATERIAL, Direction.byIndex(meta));
   }

   protected PatternMatcher getWitherPattern() {
      if (this.witherPattern == null) {
         this.witherPattern = PatternBuilder.start().row(StringTable5.strings[~0x7e0a & 0x933], Strings3.strings[0x293b & 0x11bf], Strings3.strings[0xb7b & 0x35bf]).where('^', LazyBlockState.wrap(PumpkinBlock.BLOCK_PREDICATE)).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.SNOW))).build();
      }
      return this.witherPattern;
   }

   @Override
   public boolean canPlaceBlockAt(final World world, final BlockPos pos) {
      // Needs the block now at pos to have a pushable material and a solid side on the block
      // below.
      return world.getBlockState(pos).getBlock().material.isPushable() && World.isSolidSide(world, pos.down());
   }

   @Override
   public void onBlockAdded(final World world, final BlockPos pos, final BlockState state) {
      super.onBlockAdded(world, pos, state);
      this.spawnGolem(world, pos);
   }

   protected PumpkinBlock() {
      super(Material.SAND_LIKE, MapColor.ORANGE);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PumpkinBlock.MATERIAL, Direction.NORTH));
      this.setRandomTicks(true);
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

   public boolean canSpawnGolem(final World world, final BlockPos pos) {
      return this.getSnowmanBasePattern().find(world, pos) != null || this.getSnowmanPattern().find(world, pos) != null;
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { PumpkinBlock.MATERIAL });
   }

   @Override
   public int getExpDrop(final BlockState state) {
      return state.getValue(PumpkinBlock.MATERIAL).getIndex();
   }

   protected PatternMatcher getSnowmanBasePattern() {
      if (this.snowmanBasePattern == null) {
         this.snowmanBasePattern = PatternBuilder.start().row(Strings3.strings[0x1bf & ~0x6c60], Strings3.strings[0x49bb & ~0x7e80], Strings3.strings[0xd3b & 0x13f]).where('#', LazyBlockState.wrap(BlockStatePredicate.forBlock(Blocks.SNOW))).build();
      }
      return this.snowmanBasePattern;
   }

   static {
      BLOCK_PREDICATE = new BlockTypePredicate();
   }
}
