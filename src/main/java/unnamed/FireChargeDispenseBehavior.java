package unnamed;

import java.util.Random;

/** A dispenser shoots a small fireball out of its front face, a little off its aim. */
public class FireChargeDispenseBehavior extends ShootHandler {

	@Override
	protected ItemStack fire(UseContext context, ItemStack stack) {
		Direction facing = DispenserBlock.getFacing(context.getDimension());
		PositionSource position = DispenserBlock.getSpawnPosition(context);
		World world = context.getWorld();
		Random random = world.random;
		double spread = 0.05D;
		world.spawnEntity(new SmallFireballEntity(world, position.getY() + facing.getOffsetX() * 0.3F, position.getZ() + facing.getOffsetY() * 0.3F, position.getX() + facing.getOffsetZ() * 0.3F,
				random.nextGaussian() * spread + facing.getOffsetX(), random.nextGaussian() * spread + facing.getOffsetY(), random.nextGaussian() * spread + facing.getOffsetZ()));
		stack.split(1);
		return stack;
	}

	@Override
	protected void playFailSound(UseContext context) {
		context.getWorld().playEvent(1009, context.getBlockPos(), 0);
	}
}
