package unnamed;

/** A dispenser throws splash potions and drops the others as items. */
final class PotionDispenseBehavior extends ShootHandler {
    @Override
    protected ItemStack fire(UseContext context, final ItemStack stack) {
        if (!PotionItem.isSplash(stack.getDamage())) {
            return super.fire(context, stack);
        }

        return new SpawnHandler() {
            @Override
            protected PositionSetter createEntity(World world, PositionSource position) {
                return new ThrownSplashPotion(world, position.getY(), position.getZ(), position.getX(), stack.copy());
            }

            @Override
            protected float getRange() {
                return super.getRange() * 0.5F;
            }

            @Override
            protected float getSpeed() {
                return super.getSpeed() * 1.25F;
            }
        }.fire(context, stack);
    }
}
