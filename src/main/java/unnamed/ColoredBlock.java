package unnamed;

import java.util.List;

/**
 * A block in sixteen dye colours, such as wool and stained clay.
 */
public class ColoredBlock extends Block2 {
    /** The colour property wool, carpet, stained clay and stained glass share. */
    public static final PropertyEnum<DyeColor> COLOR = CarpetBlock.COLOR;

    public ColoredBlock(Material material) {
        super(material);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getMetadata()));
        }
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(COLOR).getMapColor();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(COLOR).getMetadata();
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, COLOR);
    }
}
