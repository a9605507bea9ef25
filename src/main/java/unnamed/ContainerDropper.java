/*
 * Scatters every non-empty stack of a container into the world as item entities, either at a block
 * position or at an entity's position. Each stack is split into several entities, with random
 * offsets and velocities drawn from one shared Random.
 */
package unnamed;

import java.util.Random;

public class ContainerDropper {
	private static final Random random = new Random();

	private static void spawnStack(World world, double x, double y, double z, ItemStack stack) {
		// One offset per stack, between 0.1 and 0.9 of a block on each axis, so all its pieces
		// start from the same point.
		float offsetX = random.nextFloat() * 0.8F + 0.1F;
		float offsetY = random.nextFloat() * 0.8F + 0.1F;
		float offsetZ = random.nextFloat() * 0.8F + 0.1F;

		// Drops the stack in random portions of 10 to 30 items
		while(stack.count > 0) {
			// Example: 25 items with a first draw of 17 give entities of 17 and 8; the source
			// stack ends at count 0.
			int i = random.nextInt(21) + 10;
			if(i > stack.count) {
				i = stack.count;
			}

			stack.count -= i;
			ItemEntity itemEntity = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItemFunction(), i, stack.getDamage()));
			// Each piece gets its own copy of the tag, so the spawned stacks share no tag object.
			if(stack.hasTag()) {
				itemEntity.getItem().setTag((CompoundTag)stack.getTag().copy());
			}

			float speed = 0.05F;
			itemEntity.motionX = random.nextGaussian() * speed;
			// A small Gaussian spread on each axis, plus an upward push of about 0.2.
			itemEntity.motionY = random.nextGaussian() * speed + 0.20000000298023224D;
			itemEntity.motionZ = random.nextGaussian() * speed;
			world.spawnEntityInWorld(itemEntity);
		}

	}

	private static void spawnContents(World world, double x, double y, double z, Container container) {
		for(int i = 0; i < container.getContainerSize(); ++i) {
			ItemStack stack = container.getItem(i);
			if(stack != null) {
				spawnStack(world, x, y, z, stack);
			}
		}

	}

	public static void dropContentsAt(World world, BlockPos pos, Container container) {
		spawnContents(world, pos.getX(), pos.getY(), pos.getZ(), container);
	}

	public static void dropContentsOf(World world, Entity entity, Container container) {
		spawnContents(world, entity.posX, entity.posY, entity.posZ, container);
	}

}
