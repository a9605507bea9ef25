/*
 * Power-source block, built with a given material and color, that gives weak power 15 toward every
 * side whatever its state.
 */
package unnamed;

public class FullBlock extends Block2 {
    public FullBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public int getWeakPower(WorldView world, BlockPos pos, BlockState state, Direction side) {
        return 15;
    }
}
