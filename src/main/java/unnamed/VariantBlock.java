package unnamed;

import java.util.List;

/**
 * Stone block with four variants kept in metadata.
 */
public class VariantBlock extends Block2 {
    public static final PropertyEnum<EnumVariant2> VARIANT = PropertyEnum.create(StringTable2.strings[0xb9a & 0x43bd], EnumVariant2.class);
    /**
     * Meta values are read from the enum once, at class initialisation.
     */
    public static final int DEFAULT_META = EnumVariant2.DEFAULT.getMeta();
    public static final int META_0 = EnumVariant2.FIRST.getMeta();
    public static final int META_1 = EnumVariant2.SECOND.getMeta();
    public static final int META_2 = EnumVariant2.THIRD.getMeta();

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, VARIANT);
    }

    @Override
    public int damageDropped(BlockState state) {
        // The dropped damage equals the variant meta, so the variant is carried onto the item.
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public void getSubBlocks(Block item, Category3 tab, List<ItemStack> list) {
        // Adds one stack per variant, in enum order.
        for (EnumVariant2 variant : EnumVariant2.values()) {
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        // Metadata is decoded only through EnumVariant2.fromMeta.
        return getDefaultState().withProperty(VARIANT, EnumVariant2.fromMeta(i));
    }

    public VariantBlock() {
        super(Material.STONE_HARD);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, EnumVariant2.DEFAULT));
        setCreativeTab(Category3.VOID_CATEGORY);
    }
}
