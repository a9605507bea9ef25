package unnamed;

import java.util.Random;

public class IceBlock extends TranslucentBlock {
    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }

    @Override
    public void harvestBlock(final World world, final PlayerEntity player, final BlockPos pos, final BlockState state, final BlockEntityBase blockEntity) {
        // The stat array is indexed by this block's id.
        player.addStat(AchievementRegistry.MINE_BLOCK_STATS[Block2.getIdFromBlock(this)]);
        player.addExhaustion(0.025f);
        // With silk touch the block itself drops. Otherwise the Nether clears it with no drops,
        // and elsewhere it drops normally and may become a snow layer.
        if (shouldCheckRender() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack itemstack = this.createItemStackDrop(state);
            if (itemstack != null)
                this.spawnAsEntity(world, pos, itemstack);
        } else {
            if (world.provider.isNether()) {
                world.setBlockToAir(pos);
                return;
            }
            this.dropBlockAsItem(world, pos, state, EnchantmentHelper.getKnockbackLevel(player));
            final Block2 block = world.getBlockState(pos.down()).getBlock();
            final Material material = block.getMaterial();
            // Flowing water is placed only when the block below can hold solids or is
            // replaceable.
            if (material.canPlaceSolid() || material.isReplaceable())
                world.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
        }
    }

    @Override
    public int getMapColorIndex() {
        return 0;
    }

    @Override
    public void updateTick(final World world, final BlockPos pos, final BlockState state, final Random random) {
        // The threshold drops as getLightValueFlag rises. With a flag of 0, block light of 12 or
        // more triggers it.
        if (world.getLightFor(BlockAccess.BLOCK, pos) > 11 - this.getLightValueFlag()) {
            // In the Nether the block is removed with no drops. Elsewhere it drops items and
            // becomes water.
            if (world.provider.isNether())
                world.setBlockToAir(pos);
            else {
                this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
                world.setBlockState(pos, Blocks.WATER.getDefaultState());
            }
        }
    }

    @Override
    public RenderPass getRenderPass() {
        return RenderPass.CUTOUT;
    }

    public IceBlock() {
        super(Material.DIRT_LIKE, false);
        this.slipperiness = 0.98f;
        this.setRandomTicks(true);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }
}
