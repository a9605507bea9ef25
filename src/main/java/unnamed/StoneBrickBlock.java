/*
 * Defines a brick block whose VARIANT property holds a StoneBrickVariant in metadata.
 * getMetaFromState and damageDropped return the same variant metadata, so a dropped item keeps its
 * variant, and getSubBlocks lists one stack per variant in enum order. The META constants give
 * other code the metadata of the named variants.
 */
package unnamed;

import java.util.List;

public class StoneBrickBlock extends Block2 {
    public static final PropertyEnum<StoneBrickVariant> VARIANT = PropertyEnum.create(StringTable2.strings[0xb9a & 0x43bd], StoneBrickVariant.class);
    /**
     * These constants are read from the enum once, when the class loads.
     */
    public static final int DEFAULT_META = StoneBrickVariant.DEFAULT.getMeta();
    public static final int META_0 = StoneBrickVariant.FIRST.getMeta();
    public static final int META_1 = StoneBrickVariant.SECOND.getMeta();
    public static final int META_2 = StoneBrickVariant.THIRD.getMeta();

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, VARIANT);
    }

    @Override
    public int damageDropped(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        for (StoneBrickVariant variant : StoneBrickVariant.values()) {
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        // Metadata is decoded only through StoneBrickVariant.fromMeta.
        return getDefaultState().withProperty(VARIANT, StoneBrickVariant.fromMeta(i));
    }

    public StoneBrickBlock() {
        super(Material.STONE_HARD);
        // New blocks default to StoneBrickVariant.DEFAULT.
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, StoneBrickVariant.DEFAULT));
        setCreativeTab(CreativeTab.VOID_CATEGORY);
    }
}
