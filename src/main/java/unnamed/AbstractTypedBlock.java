/*
 * Slab-style block whose variant is a TypedVariant, with the same flag layout as the coloured
 * slab: bit 8 holds ACTIVE on double-height blocks and the TOP half on single slabs.
 * isDoubleHeight chooses which property createStateContainer registers, and the constructor and
 * both metadata conversions follow the same choice. Drops and pick-block both resolve to the
 * STONE_SLAB block, and the creative list skips the HIDDEN variant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractTypedBlock extends AbstractDoubleHeightBlock
{
    public static final PropertyBool ACTIVE = PropertyBool.create(StringTable4.strings[0x23f5 & ~0x3802]);
    public static final PropertyEnum<TypedVariant> VARIANT = PropertyEnum.create(StringTable5.strings[0x7de & ~0x5c47], TypedVariant.class);


    @Override
    public void getSubBlocks(Block itemIn, CreativeTab tab, List<ItemStack> list)
    {
        // The double slab gets no creative entries at all.
        if (itemIn != Block.getByKey(CoreRegistry.DOUBLE_STONE_SLAB))
        {
            for (TypedVariant type : TypedVariant.values())
            {
                // HIDDEN is left out of the list, but it can still be reached through metadata.
                if (type != TypedVariant.HIDDEN)
                    list.add(new ItemStack(itemIn, 1, type.getMetadata()));
            }
        }
    }

    @Override
    public Block getItem(World world, BlockPos pos)
    {
        return Block.getByKey(CoreRegistry.STONE_SLAB);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        int i = 0;
        // The variant's metadata goes in the low bits and 8 is added for ACTIVE or the TOP half,
        // the reverse of getStateFromMeta.
        i |= state.getValue(VARIANT).getMetadata();

        if (this.isDoubleHeight())
        {
            if (state.getValue(ACTIVE))
            {
                i |= 8;
            }
        }
        else
        {
            if (state.getValue(half) == SlabHalf.TOP)
            {
                i |= 8;
            }
        }

        return i;
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Block.getByKey(CoreRegistry.STONE_SLAB);
    }

    public AbstractTypedBlock()
    {
        super(Material.STONE_HARD);
        // The branch matches createStateContainer, so only the property present in the table is
        // set.
        BlockState iblockstate = this.stateContainer.getBaseState();

        if (this.isDoubleHeight())
        {
            iblockstate = iblockstate.withProperty(ACTIVE, false);
        }
        else
        {
            iblockstate = iblockstate.withProperty(half, SlabHalf.BOTTOM);
        }

        this.setDefaultState(iblockstate.withProperty(VARIANT, TypedVariant.DEFAULT));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    protected StateTable createStateContainer()
    {
        // ACTIVE replaces half on double-height blocks; VARIANT is present in both layouts.
        return isDoubleHeight() ? new StateTable(this, ACTIVE, VARIANT) : new StateTable(this, half, VARIANT);
    }

    @Override
    public String getVariantName(int meta)
    {
        return super.getUnlocalizedName() + Strings3.strings[0x2049 & 0x850] + TypedVariant.byMetadata(meta).getUnlocalizedName();
    }

    @Override
    public int damageDropped(BlockState state)
    {
        // Only the variant is kept in the drop, so the flag bit never reaches the item.
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    public MapColor getMapColor(BlockState state)
    {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public Object getVariantFromStack(ItemStack stack)
    {
        // The mask removes bit 8; damage 9 yields byMetadata(1).
        return TypedVariant.byMetadata(stack.getDamage() & 7);
    }

    @Override
    public NamedItem<?> getVariantProperty()
    {
        return VARIANT;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Example: meta 10 gives byMetadata(2) with bit 8 set, so ACTIVE is true or the half is
        // TOP.
        BlockState iblockstate = this.getDefaultState().withProperty(VARIANT, TypedVariant.byMetadata(meta & 7));

        if (this.isDoubleHeight())
        {
            iblockstate = iblockstate.withProperty(ACTIVE, (meta & 8) != 0);
        }
        else
        {
            iblockstate = iblockstate.withProperty(half, ((meta & 8) == 0 ? SlabHalf.BOTTOM : SlabHalf.TOP));
        }

        return iblockstate;
    }
}
