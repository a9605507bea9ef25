package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Wooden slab, in the six wood kinds, as a half slab or a double slab.
 */
public abstract class DoublePlantBlock extends AbstractDoubleHeightBlock {
    public static final PropertyEnum<BlockVariant> VARIANT = MultiVariantBlock.VARIANT;

    public DoublePlantBlock() {
        super(Material.LEAF);
        BlockState state = this.stateContainer.getBaseState();
        if (!this.isDoubleHeight()) {
            state = state.withProperty(half, SlabHalf.BOTTOM);
        }
        this.setDefaultState(state.withProperty(VARIANT, BlockVariant.OAK));
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(VARIANT).getMapColor();
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Block.getByKey(CoreRegistry.woodenSlab);
    }

    @Override
    public String getVariantName(int meta) {
        return super.getUnlocalizedName() + Strings3.strings[0x2049 & 0x850] + BlockVariant.fromMeta(meta).getUnlocalizedName();
    }

    @Override
    public NamedItem<?> getVariantProperty() {
        return VARIANT;
    }

    @Override
    public Object getVariantFromStack(ItemStack stack) {
        return BlockVariant.fromMeta(stack.getDamage() & 7);
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        if (item != Block.getByKey(CoreRegistry.DOUBLE_WOODEN_SLAB)) {
            for (BlockVariant kind : BlockVariant.values()) {
                list.add(new ItemStack(item, 1, kind.getMeta()));
            }
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = this.getDefaultState().withProperty(VARIANT, BlockVariant.fromMeta(meta & 7));
        return this.isDoubleHeight() ? state : state.withProperty(half, (meta & 8) == 0 ? SlabHalf.BOTTOM : SlabHalf.TOP);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = state.getValue(VARIANT).getMeta();
        if (!this.isDoubleHeight() && state.getValue(half) == SlabHalf.TOP) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected StateTable createStateContainer() {
        return this.isDoubleHeight() ? new StateTable(this, VARIANT) : new StateTable(this, half, VARIANT);
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }
}
