/*
 * Makes the dispensed entity a ThrownEgg built from the position source's coordinates.
 */
package unnamed;

final class EntityDispenseFactory extends SpawnHandler {
   @Override
   protected PositionSetter createEntity(World world, PositionSource position) {
      return new ThrownEgg(world, position.getY(), position.getZ(), position.getX());
   }
}
