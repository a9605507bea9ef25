package unnamed;

/**
 * Queries on a world by block position: state, tile entity, light and signal strength.
 */
public interface WorldView {
    BlockState getBlockState(BlockPos pos);

    boolean isReplaceable(BlockPos pos);

    BlockEntityBase getTileEntity(BlockPos pos);

    boolean isClientSide();

    int getLightFor(BlockPos pos, int lightType);

    Biome getWorldBorder(BlockPos pos);

    int getStrength(BlockPos pos, Direction side);

    WorldKind getChunkProvider();

    /** The biome at a position, as the colour blending reads it. */
    default Biome getBiome(BlockPos pos) {
        return this.getWorldBorder(pos);
    }
}
