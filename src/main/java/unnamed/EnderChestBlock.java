/*
 * Horizontally facing block backed by a LidBlockEntity. A right-click on the server opens the
 * player's ender inventory, tied to that entity, unless the block above is fully opaque. Breaking
 * it drops 8 of the ITEM_DROP block. Its metadata is the facing index. The display tick emits
 * three portal particles that move outward from points a quarter block off its centre.
 */
package unnamed;

import java.util.Random;

public class EnderChestBlock extends AbstractAttachableBlock {
    public static final PropertyDirection FACING = PropertyDirection.create(Strings3.q[~0x7f1f & 0x4798], FacingUtils.HORIZONTAL);

    @Override
    protected boolean shouldCheckRender() {
        return true;
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune) {
        // The drop is looked up from ITEM_DROP, and quantityDropped makes it 8 per break.
        return Block.getByKey(CoreRegistry.ITEM_DROP);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return this.getDefaultState().withProperty(FACING, placer.getFacing().getOpposite());
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction facing, float hitX, float hitY, float hitZ) {
        EnderChestContainer container = player.getEnderInventory();
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        // When the container or the block entity is missing, nothing opens but the click still
        // counts as handled.
        if (container != null && blockEntity instanceof LidBlockEntity) {
            // An opaque block above keeps the chest shut. This check runs on both sides.
            if (world.getBlockState(pos.up()).getBlock().isFullyOpaque()) {
                return true;
            }
            if (world.isRemote) {
                return true;
            }
            // The container is tied to this block entity before the interface is opened, and the
            // stat is recorded only on the server.
            container.setLidController((LidBlockEntity) blockEntity);
            player.onInteractEvent(container);
            player.addStat(AchievementRegistry.OPEN_ENDER_CHEST);
            return true;
        }
        return true;
    }

    protected EnderChestBlock() {
        super(Material.STONE_HARD);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH));
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Up and down fall back to NORTH, since FACING only holds horizontal directions.
        // getExpDrop writes the index back out, so horizontal facings round-trip.
        Direction direction = Direction.byIndex(meta);

        if (direction.getAxis() == Axis.Y) {
            direction = Direction.NORTH;
        }

        return this.getDefaultState().withProperty(FACING, direction);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        for (int particleIndex = 0; particleIndex < 3; ++particleIndex) {
            // Gives -1 or +1 per axis, choosing the corner the particle starts from.
            int xSign = random.nextInt(2) * 2 - 1;
            int zSign = random.nextInt(2) * 2 - 1;
            double xOffset = (double) pos.getX() + 0.5D + 0.25D * (double) xSign;
            double yOffset = (double) ((float) pos.getY() + random.nextFloat());
            double zOffset = (double) pos.getZ() + 0.5D + 0.25D * (double) zSign;
            // Horizontal velocity points outward with a size from 0 to 1, and vertical velocity
            // stays within ±0.0625.
            double xVelocity = random.nextFloat() * xSign;
            double yVelocity = ((double) random.nextFloat() - 0.5D) * 0.125D;
            double zVelocity = random.nextFloat() * zSign;
            world.spawnParticle(ParticleType.PORTAL, xOffset, yOffset, zOffset, xVelocity, yVelocity, zVelocity);
        }
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        // Overwrites the placed state with the placer-facing direction using flag 2, matching
        // getStateForPlacement.
        world.setBlockState(pos, state.withProperty(FACING, placer.getFacing().getOpposite()), 2);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING);
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new LidBlockEntity();
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getRenderLayerCount() {
        return 2;
    }

    @Override
    public int getExpDrop(BlockState state) {
        return state.getValue(FACING).getIndex();
    }
}
