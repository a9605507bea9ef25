/*
 * Slab-style block whose variant is a ColorVariant, stored in block metadata together with one
 * flag bit. isDoubleHeight picks the flag: double-height blocks carry ACTIVE, single slabs carry
 * half. createStateContainer, the constructor and both metadata conversions branch on it the same
 * way, so states and metadata stay in step. Breaking the block and picking it both give the
 * STONE_SLAB2 block, with item damage equal to the colour metadata.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractColoredBlock extends AbstractDoubleHeightBlock
{
    public static final PropertyBool ACTIVE = PropertyBool.create(StringTable4.strings[~0x4c0a & 0x3f5]);
    public static final PropertyEnum<ColorVariant> COLOR = PropertyEnum.create(StringTable5.strings[0xbd8 & ~0x3c65], ColorVariant.class);


    @Override
    public MapColor getMapColor(BlockState state)
    {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public NamedItem<?> getVariantProperty()
    {
        return COLOR;
    }

    @Override
    public Object getVariantFromStack(ItemStack stack)
    {
        // Masking with 7 drops bit 8, the half/ACTIVE flag, so only the colour is read from the
        // damage value; damage 11 gives byMetadata(3).
        return ColorVariant.byMetadata(stack.getDamage() & 7);
    }

    public AbstractColoredBlock()
    {
        super(Material.STONE_HARD);
        // The base state comes from createStateContainer, so this branch sets only the property
        // that table holds: ACTIVE for double height, half otherwise.
        BlockState iblockstate = this.stateContainer.getBaseState();

        if (this.isDoubleHeight())
        {
            iblockstate = iblockstate.withProperty(ACTIVE, false);
        }
        else
        {
            iblockstate = iblockstate.withProperty(half, SlabHalf.BOTTOM);
        }

        this.setDefaultState(iblockstate.withProperty(COLOR, ColorVariant.DEFAULT));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Block.getByKey(CoreRegistry.STONE_SLAB2);
    }

    @Override
    protected StateTable createStateContainer()
    {
        // Both layouts share COLOR; only the second property differs with height.
        return isDoubleHeight() ? new StateTable(this, ACTIVE, COLOR) : new StateTable(this, half, COLOR);
    }

    @Override
    public String getVariantName(int meta)
    {
        // Joins the block's own unlocalized name, a separator string from the table, and the
        // colour's unlocalized name.
        return super.getUnlocalizedName() + Strings3.strings[~0x7f3f & 0x768] + ColorVariant.byMetadata(meta).getUnlocalizedName();
    }

    @Override
    public String getLocalizedName()
    {
        return Localization.translateLocale(this.getUnlocalizedName() + StringTable2.strings[0x4774 & 0x37c]);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Example: meta 13 (binary 1101) gives byMetadata(5), and because bit 8 is set, ACTIVE
        // true or the TOP half.
        BlockState iblockstate = this.getDefaultState().withProperty(COLOR, ColorVariant.byMetadata(meta & 7));

        if (this.isDoubleHeight())
        {
            iblockstate = iblockstate.withProperty(ACTIVE, (meta & 8) != 0);
        }
        else
        {
            iblockstate = iblockstate.withProperty(half, (meta & 8) == 0 ? SlabHalf.BOTTOM : SlabHalf.TOP);
        }

        return iblockstate;
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        int i = 0;
        // Inverse of getStateFromMeta: colour metadata in the low bits, with 8 added when ACTIVE
        // is set or the slab is the TOP half.
        i |= state.getValue(COLOR).getMetadata();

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
    public void getSubBlocks(Block itemIn, CreativeTab tab, List<ItemStack> list)
    {
        // The double slab block gets no creative entries; every other item gets one stack per
        // ColorVariant, its damage set to that colour's metadata.
        if (itemIn != Block.getByKey(CoreRegistry.DOUBLE_STONE_SLAB2))
        {
            for (ColorVariant type : ColorVariant.values())
            {
                list.add(new ItemStack(itemIn, 1, type.getMetadata()));
            }
        }
    }

    @Override
    public Block getItem(World world, BlockPos pos)
    {
        return Block.getByKey(CoreRegistry.STONE_SLAB2);
    }

    @Override
    public int damageDropped(BlockState state)
    {
        // Only the colour metadata is kept, so a dropped top half stacks with a bottom half of the
        // same colour.
        return state.getValue(COLOR).getMetadata();
    }
}
