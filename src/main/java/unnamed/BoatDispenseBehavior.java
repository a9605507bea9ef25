package unnamed;

/** A dispenser puts a boat on the water in front of it; with no water there the boat is dropped as an item. */
final class BoatDispenseBehavior extends ShootHandler {
    @Override
    protected ItemStack fire(UseContext context, ItemStack stack) {
        Direction facing = DispenserBlock.getFacing(context.getDimension());
        World world = context.getWorld();
        BlockPos front = context.getBlockPos().offset(facing);
        Material material = world.getBlockState(front).getBlock().getMaterial();
        double lift;

        if (material == Material.FIRE_LIKE) {
            lift = 1.0D;
        } else if (material == Material.EMPTY && world.getBlockState(front.down()).getBlock().getMaterial() == Material.FIRE_LIKE) {
            lift = 0.0D;
        } else {
            return super.fire(context, stack);
        }

        double x = context.getY() + (double) facing.getOffsetX() * 1.125D;
        double y = context.getZ() + (double) facing.getOffsetY() * 1.125D + lift;
        double z = context.getX() + (double) facing.getOffsetZ() * 1.125D;
        world.spawnEntity(new Boat(world, x, y, z));
        stack.split(1);
        return stack;
    }
}
