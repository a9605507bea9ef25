package unnamed;

/** A spawn egg: its damage value is the id of the creature it hatches where it is used. */
public class SpawnEggItem extends Block {

	public SpawnEggItem() {
		this.setHidden(true);
		this.setMaterial(CreativeTab.PLANT_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (world.isRemote) {
			return true;
		}
		if (!player.canDestroy(pos.offset(side), side, stack)) {
			return false;
		}
		pos = pos.offset(side);
		Entity entity = spawnCreature(world, stack.getDamage(), pos.getX() + 0.5D, pos.getY() + (side == Direction.UP ? 0.5D : 0.0D), pos.getZ() + 0.5D);
		if (entity != null) {
			if (entity instanceof AbstractLivingEntity && stack.hasCustomName()) {
				entity.setCustomNameTag(stack.getName());
			}
			if (!player.abilities.creativeMode) {
				--stack.count;
			}
		}
		return true;
	}

	/** Makes the creature with that id at the place given, facing a random way, and adds it to the world. */
	public static Entity spawnCreature(World world, int id, double x, double y, double z) {
		Entity entity = EntityRegistry.createEntityById(id, world);
		if (entity instanceof AbstractLivingEntity) {
			entity.setLocationAndAngles(x, y, z, MathHelper.wrapAngleTo180(world.rand.nextFloat() * 360.0F), 0.0F);
			world.spawnEntity(entity);
			return entity;
		}
		return null;
	}
}
