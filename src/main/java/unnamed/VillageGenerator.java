package unnamed;

/** Caves through the nether: the same tunnels as the surface caves, cut through netherrack. */
public class VillageGenerator extends MapGenCaves {
    @Override
    protected boolean canCarve(BlockState state, BlockState topState) {
        return state.getBlock() == Blocks.netherrack || state.getBlock() == Blocks.soulSand || state.getBlock() == Blocks.gravel || super.canCarve(state, topState);
    }
}
