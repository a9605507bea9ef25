/*
 * Bucket behaviour. resolveState ray-traces from the player. An empty bucket (block AIR) picks up
 * a fluid block whose AGE is 0, and a filled bucket places its fluid one step out from the hit
 * face through tryPlaceBlock. consumeItem turns one empty bucket into a filled one, keeping the
 * rest of the stack and sending the new bucket to the inventory or dropping it. Creative players
 * get their stack back unchanged both when filling and when emptying.
 */
package unnamed;

public class FluidBucketItem extends Block {

	public boolean tryPlaceBlock(World world, BlockPos pos) {
		if (this.block == CoreRegistry.AIR) {
			return false;
		}
		Material material = world.getBlockState(pos).getBlock().getMaterial();
		// A block whose material is not primary may be overwritten even when world.isReplaceable
		// says no.
		boolean nonPrimary = !material.isPrimary();

		if ((!world.isReplaceable(pos)) && (!nonPrimary)) {
			return false;
		}
		// In a world whose provider vaporizes water, placing water only plays a sound with a
		// randomised pitch and spawns 8 large smoke puffs. No block is set, yet true is returned,
		// so the caller still treats the bucket as emptied.
		if ((world.worldProvider.doesWaterVaporize()) && (this.block == CoreRegistry.WATER)) {
			int i = pos.getX();
			int j = pos.getY();
			int k = pos.getZ();

			world.playSoundEffect(i + 0.5F, j + 0.5F, k + 0.5F, StringTable5.strings[~0x7796 & 0x204d], 0.5F,
					2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

			for (int m = 0; m < 8; m++) {
				world.spawnParticle(ParticleType.SMOKE_LARGE, i + Math.random(), j + Math.random(),
						k + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);
			}
		} else {
			// On the server, a non-primary, non-replaceable block in the way is cleared first,
			// with the true flag passed to setBlockToAir. The fluid is then written with flag 3.
			if ((!world.isRemote) && (nonPrimary) && (!material.isReplaceable())) {
				world.setBlockToAir(pos, true);
			}
			world.setBlockState(pos, this.block.getDefaultState(), 3);
		}

		return true;
	}

	private final Block2 block;

	public FluidBucketItem(Block2 block) {
		this.stackSize = 1;
		this.block = block;
		setMaterial(CreativeTab.PLANT_CATEGORY);
	}

	private ItemStack consumeItem(ItemStack stack, PlayerEntity player, Block result) {
		if (player.abilities.creativeMode) {
			return stack;
		}
		// For example, a stack of 3 empty buckets drops to 2 and the filled bucket goes to the
		// inventory, or is dropped if addItem fails. A stack of 1 is replaced by the filled bucket
		// itself.
		stack.count -= 1;
		if (stack.count <= 0) {
			return new ItemStack(result);
		}
		if (!player.inventory.addItem(new ItemStack(result))) {
			player.dropItemSimple(new ItemStack(result, 1, 0), false);
		}
		return stack;
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		boolean empty = this.block == CoreRegistry.AIR;
		BlockTarget target = rayTrace(world, player, empty);

		if (target == null) {
			return stack;
		}
		if (target.type == ClipType.BLOCK) {
			BlockPos hitPos = target.getPos();

			if (!world.canPlayerModify(player, hitPos))
				return stack;
			if (empty) {
				// Permission is checked for the neighbour on the hit face, not for the fluid block
				// being picked up.
				if (!player.canDestroy(hitPos.offset(target.facing), target.facing, stack)) {
					return stack;
				}
				BlockState state = world.getBlockState(hitPos);
				Material material = state.getBlock().getMaterial();

				// Pick-up happens only when AGE is 0. FIRE_LIKE (water) gives WATER_BUCKET and
				// METAL_LIKE (lava) gives LAVA_BUCKET.
				if ((material == Material.FIRE_LIKE) && (state.getValue(FluidBlock.AGE).intValue() == 0)) {
					world.destroyBlock(hitPos);
					player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
					return consumeItem(stack, player, ItemRegistry.WATER_BUCKET);
				}
				if ((material == Material.METAL_LIKE) && (state.getValue(FluidBlock.AGE).intValue() == 0)) {
					world.destroyBlock(hitPos);
					player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
					return consumeItem(stack, player, ItemRegistry.LAVA_BUCKET);
				}

			} else {
				if (this.block == CoreRegistry.AIR) {
					return new ItemStack(ItemRegistry.BUCKET);
				}
				BlockPos placePos = hitPos.offset(target.facing);

				if (!player.canDestroy(placePos, target.facing, stack)) {
					return stack;
				}
				// Only a non-creative player gets an empty bucket back. In creative, or when
				// placement fails, the filled stack is returned as is.
				if ((tryPlaceBlock(world, placePos)) && (!player.abilities.creativeMode)) {
					player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
					return new ItemStack(ItemRegistry.BUCKET);
				}
			}
		}

		return stack;
	}
}
