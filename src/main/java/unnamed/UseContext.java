/*
 * Position plus a dimension value, a block position, a world, and a block entity returned as
 * whatever type the caller chooses.
 */
package unnamed;

public interface UseContext extends PositionSource
{
    int getDimension();
    
    @Override
    double getX();
    
    @Override
    double getZ();
    
     <T extends BlockEntityBase> T getEntityAs();
    
    @Override
    double getY();
    
    BlockPos getBlockPos();

    World getWorld();
}
