/*
 * Non-full block whose side-solidity check depends on the matching neighbour, plus special
 * handling for the two glass blocks.
 */
package unnamed;

public class TranslucentBlock extends Block2 {

    private final boolean alwaysConnects;

    @Override
    public boolean isFullCube() { return false; }

    protected TranslucentBlock(Material material, boolean alwaysConnects, MapColor mapColor) {
        super(material, mapColor);
        this.alwaysConnects = alwaysConnects;
    }

    @Override
    public boolean isSideSolid(WorldView worldView, BlockPos pos, Direction side) {
        BlockState state = worldView.getBlockState(pos);
        Block2 block = state.getBlock();

        // For the two glass blocks, a different state at the adjacent position reports the side as
        // solid, and a matching state of this block reports it as not solid.
        if (this == CoreRegistry.STAINED_GLASS || this == CoreRegistry.GLASS) {
            BlockPos adjacent = pos.offset(side.getOpposite());
            if (worldView.getBlockState(adjacent) != state) return true;
            if (block == this) return false;
        }

        // Otherwise the side counts only when alwaysConnects is set or the block at pos is not
        // this one, and the superclass agrees.
        return (this.alwaysConnects || block != this) && super.isSideSolid(worldView, pos, side);
    }

    protected TranslucentBlock(Material material, boolean alwaysConnects) {
        this(material, alwaysConnects, material.getColor());
    }

}
