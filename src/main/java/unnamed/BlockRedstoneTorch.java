/*
 * Signal-inverting torch with lit and unlit variants as separate blocks, driven by power on the
 * block behind it. A neighbour change schedules a 2-tick update when the lit state matches the
 * power behind, meaning a flip is due. updateTick prunes toggle records older than 60 ticks, turns
 * a powered lit torch off and records the toggle, and relights an unpowered torch unless burnt
 * out. Eight records at one position trigger burnout: a sound, smoke, and a 160-tick retry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class BlockRedstoneTorch extends TorchBlock {

    private final boolean lit;
    /**
     * Keyed weakly by World so a map entry does not keep a World reachable. Each list holds
     * records in the order they were added, which the pruning loop relies on.
     */
    private static final Map<World, List<TorchToggleRecord>> RECENT_TOGGLES = new WeakHashMap<>();

    @Override
    public Block getPickBlock(World world, BlockPos pos) {
        return Block.getByKey(CoreRegistry.litTorch);
    }

    @Override
    public boolean isFlammable() {
        return true;
    }

    @Override
    public int getStrongPowerTo(WorldView view, BlockPos pos, BlockState state, Direction side) {
        // Strong power goes only to side DOWN; every other side gets 0.
        return side == Direction.DOWN ? this.getWeakPowerTo(view, pos, state, side) : 0;
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 block) {
        // Acts only when the torch stays supported and its lit state equals the power behind, for
        // example lit and powered, which means it must turn off.
        if (!this.breakIfUnsupported(world, pos, state) && this.lit == this.isPoweredByBehind(world, pos, state)) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    @Override
    public boolean isEqualTo(Block2 block) {
        // Both torch variants count as equal.
        return block==CoreRegistry.unlitTorch || block==CoreRegistry.litTorch;
    }

    @Override
    public void onBlockRemoved(World world, BlockPos pos, BlockState state) {
        if (this.lit) {
            Direction[] directions = Direction.values();
            int i = 0;

            for(int len = directions.length; i < len; ++i) {
                Direction facing = directions[i];
                // Notifies around each adjacent position, reaching blocks two steps away.
                world.notifyNeighborsOfStateChange(pos.offset(facing), this);
            }
        }
    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    @Override
    public Block getItemDrop(BlockState state, Random random, int fortune) {
        return Block.getByKey(CoreRegistry.litTorch);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        if (this.lit) {
            double x = pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
            double y = pos.getY() + 0.7D + (random.nextDouble() - 0.5D) * 0.2D;
            double z = pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
            Direction facing = state.getValue(FACING);
            if (facing.getAxis().isHorizontal()) {
                Direction opposite = facing.getOpposite();
                // Shifts wall-mounted particles 0.27 along the opposite of FACING and raises them
                // 0.22.
                x += 0.27D * opposite.getXOffset();
                y += 0.22D;
                z += 0.27D * opposite.getZOffset();
            }

            world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0D, 0.0D, 0.0D);
        }

    }

    private boolean isPoweredByBehind(World world, BlockPos pos, BlockState state) {
        // The block behind is the one opposite FACING.
        Direction behind = state.getValue(FACING).getOpposite();
        return world.isSidePowered(pos.offset(behind), behind);
    }

    protected BlockRedstoneTorch(boolean lit) {
        this.lit = lit;
        this.setRandomTicks(true);
        this.setCreativeTab((CreativeTab)null);
    }

    private boolean checkBurnout(World world, BlockPos pos, boolean add) {
        // Creates the world's list on first use.
        if (!RECENT_TOGGLES.containsKey(world)) {
            RECENT_TOGGLES.put(world, Lists.newArrayList());
        }

        List<TorchToggleRecord> recentToggles = RECENT_TOGGLES.get(world);
        if (add) {
            recentToggles.add(new TorchToggleRecord(pos, world.getTotalWorldTime()));
        }

        int count = 0;

        for(int i = 0; i < recentToggles.size(); ++i) {
            TorchToggleRecord record = recentToggles.get(i);
            if (record.pos.equals(pos)) {
                ++count;
                // Counts only records at this position; the eighth match within the kept window
                // means burnout. Records are pruned only in updateTick, not here.
                if (count >= 8) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getWeakPowerTo(WorldView view, BlockPos pos, BlockState state, Direction side) {
        // Gives 15 on every side except the one equal to FACING.
        return this.lit && state.getValue(FACING) != side ? 15 : 0;
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState state, Random random) {
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        if (this.lit) {
            Direction[] directions = Direction.values();

            for(Direction direction : directions) {
                world.notifyNeighborsOfStateChange(pos.offset(direction), this);
            }

        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        boolean poweredBehind = this.isPoweredByBehind(world, pos, state);
        List<TorchToggleRecord> recentToggles = RECENT_TOGGLES.get(world);

        // Drops records older than 60 ticks from the front. This works because new records always
        // carry the current time, keeping the list in time order.
        while(recentToggles != null && !recentToggles.isEmpty() && world.getTotalWorldTime() - (recentToggles.get(0)).time > 60L) {
            recentToggles.remove(0);
        }

        if (this.lit) {
            if (poweredBehind) {
                world.setBlockState(pos, CoreRegistry.unlitTorch.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
                // Each turn-off adds a record, so only turn-offs count toward burnout.
                if (this.checkBurnout(world, pos, true)) {
                    world.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), StringTable5.strings[0x1c9 & 0x5249], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

                    for(int i = 0; i < 5; ++i) {
                        double x = pos.getX() + random.nextDouble() * 0.6D + 0.2D;
                        double y = pos.getY() + random.nextDouble() * 0.6D + 0.2D;
                        double z = pos.getZ() + random.nextDouble() * 0.6D + 0.2D;
                        world.spawnParticle(ParticleType.SMOKE_LARGE, x, y, z, 0.0D, 0.0D, 0.0D);
                    }

                    // Schedules on the block now present, the unlit torch. After 160 ticks every
                    // record is older than 60, so pruning clears them and the torch can relight if
                    // unpowered.
                    world.scheduleUpdate(pos, world.getBlockState(pos).getBlock(), 160);
                }
            }
        } else if (!poweredBehind && !this.checkBurnout(world, pos, false)) {
            world.setBlockState(pos, CoreRegistry.litTorch.getDefaultState().withProperty(FACING, state.getValue(FACING)), 3);
        }

    }
}
