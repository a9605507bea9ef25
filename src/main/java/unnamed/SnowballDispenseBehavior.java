package unnamed;

final class SnowballDispenseBehavior extends SpawnHandler {
   @Override
   protected PositionSetter createEntity(World world, PositionSource position) {
      return new ThrownExpBottle2(world, position.getY(), position.getZ(), position.getX());
   }
}
