package unnamed;

import java.util.List;

/**
 * Stained glass pane: a glass pane in sixteen colours that tints a beacon's beam.
 */
public class StainedGlassPaneBlock extends PaneBlock2 {
    public static final PropertyEnum<DyeColor> COLOR = ColoredBlock.COLOR;

    public StainedGlassPaneBlock() {
        super(Material.ELECTRIC_AIR, false);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE)
                .withProperty(SOUTH, Boolean.FALSE).withProperty(WEST, Boolean.FALSE).withProperty(COLOR, DyeColor.WHITE));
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
        return new StateTable(this, NORTH, EAST, WEST, SOUTH, COLOR);
    }
}
