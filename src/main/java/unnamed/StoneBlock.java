/*
 * Defines a stone block whose VARIANT property holds one StoneType per metadata value, and that
 * variant sets its map colour, dropped damage and creative entries. getMetaFromState,
 * damageDropped and getStateFromMeta all convert through the variant's metadata.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StoneBlock extends Block2 {
    public static final PropertyEnum<StoneType> VARIANT = PropertyEnum.create(StringTable2.strings[~0x6405 & 0x2398], StoneType.class);

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).getMeta();
    }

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
        // Lists one stack per variant, in enum order.
        for (StoneType variant : StoneType.values()) {
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }
    }

    public StoneBlock() {
        super(Material.STONE_HARD);
        setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, StoneType.STONE));
        setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int i) {
        // Only the STONE variant drops cobblestone; every other variant drops the stone block,
        // keeping its own metadata through damageDropped.
        return state.getValue(VARIANT) == StoneType.STONE ? Block.getByKey(Blocks.COBBLESTONE) : Block.getByKey(Blocks.STONE);
    }

    @Override
    public String getLocalizedName() {
        // The name is always built from the STONE variant's name, whatever variant this is.
        return Localization.translateLocale(getUnlocalizedName() + KeyTableQ.keys[0x2340 & 0x5c40] + StoneType.STONE.getName() + StringTable2.strings[~0x3620 & 0x12de]);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        // Metadata decoding is left entirely to StoneType.fromMeta.
        return getDefaultState().withProperty(VARIANT, StoneType.fromMeta(i));
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(VARIANT).getMapColor();
    }
}
