package unnamed;

import java.util.List;

/**
 * Sandstone, in its plain, chiseled and smooth kinds.
 */
public class SandstoneBlock extends Block2 {
    public static final PropertyEnum<SandstoneType> PROPERTY_A = PropertyEnum.create("type", SandstoneType.class);

    public SandstoneBlock() {
        super(Material.STONE_HARD);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PROPERTY_A, SandstoneType.DEFAULT));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(PROPERTY_A).getMeta();
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        for (SandstoneType type : SandstoneType.values()) {
            list.add(new ItemStack(item, 1, type.getMeta()));
        }
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.SAND;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(PROPERTY_A, SandstoneType.fromMeta(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(PROPERTY_A).getMeta();
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, PROPERTY_A);
    }
}
