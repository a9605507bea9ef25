/*
 * Small plant block whose metadata maps directly to a ShrubKind, drawn with an XYZ offset and a
 * box 0.8 wide and 0.8 tall. As a FeaturePlacer, canPlace accepts every kind except UNTINTED,
 * tryPlace always succeeds, and place grows a double plant: a fern for ALTERNATE, grass otherwise.
 * Harvesting on the server with shears drops a TALL_GRASS item with the same kind metadata; other
 * harvests use the normal path, where seeds drop one time in eight.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ShrubBlock extends PressurePlateBlock implements FeaturePlacer
{
    public static final PropertyEnum<ShrubKind> KIND = PropertyEnum.create(Strings3.strings[~0x7c45 & 0x798], ShrubKind.class);


    @Override
    public OffsetType getOffsetType()
    {
        return OffsetType.XYZ;
    }

    protected ShrubBlock()
    {
        super(Material.SPONGE);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(KIND, ShrubKind.UNTINTED));
        float f = 0.4F;
        // With f = 0.4 the box runs from 0.1 to 0.9 on x and z and from 0 to 0.8 on y.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.8F, 0.5F + f);
    }

    @Override
    public void getSubBlocks(Block itemIn, CreativeTab tab, List<ItemStack> list)
    {
        // Only damage values 1 and 2 are listed; metadata 0 gets no creative entry.
        for (int i = 1; i < 3; ++i)
        {
            list.add(new ItemStack(itemIn, 1, i));
        }
    }

    @Override
    public int getRenderColor(BlockState state)
    {
        if (state.getBlock() != this)
        {
            return super.getRenderColor(state);
        }
        else
        {
            // UNTINTED returns the fixed constant; other kinds take the grass colour sampled at
            // temperature 0.5 and humidity 1.0.
            return state.getValue(KIND) == ShrubKind.UNTINTED ? 16777215 : GrassColorMap.getGrassColor(0.5D, 1.0D);
        }
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        // A 1-in-8 roll gives wheat seeds; otherwise there is no item.
        return rand.nextInt(8) == 0 ? ItemRegistry.WHEAT_SEEDS : null;
    }

    @Override
    public int getDamageValue(World world, BlockPos pos)
    {
        BlockState iblockstate = world.getBlockState(pos);
        // The value is read from the block actually at pos, through its getExpDrop.
        return iblockstate.getBlock().getExpDrop(iblockstate);
    }

    /**
     * Tint taken from the surroundings at the given position.
     */
    @Override
    public int getColorMultiplier(WorldView iBlockAccess, BlockPos pos, int fortune)
    {
        return iBlockAccess.getWorldBorder(pos).getColorAt(pos);
    }

    @Override
    public int getMapColorValue()
    {
        return GrassColorMap.getGrassColor(0.5D, 1.0D);
    }

    @Override
    public boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state)
    {
        return true;
    }

    @Override
    public void place(World world, Random rand, BlockPos pos, BlockState state)
    {
        DoublePlantType plantType = DoublePlantType.GRASS;

        if (state.getValue(KIND) == ShrubKind.ALTERNATE)
        {
            plantType = DoublePlantType.FERN;
        }

        // If the double plant cannot go at pos, nothing is placed, even though tryPlace has
        // already reported success.
        if (CoreRegistry.DOUBLE_PLANT.canPlaceBlockAt(world, pos))
        {
            CoreRegistry.DOUBLE_PLANT.placeAt(world, pos, plantType, 2);
        }
    }

    @Override
    protected StateTable createStateContainer()
    {
        return new StateTable(this, KIND);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(KIND, ShrubKind.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(KIND).getMetadata();
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean allowAnyGround)
    {
        return state.getValue(KIND) != ShrubKind.UNTINTED;
    }

    @Override
    public boolean isReplaceable(World world, BlockPos pos)
    {
        return true;
    }

    /*
     * Needs a supporting block below.
     */
    @Override
    public boolean canSurvive(World world, BlockPos pos, BlockState state)
    {
        return isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase te)
    {
        // Shears on the server record the mine stat and drop tall grass of the same kind,
        // bypassing the superclass harvest.
        if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS)
        {
            player.addStat(AchievementRegistry.MINE_BLOCK_STATS[Block2.getIdFromBlock(this)]);
            dropBlockAsItem(world, pos, new ItemStack(CoreRegistry.TALL_GRASS, 1, state.getValue(KIND).getMetadata()));
        }
        else
        {
            super.harvestBlock(world, player, pos, state, te);
        }

     }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        // Gives 1 to 1 + 2 × fortune items; fortune 2 gives 1 to 5.
        return 1 + random.nextInt(fortune * 2 + 1);
    }
}
