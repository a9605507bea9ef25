package unnamed;

/** Throws bottles o' enchanting out of a dispenser: shorter and faster than other throwables. */
final class ExperienceBottleDispenseBehavior extends SpawnHandler {
    @Override
    protected PositionSetter createEntity(World world, PositionSource position) {
        return new ThrownExpBottle(world, position.getY(), position.getZ(), position.getX());
    }

    @Override
    protected float getRange() {
        return super.getRange() * 0.5F;
    }

    @Override
    protected float getSpeed() {
        return super.getSpeed() * 1.25F;
    }
}
