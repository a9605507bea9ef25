/*
 * Defines a foliage block with four wood variants plus two decay flags, packed into metadata as
 * variant in bits 0–1, bit 4 for not decayable and bit 8 for a pending decay check. getDropItem
 * decodes the variant from the low bits, and getStateFromMeta builds on it, mirroring
 * getMetaFromState. SPRUCE and BIRCH get fixed foliage colours while other variants take the
 * superclass colour, JUNGLE alone changes the decay rate, OAK alone can drop an apple on a decay
 * tick, and harvesting with shears on the server yields the block itself with its variant.
 */
package unnamed;

import java.util.List;

public class RedstoneDiode extends AbstractLeavesBlock
{
    public static final PropertyEnum<BlockVariant> VARIANT = PropertyEnum.create(StringTable5.strings[5116 & 3992], BlockVariant.class, new LowMetaPredicate());

    @Override
    public int getRenderColor(BlockState state)
    {
        // A state belonging to another block may lack VARIANT, so it goes to the superclass before
        // the property is read.
        if (state.getBlock() != this) return super.getRenderColor(state);
        BlockVariant variant = state.getValue(VARIANT);
        return variant == BlockVariant.SPRUCE ? FoliageColorMap.getEvergreenFoliageColor() : (variant == BlockVariant.BIRCH ? FoliageColorMap.getDefaultFoliageColor() : super.getRenderColor(state));
    }

    @Override
    public int getVariantMeta(BlockState state)
    {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    protected int getDecayRate(BlockState state)
    {
        // JUNGLE returns 40 in place of the superclass value; every other variant defers.
        return state.getValue(VARIANT) == BlockVariant.JUNGLE ? 40 : super.getDecayRate(state);
    }

    @Override
    public int getColorMultiplier(WorldView world, BlockPos pos, int side)
    {
        // The colour is looked up from the world at pos; any block other than this one, and OAK or
        // JUNGLE here, falls through to the superclass.
        BlockState iblockstate = world.getBlockState(pos);

        if (iblockstate.getBlock() == this)
        {
            BlockVariant variant = iblockstate.getValue(VARIANT);

            if (variant == BlockVariant.SPRUCE)
            {
                return FoliageColorMap.getEvergreenFoliageColor();
            }

            if (variant == BlockVariant.BIRCH)
            {
                return FoliageColorMap.getDefaultFoliageColor();
            }
        }

        return super.getColorMultiplier(world, pos, side);
    }

    @Override
    public BlockVariant getDropItem(int side)
    {
        // Keeps the low two bits to get 0–3; e.g. 6 gives variant 2.
        return BlockVariant.fromMeta((side & 3) % 4);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        // low two bits hold the variant, bit 4 marks non-decayable, bit 8 a pending decay check
        int i = 0;
        i = i | state.getValue(VARIANT).getMeta();

        // The decayable flag is stored inverted, so the default state (decayable, check pending)
        // packs as the variant meta | 8.
        if (!state.getValue(LEAF_DECAYABLE).booleanValue())
        {
            i |= 4;
        }

        if (state.getValue(CHECK_DECAY).booleanValue())
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public void getSubBlocks(Block blockIn, CreativeTab tab, List<ItemStack> list)
    {
        list.add(new ItemStack(blockIn, 1, BlockVariant.OAK.getMeta()));
        list.add(new ItemStack(blockIn, 1, BlockVariant.SPRUCE.getMeta()));
        list.add(new ItemStack(blockIn, 1, BlockVariant.BIRCH.getMeta()));
        list.add(new ItemStack(blockIn, 1, BlockVariant.JUNGLE.getMeta()));
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase te)
    {
        // Shears count only on the server; the client, and any other held item, go to the
        // superclass harvest.
        if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS)
        {
            player.addStat(AchievementRegistry.BLOCK_MINED_STATS[Block2.getIdFromBlock(this)]);
            // The dropped stack carries the variant meta, so the variant is kept.
            spawnAsEntity(world, pos, new ItemStack(Block.getByKey(this), 1, state.getValue(VARIANT).getMeta()));
        }
        else
        {
            super.harvestBlock(world, player, pos, state, te);
        }
    }

    @Override
    protected void onDecayTick(World world, BlockPos pos, BlockState state, int rand)
    {
        // Only OAK can drop an apple, with chance 1 in rand; Random.nextInt throws if rand is not
        // positive.
        if (state.getValue(VARIANT) == BlockVariant.OAK && world.rand.nextInt(rand) == 0)
        {
            spawnAsEntity(world, pos, new ItemStack(ItemRegistry.APPLE, 1, 0));
        }
    }

    @Override
    protected ItemStack createItemStack(BlockState state)
    {
        return new ItemStack(Block.getByKey(this), 1, state.getValue(VARIANT).getMeta());
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Example: meta 13 gives variant 1, decayable false (bit 4 set) and check decay true (bit
        // 8 set).
        return this.getDefaultState().withProperty(VARIANT, this.getDropItem(meta)).withProperty(LEAF_DECAYABLE, Boolean.valueOf((meta & 4) == 0)).withProperty(CHECK_DECAY, Boolean.valueOf((meta & 8) > 0));
    }

    @Override
    protected StateTable createBlockState()
    {
        return new StateTable(this, VARIANT, CHECK_DECAY, LEAF_DECAYABLE);
    }

    public RedstoneDiode()
    {
        // New leaves start decayable with a decay check pending.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, BlockVariant.OAK).withProperty(CHECK_DECAY, Boolean.valueOf(true)).withProperty(LEAF_DECAYABLE, Boolean.valueOf(true)));
    }
}
