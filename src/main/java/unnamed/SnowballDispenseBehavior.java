package unnamed;

final class SnowballDispenseBehavior extends SpawnHandler {
   @Override
   protected PositionSetter createEntity(World world, PositionSource position) {
      return new ThrownSnowball(world, position.getY(), position.getZ(), position.getX());
   }
}
