/*
 * Fence gate whose state holds a facing in the MATERIAL property plus open, powered and inWall
 * flags. A player click toggles open, and a closed gate that faced the player is turned to the
 * player's facing first. neighborChanged opens the gate when redstone power rises, and closes it
 * when power falls only if power had opened it. An open gate has no collision box; a closed one is
 * a thin 1.5-high slab across its axis, while its bounds stay 1.0 high. getExpDrop and
 * getStateFromMeta pack and unpack facing, open and powered in one int; inWall is not packed and
 * is derived from adjacent walls in getActualState.
 */
package unnamed;

public class FenceGateBlock extends AbstractMaterialBlock
{
    public static final PropertyBool open = PropertyBool.create(StringTable5.values[0x5ed & 0x22e3]);
    public static final PropertyBool powered = PropertyBool.create(StringTable5.values[~0x770c & 0x41e3]);
    public static final PropertyBool inWall = PropertyBool.create(StringTable4.values[0x2357 & 0x137b]);
    
    @Override
    public boolean isSideSolid(final WorldView worldIn, final BlockPos blockPos, final Direction enumFacing) {
        return true;
    }
    
    @Override
    public BoundingBox getCollisionBox(final World worldIn, final BlockPos pos, final BlockState state) {
        // An open gate returns no box, so entities pass through it.
        if (state.getValue(FenceGateBlock.open)) {
            return null;
        }
        // A gate on the X axis spans the full x width and z 0.375–0.625; otherwise the slab is
        // turned a quarter turn. Its top is at 1.5, above the 1.0 selection bounds.
        return (state.getValue(FenceGateBlock.MATERIAL).getAxis() == Axis.X) ? new BoundingBox(pos.getX(), pos.getY(), pos.getZ() + 0.375f, pos.getX() + 1, pos.getY() + 1.5f, pos.getZ() + 0.625f) : new BoundingBox(pos.getX() + 0.375f, pos.getY(), pos.getZ(), pos.getX() + 0.625f, pos.getY() + 1.5f, pos.getZ() + 1);
    }
    
    @Override
    public int getExpDrop(final BlockState blockState) {
        // Packs the facing's horizontal index into the low bits, 0x4 for open and 0x8 for powered:
        // a gate with index 2 that is open and unpowered gives 2 | 4 = 6.
        int meta = 0;
        meta |= blockState.getValue(FenceGateBlock.MATERIAL).getHorizontalIndex();
        if (blockState.getValue(FenceGateBlock.powered)) {
            meta |= 0x8;
        }
        if (blockState.getValue(FenceGateBlock.open)) {
            meta |= 0x4;
        }
        return meta;
    }
    
    @Override
    public boolean isOpen(final WorldView worldIn, final BlockPos pos) {
        return worldIn.getBlockState(pos).getValue(FenceGateBlock.open);
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos blockPos, BlockState blockState, final PlayerEntity playerEntity, final Direction enumFacing, final float cursorX, final float cursorY, final float cursorZ) {
        BlockState withProperty;
        if (blockState.getValue(FenceGateBlock.open)) {
            withProperty = blockState.withProperty(FenceGateBlock.open, Boolean.FALSE);
            world.setBlockState(blockPos, withProperty, 2);
        }
        else {
            // Only a closed gate facing opposite the player is turned to the player's facing
            // before opening; any other facing is kept.
            final Direction horizontal = Direction.fromAngle(playerEntity.rotationYaw);
            if (blockState.getValue(FenceGateBlock.MATERIAL) == horizontal.getOpposite()) {
                blockState = blockState.withProperty(FenceGateBlock.MATERIAL, horizontal);
            }
            withProperty = blockState.withProperty(FenceGateBlock.open, Boolean.TRUE);
            world.setBlockState(blockPos, withProperty, 2);
        }
        // Event 1003 follows an opening and 1006 a closing, chosen from the state just written.
        world.playEvent(playerEntity, withProperty.getValue(FenceGateBlock.open) ? 1003 : 1006, blockPos, 0);
        return true;
    }
    
    @Override
    public void neighborChanged(final World world, final BlockPos blockPos, final BlockState blockState, final Block2 block) {
        // Runs only on the server, and only when the gate is powered or the changed neighbour is a
        // power source. Suppose a player opened the gate and power then arrives: neither of the
        // first two branches applies, so the last one only sets powered true. When that power
        // goes, the second branch closes the gate because it is both open and powered.
        if (!world.isRemote) {
            final boolean receivingPower = world.isBlockPowered(blockPos);
            if (receivingPower || block.isPowerSource()) {
                if (receivingPower && !blockState.getValue(FenceGateBlock.open) && !blockState.getValue(FenceGateBlock.powered)) {
                    world.setBlockState(blockPos, blockState.withProperty(FenceGateBlock.open, Boolean.TRUE).withProperty(FenceGateBlock.powered, Boolean.TRUE), 2);
                    world.playEvent(null, 1003, blockPos, 0);
                }
                else if (!receivingPower && blockState.getValue(FenceGateBlock.open) && blockState.getValue(FenceGateBlock.powered)) {
                    world.setBlockState(blockPos, blockState.withProperty(FenceGateBlock.open, Boolean.FALSE).withProperty(FenceGateBlock.powered, Boolean.FALSE), 2);
                    world.playEvent(null, 1006, blockPos, 0);
                }
                else if (receivingPower != blockState.getValue(FenceGateBlock.powered)) {
                    world.setBlockState(blockPos, blockState.withProperty(FenceGateBlock.powered, receivingPower), 2);
                }
            }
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
    public BlockState getActualState(BlockState state, final WorldView worldIn, final BlockPos pos) {
        final Axis axis = state.getValue(FenceGateBlock.MATERIAL).getAxis();
        // Sets inWall when a WALL block sits at either end of the gate's axis, west or east for X
        // and north or south for Z. The flag is never cleared here, so in every other case the
        // incoming value is returned unchanged.
        if ((axis == Axis.X && (worldIn.getBlockState(pos.west()).getBlock() == CoreRegistry.WALL || worldIn.getBlockState(pos.east()).getBlock() == CoreRegistry.WALL)) || (axis == Axis.Z && (worldIn.getBlockState(pos.north()).getBlock() == CoreRegistry.WALL || worldIn.getBlockState(pos.south()).getBlock() == CoreRegistry.WALL))) {
            state = state.withProperty(FenceGateBlock.inWall, Boolean.TRUE);
        }
        return state;
    }
    
    @Override
    public void updateBounds(final WorldView worldIn, final BlockPos pos) {
        // The selection bounds use the same thin slab as the collision box, but only 1.0 high.
        if (worldIn.getBlockState(pos).getValue(FenceGateBlock.MATERIAL).getAxis() == Axis.X) {
            this.setBlockBounds(0.0f, 0.0f, 0.375f, 1.0f, 1.0f, 0.625f);
        }
        else {
            this.setBlockBounds(0.375f, 0.0f, 0.0f, 0.625f, 1.0f, 1.0f);
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Reverses the packing in getExpDrop: bit 0x4 becomes open and 0x8 becomes powered, the
        // whole value goes to Direction.getHorizontal for the facing, and inWall keeps its
        // default.
        return this.getDefaultState().withProperty(FenceGateBlock.MATERIAL, Direction.getHorizontal(meta)).withProperty(FenceGateBlock.open, (meta & 0x4) != 0x0).withProperty(FenceGateBlock.powered, (meta & 0x8) != 0x0);
    }
    
    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FenceGateBlock.MATERIAL, FenceGateBlock.open, FenceGateBlock.powered, FenceGateBlock.inWall);
    }
    
    public FenceGateBlock(final BlockVariant variant) {
        super(Material.LEAF, variant.getMapColor());
        // The facing stays at the base state's value here; onBlockPlaced supplies the real one.
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(FenceGateBlock.open, Boolean.FALSE).withProperty(FenceGateBlock.powered, Boolean.FALSE).withProperty(FenceGateBlock.inWall, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
    }
    
    @Override
    public boolean canPlaceBlockAt(final World worldIn, final BlockPos pos) {
        // Besides the parent's placement rule, the block below must have a material that reports
        // isPrimary.
        return worldIn.getBlockState(pos.down()).getBlock().getMaterial().isPrimary() && super.canPlaceBlockAt(worldIn, pos);
    }
    
    @Override
    public BlockState onBlockPlaced(final World world, final BlockPos blockPos, final Direction enumFacing, final float cursorX, final float cursorY, final float cursorZ, final int meta, final AbstractLivingEntity entityLivingBase) {
        // A new gate faces the placer's horizontal facing and starts closed, unpowered and not in
        // a wall.
        return this.getDefaultState().withProperty(FenceGateBlock.MATERIAL, entityLivingBase.getHorizontalFacing()).withProperty(FenceGateBlock.open, Boolean.FALSE).withProperty(FenceGateBlock.powered, Boolean.FALSE).withProperty(FenceGateBlock.inWall, Boolean.FALSE);
    }
}
