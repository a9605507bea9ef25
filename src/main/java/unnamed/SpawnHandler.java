/*
 * Dispenser behaviour that spawns an entity instead of an item. fire builds the entity with
 * createEntity at the spawn position and passes setPosition the facing offsets, with Y raised by
 * 0.1, plus getSpeed (1.1) and getRange (6.0). It then spawns the entity and calls split(1) on the
 * stack. Its sound call uses event 1002.
 */
package unnamed;

public abstract class SpawnHandler extends ShootHandler {
    protected float getSpeed() {
        return 1.1f;
    }

    @Override
    public ItemStack fire(final UseContext useContext, final ItemStack itemStack) {
        final World world = useContext.getWorld();
        final PositionSource position = DispenserBlock.getSpawnPosition(useContext);
        final Direction direction = DispenserBlock.getFacing(useContext.getDimension());
        // createEntity must return an Entity, because the result is cast to Entity before
        // spawning.
        final PositionSetter entity = this.createEntity(world, position);
        entity.setPosition(direction.getOffsetX(), direction.getOffsetY() + 0.1f, direction.getOffsetZ(), this.getSpeed(), this.getRange());
        world.spawnEntity((Entity)entity);
        itemStack.split(1);
        return itemStack;
    }

    protected abstract PositionSetter createEntity(final World p0, final PositionSource p1);

    protected float getRange() {
        return 6.0f;
    }

    @Override
    protected void playFailSound(final UseContext useContext) {
        useContext.getWorld().playEvent(1002, useContext.getBlockPos(), 0);
    }
}
