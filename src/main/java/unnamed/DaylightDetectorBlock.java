/*
 * Light-sensing redstone source that stores a power value from 0 to 15 in block state and gives it
 * as weak power on every side. updatePower recomputes that value from sky light and the sun angle.
 * Two instances, told apart by the inverted flag, swap with each other when a player for whom
 * isAbilityFlying is true activates the block. Both variants drop and pick as the non-inverted
 * one, and meta maps straight to power and back.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class DaylightDetectorBlock extends AbstractAttachableBlock {
   public static final Preferences power = Preferences.create(Strings3.strings[0x12d & ~0x3652], 0, 15);
   private final boolean inverted;

   public DaylightDetectorBlock(boolean inverted) {
      super(Material.LEAF);
      this.inverted = inverted;
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(power, 0));
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
      this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
      this.setHardness(0.2F);
      this.setSoundType(soundTypeWood);
      this.setUnlocalizedName(StringTable2.strings[0x43b6 & ~0x5c61]);
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public int getRenderLayerCount() {
      return 3;
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
   }

   @Override
   public int getWeakPower(WorldView world, BlockPos pos, BlockState state, Direction side) {
      return state.getValue(power);
   }

   @Override
   public BlockEntityBase createChunk(World world, int meta) {
      return new TickingBlockEntity();
   }

   public void updatePower(World world, BlockPos pos) {
      // Worlds with no sky leave the stored power untouched.
      if (!world.provider.hasNoSky()) {
         BlockState state = world.getBlockState(pos);
         // Effective sky light at the block is the raw sky light minus the world's current
         // subtraction.
         int i = world.getLightFor(BlockAccess.SKY, pos) - world.getSkylightSubtracted();
         float angle = world.getCelestialAngleRadians(1.0F);
         // The target is 0 before half a turn and 2π after, and the next line moves the angle 20%
         // toward it. Example: i = 15 and angle = π/2 give 1.2566, cos ≈ 0.309, 15 × 0.309 ≈ 4.6,
         // rounded to 5; an inverted detector gets 15 - 5 = 10.
         float adjustedAngle = angle < (float)Math.PI ? 0.0F : 6.2831855F;
         int strength = MathHelper.clamp(Math.round((float)i * MathHelper.cos(angle + 0.2F * (adjustedAngle - angle))), 0, 15);
         if (this.inverted) {
            strength = 15 - strength;
         }
         // The state is written only when the value changed, so steady light causes no block
         // update.
         if (state.getValue(power) != strength) {
            world.setBlockState(pos, state.withProperty(power, strength), 3);
         }
      }
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
      if (player.isAbilityFlying()) {
         if (world.isRemote) {
            return true;
         } else {
            // The new variant keeps the old power, then updatePower runs on the new block so the
            // inversion takes effect at once.
            if (this.inverted) {
               world.setBlockState(pos, CoreRegistry.DAYLIGHT_DETECTOR.getDefaultState().withProperty(power, state.getValue(power)), 4);
               CoreRegistry.DAYLIGHT_DETECTOR.updatePower(world, pos);
            } else {
               world.setBlockState(pos, CoreRegistry.DAYLIGHT_DETECTOR_INVERTED.getDefaultState().withProperty(power, state.getValue(power)), 4);
               CoreRegistry.DAYLIGHT_DETECTOR_INVERTED.updatePower(world, pos);
            }

            return true;
         }
      } else {
         return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
      }
   }

   @Override
   public Block getItemDropped(BlockState state, Random random, int fortune) {
      // Both variants drop the normal detector, so an inverted one is only reached by toggling.
      return Block.getByKey(CoreRegistry.DAYLIGHT_DETECTOR);
   }

   @Override
   public Block getPickBlock(World world, BlockPos pos) {
      return Block.getByKey(CoreRegistry.DAYLIGHT_DETECTOR);
   }

   @Override
   public void getSubBlocks(Block block, CreativeTab category, List<ItemStack> list) {
      // Only the non-inverted instance lists itself, so creative lists show one detector.
      if (!this.inverted) {
         super.getSubBlocks(block, category, list);
      }
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(power, meta);
   }

   @Override
   public int getExpDrop(BlockState state) {
      return state.getValue(power);
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, power);
   }
}
