package unnamed;

/**
 * Snow drawn over the plants, fences, walls and panes standing in it: such a block with a snow
 * layer beside it gets the snow layer's model drawn in its own space too. The model is taken
 * again on every resource reload.
 */
public class MobSpawnChecks {
    private static final BlockState snowState = CoreRegistry.SNOW_LAYER.getDefaultState();
    private static ModelVariant snowModel;

    public static void initRules() {
        snowModel = GameClient.getInstance().getBlockRenderer().getModelCache().getCachedModel(snowState);
    }

    public static ModelVariant getCachedRules() {
        return snowModel;
    }

    public static BlockState getDefaultBlock() {
        return snowState;
    }

    public static boolean canSpawn(WorldView world, Block2 block, BlockState state, BlockPos pos) {
        if (snowModel == null || !(block instanceof ShrubBlock || block instanceof PlantBlockBase || block instanceof SignBlock || block instanceof FenceGateBlock
                || block instanceof StairBlock || block instanceof TranslucentBlock || block instanceof ConnectingFenceBlock)) {
            return false;
        }
        for (Direction side : SpawnHolder.SIDES) {
            if (world.getBlockState(pos.offset(side)).getBlock() == CoreRegistry.SNOW_LAYER) {
                return true;
            }
        }
        return false;
    }
}
