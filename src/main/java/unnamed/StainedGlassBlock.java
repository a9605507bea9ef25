package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Stained glass: glass in sixteen colours that tints a beacon's beam; breaking it drops nothing.
 */
public class StainedGlassBlock extends TranslucentBlock {
    public static final PropertyEnum<DyeColor> COLOR = ColoredBlock.COLOR;

    public StainedGlassBlock(Material material) {
        super(material, false);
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
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    protected boolean shouldCheckRender() {
        return true;
    }

    @Override
    public boolean isFullCube() {
        return false;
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
