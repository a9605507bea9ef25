/*
 * Block backed by a BeaconBlockEntity. On the server, a right-click opens that entity as a
 * container and records a stat. A neighbour change refreshes the entity and queues block event 1.
 * Harvesting with a named stack copies the name onto the entity. scheduleScan hands a ScanTask to
 * an executor; the task walks down the column and queues ClearTask refreshes for beacons found
 * there.
 */
package unnamed;

public class BeaconBlock extends AbstractAttachableBlock {
    public BeaconBlock() {
        super(Material.PORTAL_AIR, MapColor.LIGHT_BLUE);
        setHardness(3.0f);
        setEnchantCategory(CreativeTab.PLANT_CATEGORY);
    }

    public BlockEntityBase createChunk(World world, int metanahuatl) {
        return new BeaconBlockEntity();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction side,
                                    float x, float y, float z) {
        if (world.isRemote) {
            // The client reports the click as handled without acting on it.
            return true;
        }
        BlockEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof BeaconBlockEntity) {
            // The block entity itself is passed as the Container the player opens.
            entity.onInteractEvent((Container) tile);
            entity.addStat(AchievementRegistry.BEACON_OPEN_STAT);
        }
        return true;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block) {
        BlockEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof BeaconBlockEntity) {
            // refresh beacon
            ((BeaconBlockEntity) tile).refresh();
            // ClearTask sends the same block event after a refresh, so both paths end in the same
            // state.
            world.addBlockEvent(pos, this, 1, 0);
        }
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
    public int getRenderLayerCount() {
        return 3;
    }

    @Override
    public RenderPass getRenderPass() {
        return RenderPass.BLOCK_ENTITY;
    }

    public static void scheduleScan(World world, BlockPos pos) {
        // Runs the scan off the calling thread; ScanTask then hands each refresh back to the
        // server level.
        Logging.EXECUTOR.submit(new ScanTask(world, pos));
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState state, AbstractLivingEntity entity,
                                 ItemStack stack) {
        super.onBlockHarvested(world, pos, state, entity, stack);
        // Only a stack with a custom name passes its name to the block entity.
        if (stack.hasCustomName()) {
            BlockEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof BeaconBlockEntity) {
                ((BeaconBlockEntity) tile).setCustomName(stack.getName());
            }
        }
    }

    /**
     * The constructor's setEnchantCategory call lands here and is routed to setSoundType.
     */
    public Block2 setEnchantCategory(CreativeTab soundType) {
        return this.setSoundType(soundType);
    }
}
