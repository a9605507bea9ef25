/*
 * Creates the entity for dispensed arrows, built from the source's coordinates with pickupType set
 * to 1.
 */
package unnamed;

final class StateCreator extends SpawnHandler {
    @Override
    protected PositionSetter createEntity(World world, PositionSource source) {
        EntityArrow arrow = new EntityArrow(world, source.getY(), source.getZ(), source.getX());
        arrow.pickupType = 1;
        return arrow;
    }
}
