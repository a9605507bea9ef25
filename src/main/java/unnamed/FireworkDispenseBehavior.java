package unnamed;

/** A dispenser launches a firework rocket straight from its front face. */
public class FireworkDispenseBehavior extends ShootHandler {

	@Override
	protected ItemStack fire(UseContext context, ItemStack stack) {
		Direction facing = DispenserBlock.getFacing(context.getDimension());
		PositionSource position = DispenserBlock.getSpawnPosition(context);
		FireworkRocketEntity rocket = new FireworkRocketEntity(context.getWorld(), position.getY() + facing.getOffsetX(), position.getZ() + 0.2F, position.getX() + facing.getOffsetZ(), stack);
		context.getWorld().spawnEntity(rocket);
		stack.split(1);
		return stack;
	}

	@Override
	protected void playFailSound(UseContext context) {
		context.getWorld().playEvent(1002, context.getBlockPos(), 0);
	}
}
