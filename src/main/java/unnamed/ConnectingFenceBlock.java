/*
 * Fence block whose shape follows its four horizontal neighbours: canConnectTo decides, side by
 * side, whether the post joins the block there. The same four answers drive the selection bounds
 * in updateBounds, the collision boxes in addCollisionBoxes and the four boolean properties in
 * getActualState. None of these flags is stored; they are recomputed from the world on every call,
 * so the default state keeps all four false. Collision boxes reach 1.5 blocks high, while the
 * bounds left behind after each call are 1.0 high.
 */
package unnamed;

import java.util.List;

public class ConnectingFenceBlock extends Block2
{
    /**
     * Four boolean state properties, one per side; only getActualState fills them, and they start
     * false in the default state.
     */
    public static final PropertyBool connectNorth = PropertyBool.create(Strings3.values[0x2706 & ~0x348b]);
    public static final PropertyBool connectSouth = PropertyBool.create(Strings3.values[~0xca1 & 0x706]);
    public static final PropertyBool connectWest = PropertyBool.create(Strings3.values[0x4340 & ~0x687d]);
    public static final PropertyBool connectEast = PropertyBool.create(Strings3.values[0x2302 & ~0x6cc4]);
    
    /**
     * Joins any block except the barrier when it is a fence of this class with the same material,
     * any fence gate, or a blocking, top-solid block whose material is not SAND_LIKE. Because this
     * class reports isTopSolid false, fences join each other only through the first clause.
     */
    public boolean canConnectTo(final WorldView worldIn, final BlockPos pos) {
        final Block2 block = worldIn.getBlockState(pos).getBlock();
        return block != CoreRegistry.BARRIER && (block instanceof ConnectingFenceBlock && block.material == this.material || block instanceof FenceGateBlock || (block.material.isBlocking() && block.isTopSolid() && block.material != Material.SAND_LIKE));
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean isSideSolid(final WorldView worldIn, final BlockPos blockPos, final Direction enumFacing) {
        return true;
    }
    
    @Override
    public void updateBounds(final WorldView worldIn, final BlockPos pos) {
        final boolean flag = this.canConnectTo(worldIn, pos.north());
        final boolean flag2 = this.canConnectTo(worldIn, pos.south());
        final boolean flag3 = this.canConnectTo(worldIn, pos.west());
        final boolean flag4 = this.canConnectTo(worldIn, pos.east());
        float f = 0.375f;
        float f2 = 0.625f;
        float f3 = 0.375f;
        float f4 = 0.625f;
        if (flag) {
            f3 = 0.0f;
        }
        if (flag2) {
            f4 = 1.0f;
        }
        if (flag3) {
            f = 0.0f;
        }
        if (flag4) {
            f2 = 1.0f;
        }
        this.setBlockBounds(f, 0.0f, f3, f2, 1.0f, f4);
    }
    
    @Override
    public boolean onBlockActivated(final World world, final BlockPos blockPos, final BlockState blockState, final PlayerEntity playerEntity, final Direction enumFacing, final float cursorX, final float cursorY, final float cursorZ) {
        // On the client the click is reported as handled with no further work; on the server the
        // result comes from FenceInteraction.tryInteract.
        return world.isRemote || FenceInteraction.tryInteract(playerEntity, world, blockPos);
    }
    
    @Override
    public boolean isTopSolid() {
        return false;
    }
    
    @Override
    public BlockState getActualState(final BlockState state, final WorldView worldIn, final BlockPos pos) {
        return state.withProperty(ConnectingFenceBlock.connectWest, this.canConnectTo(worldIn, pos.north())).withProperty(ConnectingFenceBlock.connectSouth, this.canConnectTo(worldIn, pos.east())).withProperty(ConnectingFenceBlock.connectEast, this.canConnectTo(worldIn, pos.south())).withProperty(ConnectingFenceBlock.connectNorth, this.canConnectTo(worldIn, pos.west()));
    }
    
    @Override
    public void addCollisionBoxes(final World worldIn, final BlockPos pos, final BlockState state, final BoundingBox mask, final List<BoundingBox> list, final Entity collidingEntity) {
        final boolean flag = this.canConnectTo(worldIn, pos.north());
        final boolean flag2 = this.canConnectTo(worldIn, pos.south());
        final boolean flag3 = this.canConnectTo(worldIn, pos.west());
        final boolean flag4 = this.canConnectTo(worldIn, pos.east());
        float f = 0.375f;
        float f2 = 0.625f;
        float f3 = 0.375f;
        float f4 = 0.625f;
        if (flag) {
            f3 = 0.0f;
        }
        if (flag2) {
            f4 = 1.0f;
        }
        if (flag || flag2) {
            this.setBlockBounds(f, 0.0f, f3, f2, 1.5f, f4);
            super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        }
        // The z range returns to the centre before the east–west box so that box stays thin along
        // z; x keeps its centre values until the west and east flags widen it.
        f3 = 0.375f;
        f4 = 0.625f;
        if (flag3) {
            f = 0.0f;
        }
        if (flag4) {
            f2 = 1.0f;
        }
        if (flag3 || flag4 || (!flag && !flag2)) {
            this.setBlockBounds(f, 0.0f, f3, f2, 1.5f, f4);
            super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        }
        // Sets the bounds back to what updateBounds would give, 1.0 high, because the collision
        // pass overwrote them.
        if (flag) {
            f3 = 0.0f;
        }
        if (flag2) {
            f4 = 1.0f;
        }
        this.setBlockBounds(f, 0.0f, f3, f2, 1.0f, f4);
    }
    
    @Override
    public boolean isOpen(final WorldView world, final BlockPos pos) {
        return false;
    }
    
    @Override
    public int getExpDrop(final BlockState blockState) {
        return 0;
    }
    
    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, ConnectingFenceBlock.connectWest, ConnectingFenceBlock.connectSouth, ConnectingFenceBlock.connectNorth, ConnectingFenceBlock.connectEast);
    }
    
    public ConnectingFenceBlock(final Material material) {
        this(material, material.getColor());
    }
    
    public ConnectingFenceBlock(final Material material, final MapColor materialMapColor) {
        super(material, materialMapColor);
        // Every side starts false; getActualState supplies the real flags from the world each time
        // it runs.
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(ConnectingFenceBlock.connectWest, Boolean.FALSE).withProperty(ConnectingFenceBlock.connectSouth, Boolean.FALSE).withProperty(ConnectingFenceBlock.connectEast, Boolean.FALSE).withProperty(ConnectingFenceBlock.connectNorth, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }
}
