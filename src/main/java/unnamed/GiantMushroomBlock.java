/*
 * Block whose state holds one GiantMushroomFace in VARIANT, read from and written to a meta
 * number, and whose drops are the block stored in dropped. Placement ignores where the player
 * clicked and always gives the default ALL_OUTSIDE state, so any other face must come from meta.
 * The face also picks the map color.
 */
package unnamed;

import java.util.Random;

public class GiantMushroomBlock extends Block2 {
    public static final PropertyEnum<GiantMushroomFace> VARIANT = PropertyEnum.create(StringTable5.strings[0x17b9 & ~0x7427], GiantMushroomFace.class);
    private final Block2 dropped;

    @Override
    public BlockState getStateForPlacement(World w, BlockPos p, Direction f, float x, float y, float z, int meta, AbstractLivingEntity e) {
        return this.getDefaultState();
    }

    @Override
    public Block getItemBlock(World w, BlockPos p) {
        return Block.getByKey(dropped);
    }

    @Override
    public int getExpDrop(BlockState bs) {
        GiantMushroomFace variant = bs.getValue(VARIANT);
        return variant.getMeta();
    }

    @Override
    public int quantityDropped(Random r) {
        // nextInt(10) gives 0 to 9, so 0 through 7 give no drop, 8 gives one and 9 gives two: 80,
        // 10 and 10 percent.
        return Math.max(0, r.nextInt(10) - 7);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(VARIANT, GiantMushroomFace.fromMeta(i));
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, VARIANT);
    }

    /**
     * dropped is stored after super(m, mc), and getItemDropped and getItemBlock both resolve it
     * through Block.getByKey.
     */
    public GiantMushroomBlock(Material m, MapColor mc, Block2 dropped) {
        super(m, mc);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, GiantMushroomFace.ALL_OUTSIDE));
        this.dropped = dropped;
    }

    @Override
    public MapColor getMapColor(BlockState blockstate) {
        GiantMushroomFace b = blockstate.getValue(VARIANT);
        switch (b) {
            case DIORITE:
                return MapColor.SILVER;
            case GRANITE:
                return MapColor.SAND;
            case ANDESITE:
                return MapColor.SAND;
            default:
                return super.getMapColor(blockstate);
        }
    }

    @Override
    public Block getItemDropped(BlockState bs, Random r, int i) {
        return Block.getByKey(dropped);
    }
}
