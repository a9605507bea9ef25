package unnamed;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

/**
 * Sponge: when placed or touched by water it soaks up the water around it, up to 64 blocks within
 * six steps, and turns wet.
 */
public class SpongeBlock extends Block2 {
    public static final PropertyBool WET = PropertyBool.create(ConstantStrings.strings[0xb51 & 0x251d]);

    protected SpongeBlock() {
        super(Material.SPONGE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(WET, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(WET) ? 1 : 0;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        this.tryAbsorb(world, pos, state);
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        this.tryAbsorb(world, pos, state);
        super.onNeighborChange(world, pos, state, neighbor);
    }

    protected void tryAbsorb(World world, BlockPos pos, BlockState state) {
        if (!state.getValue(WET) && this.absorb(world, pos)) {
            world.setBlockState(pos, state.withProperty(WET, Boolean.TRUE), 2);
            world.playEvent(2001, pos, Block2.getIdFromBlock(CoreRegistry.water));
        }
    }

    private boolean absorb(World world, BlockPos pos) {
        LinkedList<BlockPos> queue = Lists.newLinkedList();
        LinkedList<Integer> steps = Lists.newLinkedList();
        List<BlockPos> drained = Lists.newArrayList();
        queue.add(pos);
        steps.add(0);
        while (!queue.isEmpty()) {
            BlockPos at = queue.poll();
            int step = steps.poll();
            for (Direction side : Direction.values()) {
                BlockPos next = at.offset(side);
                if (world.getBlockState(next).getBlock().getMaterial() == Material.FIRE_LIKE) {
                    world.setBlockState(next, CoreRegistry.air.getDefaultState(), 2);
                    drained.add(next);
                    if (step < 6) {
                        queue.add(next);
                        steps.add(step + 1);
                    }
                }
            }
            if (drained.size() > 64) {
                break;
            }
        }
        for (BlockPos at : drained) {
            world.notifyNeighbors(at, CoreRegistry.air);
        }
        return !drained.isEmpty();
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(WET, (meta & 1) == 1);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(WET) ? 1 : 0;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, WET);
    }
}
