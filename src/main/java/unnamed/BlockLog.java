/*
 * Log-style block that packs a variant and a LEAF_TYPE axis into metadata. The low two bits hold
 * the variant meta minus 4, and the 0xC bits select the axis value. The VARIANT property is
 * limited by VariantPredicateAlt to variants with meta of 4 or more. Item drops and the dropped
 * damage both use the variant meta minus 4. The map colour depends on both properties.
 */
package unnamed;

import java.util.List;

public class BlockLog extends LeavesBlock {
    public static final PropertyEnum<BlockVariant> VARIANT = PropertyEnum.create(StringTable5.q[~0x4c67 & 0x3b8], BlockVariant.class, new VariantPredicateAlt());

    /**
     * Adds one item stack per variant to the list.
     */
    @Override
    public void getSubBlocks(Block block, CreativeTab category, List<ItemStack> list) {
        list.add(new ItemStack(block, 1, BlockVariant.ACACIA.getMeta() - 4));
        list.add(new ItemStack(block, 1, BlockVariant.DARK_OAK.getMeta() - 4));
    }

    @Override
    public int getExpDrop(BlockState state) {
        int n = 0;
        n |= state.getValue(VARIANT).getMeta() - 4;
        // X adds 4, Z adds 8 and NONE adds 12. Any other axis value leaves both upper bits clear.
        switch (state.getValue(LEAF_TYPE)) {
            case X: {
                n |= 4;
                break;
            }
            case Z: {
                n |= 8;
                break;
            }
            case NONE: {
                n |= 0xC;
                break;
            }
        }
        return n;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Worked example: meta 6 gives variant byMeta((6 & 3) + 4) = byMeta(6), and 6 & 0xC = 4
        // selects TYPE_B. Meta 15 reaches the default case and gets TYPE_D.
        BlockState iBlockState = this.getDefaultState().withProperty(VARIANT, BlockVariant.byMeta((meta & 3) + 4));
        switch (meta & 0xC) {
            case 0: {
                iBlockState = iBlockState.withProperty(LEAF_TYPE, LogAxis.TYPE_A);
                break;
            }
            case 4: {
                iBlockState = iBlockState.withProperty(LEAF_TYPE, LogAxis.TYPE_B);
                break;
            }
            case 8: {
                iBlockState = iBlockState.withProperty(LEAF_TYPE, LogAxis.TYPE_C);
                break;
            }
            default: {
                iBlockState = iBlockState.withProperty(LEAF_TYPE, LogAxis.TYPE_D);
            }
        }
        return iBlockState;
    }

    public BlockLog() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, BlockVariant.ACACIA).withProperty(LEAF_TYPE, LogAxis.TYPE_A));
    }

    @Override
    public int damageDropped(BlockState state) {
        // Uses the same offset as createItemStackDrop, so the dropped damage matches the stack
        // dropped by the shared drop path.
        return state.getValue(VARIANT).getMeta() - 4;
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        BlockVariant foliageType =
                state.getValue(VARIANT);
        // Only the Y value takes the variant's own colour here. For any other axis value, control
        // falls through to the variant check below.
        switch (state.getValue(LEAF_TYPE)) {
            case Y: {
                return foliageType.getMapColor();
            }
        }
        // For the non-Y axis values, DARK_OAK still keeps its own colour and every other variant
        // shows DARK_GRAY.
        switch (foliageType) {
            case DARK_OAK: {
                return BlockVariant.DARK_OAK.getMapColor();
            }
        }
        return MapColor.DARK_GRAY;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, VARIANT, LEAF_TYPE);
    }

    @Override
    protected ItemStack createItemStackDrop(BlockState state) {
        return new ItemStack(Block.getByKey(this), 1, state.getValue(VARIANT).getMeta() - 4);
    }
}
