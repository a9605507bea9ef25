/*
 * A lamp with lit and unlit variants as separate blocks that follows world power on the server
 * side only. Turning on is immediate on a neighbour change or placement. Turning off schedules a
 * 4-tick update that rechecks power before switching. Every drop, pick and item stack yields the
 * unlit lamp.
 */
package unnamed;

import java.util.Random;

public class BlockRedstoneLamp extends Block2 {

    /**
     * Fixed per instance; switching replaces the block with the other registry variant.
     */
    private final boolean powered;

    @Override
    public Block getItemDrop(BlockState state, Random random, int fortune) {
        return Block.getByKey(CoreRegistry.unlitLamp);
    }

    public BlockRedstoneLamp(boolean powered) {
        super(Material.NO_SOLID_AIR);
        this.powered = powered;
        if (powered) {
            // Only the lit variant sets this value.
            this.setLightOpacityFloat(1.0F);
        }

    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Rechecks after the delay, so a lamp that regained power in the meantime stays lit.
        if (!world.isRemote && this.powered && !world.isBlockPowered(pos)) {
            world.setBlockState(pos, CoreRegistry.unlitLamp.getDefaultState(), 2);
        }

    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 block) {
        if (!world.isRemote) {
            if (this.powered && !world.isBlockPowered(pos)) {
                // Losing power only schedules the check, while gaining power swaps at once.
                world.scheduleUpdate(pos, this, 4);
            } else if (!this.powered && world.isBlockPowered(pos)) {
                world.setBlockState(pos, CoreRegistry.litLamp.getDefaultState(), 2);
            }
        }

    }

    @Override
    public Block getPickBlock(World world, BlockPos pos) {
        return Block.getByKey(CoreRegistry.unlitLamp);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            // Placement corrects a mismatched variant right away in both directions, with no
            // delay.
            if (this.powered && !world.isBlockPowered(pos)) {
                world.setBlockState(pos, CoreRegistry.unlitLamp.getDefaultState(), 2);
            } else if (!this.powered && world.isBlockPowered(pos)) {
                world.setBlockState(pos, CoreRegistry.litLamp.getDefaultState(), 2);
            }
        }

    }

    @Override
    protected ItemStack createItemStackDrop(BlockState state) {
        return new ItemStack(CoreRegistry.unlitLamp);
    }
}
