/*
 * Block with one BlockVariant per state, defaulting to OAK. The variant's meta is used as the
 * state meta and also as the damage of the dropped item, so a drop keeps its variant.
 */
package unnamed;

import java.util.List;

public class MultiVariantBlock extends Block2 {
    public static final PropertyEnum<BlockVariant> VARIANT = PropertyEnum.create(StringTable5.strings[0x3d8 & 0x2398], BlockVariant.class);

    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(VARIANT, BlockVariant.fromMeta(i));
    }

    @Override
    public MapColor getMapColor(BlockState blockstate) {
        return blockstate.getValue(VARIANT).getMapColor();
    }

    @Override
    public int damageDropped(BlockState blockstate) {
        return blockstate.getValue(VARIANT).getMeta();
    }


    @Override
    public void getSubBlocks(Block block, CreativeTab creativetab, List<ItemStack> list) {
        // Adds one stack per BlockVariant constant, in values() order, each with that variant's
        // meta as its damage.
        for (BlockVariant blockvariant : BlockVariant.values())
            list.add(new ItemStack(block, 1, blockvariant.getMeta()));
    }

    @Override
    public int getExpDrop(BlockState blockstate) {
        return blockstate.getValue(VARIANT).getMeta();
    }

    public MultiVariantBlock() {
        super(Material.LEAF);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, BlockVariant.OAK));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, VARIANT);
    }
}
