/*
 * Dye item with 16 variants selected by stack damage. Used on a block, a white dye applies
 * bonemeal to a FeaturePlacer block, and a brown dye plants cocoa on a side of a jungle log. Used
 * on a sheep, it recolours an unsheared fleece. dyeColors holds 16 integer colour values, and
 * spawnBonemealParticles draws the growth particles.
 */
package unnamed;

import java.util.List;

public class ItemDye extends Block {

	public ItemDye() {
		setHidden(true);
		setMaxDamage(0);
		setMaterial(CreativeTab.TOOL_CATEGORY);
	}

	@Override
	public void collectDrops(Block item, CreativeTab category, List<ItemStack> stacks) {
		// One entry is added for each damage value from 0 to 15.
		for (int i = 0; i < 16; i++)
			stacks.add(new ItemStack(item, 1, i));
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		int i = stack.getDamage();

		return super.getTranslationKey() + Strings3.strings[0x249 & 0x5870] + DyeColor.byDyeDamage(i).getUnlocalizedName();
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos,
			Direction side, float hitX, float hitY, float hitZ) {
		// Permission is checked for the neighbour on the clicked face before the dye colour is
		// looked at.
		if (!player.canDestroy(pos.offset(side), side, stack)) {
			return false;
		}
		DyeColor color = DyeColor.byDyeDamage(stack.getDamage());
		BlockState state;

		if (color == DyeColor.WHITE) {
			if (applyBonemeal(stack, world, pos)) {
				if (!world.isRemote) {
					// Event 2005 is raised only on the server and only when applyBonemeal
					// succeeded.
					world.playEvent(2005, pos, 0);
				}
				return true;
			}
		} else {
			if (color == DyeColor.BROWN) {
				state = world.getBlockState(pos);
				if ((state.getBlock() == CoreRegistry.LOG)
						&& (state.getValue(MultiVariantBlock.VARIANT) == BlockVariant.JUNGLE)) {
					// Cocoa goes only on the four horizontal sides of the log.
					if (side == Direction.DOWN) {
						return false;
					}
					if (side == Direction.UP) {
						return false;
					}
					BlockPos target = pos.offset(side);

					// true is returned for any horizontal click on a jungle log, even when the
					// target is occupied and nothing is placed.
					if (world.isReplaceable(target)) {
						world.setBlockState(target,
								CoreRegistry.COCOA.onBlockPlaced(world, target, side, hitX, hitY, hitZ, 0, player),
								2);
						if (!player.abilities.creativeMode) {
							stack.count -= 1;
						}
					}
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean canCollide(ItemStack stack, PlayerEntity player, AbstractLivingEntity entity) {
		if ((entity instanceof SheepEntity)) {
			SheepEntity sheep = (SheepEntity) entity;
			DyeColor color = DyeColor.byDyeDamage(stack.getDamage());

			// A sheared sheep, or one already wearing this colour, is left unchanged and uses no
			// dye, but the call still reports true.
			if ((!sheep.isSheared()) && (sheep.getFleeceColor() != color)) {
				sheep.setFleeceColor(color);
				stack.count -= 1;
			}
			return true;
		}

		return false;
	}

	public static final int[] dyeColors = { 1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603,
			4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320 };

	public static boolean applyBonemeal(ItemStack stack, World world, BlockPos pos) {
		BlockState state = world.getBlockState(pos);

		if ((state.getBlock() instanceof FeaturePlacer)) {
			FeaturePlacer placer = (FeaturePlacer) state.getBlock();

			// canPlace runs on both sides with the isRemote flag, so the client can return true as
			// well. Only the server calls tryPlace, and place when tryPlace allows it, and it uses
			// an item whether or not growth happened.
			if (placer.canPlace(world, pos, state, world.isRemote)) {
				if (!world.isRemote) {
					if (placer.tryPlace(world, world.rand, pos, state)) {
						placer.place(world, world.rand, pos, state);
					}
					stack.count -= 1;
				}
				return true;
			}
		}

		return false;
	}

	public static void spawnBonemealParticles(World world, BlockPos pos, int amount) {
		// An amount of 0 means 15 particles.
		if (amount == 0) {
			amount = 15;
		}
		Block2 block = world.getBlockState(pos).getBlock();

		if (block.getMaterial() != Material.EMPTY) {
			// Bounds are set from the current state before getMaxY scales each particle's height.
			// Each particle also gets a small Gaussian velocity with a spread of 0.02.
			block.setBlockBoundsBasedOnState((WorldView) world, pos);
			for (int i = 0; i < amount; i++) {
				double d1 = random.nextGaussian() * 0.02D;
				double d2 = random.nextGaussian() * 0.02D;
				double d3 = random.nextGaussian() * 0.02D;

				world.spawnParticle(ParticleType.BONE_MEAL,
						pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat() * block.getMaxY(),
						pos.getZ() + random.nextFloat(), d1, d2, d3, new int[0]);
			}
		}
	}

}
