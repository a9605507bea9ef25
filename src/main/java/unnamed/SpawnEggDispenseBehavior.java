package unnamed;

/** A dispenser firing a spawn egg hatches the egg's creature just in front of it. */
public class SpawnEggDispenseBehavior extends ShootHandler {
    @Override
    public ItemStack fire(UseContext context, ItemStack stack) {
        Direction facing = DispenserBlock.getFacing(context.getDimension());
        double x = context.getY() + facing.getFrontOffsetX();
        double y = context.getBlockPos().getY() + 0.2F;
        double z = context.getX() + facing.getFrontOffsetZ();
        EntityRegistry.createEntityById(context.getWorld(), stack.getDamage(), x, y, z);
        stack.split(1);
        return stack;
    }
}
