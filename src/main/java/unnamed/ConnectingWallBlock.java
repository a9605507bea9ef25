package unnamed;

import java.util.List;

/**
 * Cobblestone wall, plain or mossy: joins walls, fence gates and solid blocks beside it, and rises
 * to a post where it does not run straight.
 */
public class ConnectingWallBlock extends Block2 {
    public static final PropertyBool UP = PropertyBool.create("up");
    public static final PropertyBool NORTH = PropertyBool.create("north");
    public static final PropertyBool EAST = PropertyBool.create("east");
    public static final PropertyBool SOUTH = PropertyBool.create("south");
    public static final PropertyBool WEST = PropertyBool.create("west");
    public static final PropertyEnum<WallVariant> variant = PropertyEnum.create(StringTable5.strings[0x2399 & ~0x7001], WallVariant.class);

    public ConnectingWallBlock(Block2 modelBlock) {
        super(modelBlock.material);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(UP, Boolean.FALSE).withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE)
                .withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE).withProperty(variant, WallVariant.NORMAL));
        this.setHardness(modelBlock.hardness);
        this.setResistance(modelBlock.resistance / 3.0F);
        this.setRegion(modelBlock.region);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isPassable(WorldView world, BlockPos pos) {
        return false;
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        boolean north = this.canConnectTo(world, pos.north());
        boolean south = this.canConnectTo(world, pos.south());
        boolean west = this.canConnectTo(world, pos.west());
        boolean east = this.canConnectTo(world, pos.east());
        float minX = 0.25F;
        float maxX = 0.75F;
        float minZ = 0.25F;
        float maxZ = 0.75F;
        float maxY = 1.0F;
        if (north) {
            minZ = 0.0F;
        }
        if (south) {
            maxZ = 1.0F;
        }
        if (west) {
            minX = 0.0F;
        }
        if (east) {
            maxX = 1.0F;
        }
        if (north && south && !west && !east) {
            maxY = 0.8125F;
            minX = 0.3125F;
            maxX = 0.6875F;
        } else if (!north && !south && west && east) {
            maxY = 0.8125F;
            minZ = 0.3125F;
            maxZ = 0.6875F;
        }
        this.setBlockBounds(minX, 0.0F, minZ, maxX, maxY, maxZ);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        this.setBlockBoundsBasedOnState(world, pos);
        this.maxY = 1.5D;
        return super.getCollisionBox(world, pos, state);
    }

    public boolean canConnectTo(WorldView world, BlockPos pos) {
        Block2 block = world.getBlockState(pos).getBlock();
        return block != CoreRegistry.barrier && (block == this || block instanceof FenceGateBlock
                || (block.material.isOpaque() && block.isFullCube() && block.material != Material.SAND_LIKE));
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        for (WallVariant kind : WallVariant.values()) {
            list.add(new ItemStack(item, 1, kind.getMeta()));
        }
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(variant).getMeta();
    }

    @Override
    public boolean shouldSideBeRendered(WorldView world, BlockPos pos, Direction side) {
        return side == Direction.DOWN ? super.shouldSideBeRendered(world, pos, side) : true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(variant, WallVariant.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(variant).getMeta();
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
        return state.withProperty(UP, !world.isReplaceable(pos.up())).withProperty(NORTH, this.canConnectTo(world, pos.north()))
                .withProperty(EAST, this.canConnectTo(world, pos.east())).withProperty(SOUTH, this.canConnectTo(world, pos.south()))
                .withProperty(WEST, this.canConnectTo(world, pos.west()));
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, UP, NORTH, EAST, WEST, SOUTH, variant);
    }
}
