/*
 * Bow. resolveState starts a use of 72000 ticks when the player is in creative or has an arrow.
 * onBlockEvent receives the ticks remaining, turns the time held into a charge, and fires an
 * arrow. Enchantment levels adjust the arrow's damage, knockback and fire ticks. A shot that
 * counts as infinite leaves the arrow in the inventory.
 */
package unnamed;

public class ItemBow extends Block {

	public static final String[] keys = { StringTable.strings[0x576 & 0x376], StringTable.strings[~0x7280 & 0x2177],
			StringTable.strings[0x5fa & ~0x1e82] };

	@Override
	public ItemStack resolveState(ItemStack itemStack, World world, PlayerEntity player) {
		if (player.abilities.creativeMode || player.inventory.hasItem(ItemRegistry.ARROW)) {
			player.setItemInUse(itemStack, getFireSpreadSpeed(itemStack));
		}
		return itemStack;
	}

	@Override
	public int getFireSpreadSpeed(ItemStack stack) {
		return 72000;
	}

	@Override
	public ItemStack onUpdate(ItemStack stack, World world, PlayerEntity player) {
		return stack;
	}

	@Override
	public UseAction getPistonBehavior(ItemStack stack) {
		return UseAction.BOW;
	}

	@Override
	public void onBlockEvent(ItemStack stack, World world, PlayerEntity player, int remaining) {
		boolean infinite = (player.abilities.creativeMode)
				|| (EnchantmentHelper.getEnchantmentLevel(Enchantment.INFINITY.id, stack) > 0);

		if ((infinite) || (player.inventory.hasItem(ItemRegistry.ARROW))) {
			// Ticks held are 72000 minus remaining. For example, 20 ticks is 1 second and gives (1
			// + 2) / 3 = 1.0, a full charge, while 10 ticks gives (0.25 + 1) / 3 ≈ 0.42.
			int i = getFireSpreadSpeed(stack) - remaining;
			float f = i / 20.0F;

			// Eases the use time in seconds into a charge factor.
			f = (f * f + f * 2.0F) / 3.0F;
			// A charge below 0.1, meaning fewer than 3 ticks held, fires nothing and keeps the
			// arrow.
			if (f < 0.1D) {
				return;
			}
			if (f > 1.0F) {
				f = 1.0F;
			}
			// Arrow velocity is twice the charge, and only a full charge makes the arrow critical.
			EntityArrow arrow = new EntityArrow(world, player, f * 2.0F);

			if (f == 1.0F) {
				arrow.setCritical(true);
			}
			int j = EnchantmentHelper.getEnchantmentLevel(Enchantment.PUNCH.id, stack);

			if (j > 0) {
				// Each level of the enchantment read through PUNCH adds 0.5 damage, plus a flat
				// 0.5, so level 2 adds 1.5.
				arrow.setDamage(arrow.getDamage() + j * 0.5D + 0.5D);
			}

			int k = EnchantmentHelper.getEnchantmentLevel(Enchantment.THORNS.id, stack);
			if (k > 0) {
				arrow.setKnockbackStrength(k);
			}
			if (EnchantmentHelper.getEnchantmentLevel(Enchantment.AQUA_AFFINITY.id, stack) > 0) {
				arrow.setFireTicks(100);
			}
			stack.damage(1, player);
			world.playSoundAtEntity((Entity) player, Strings3.strings[0x97d & ~0x3e8a], 1.0F,
					1.0F / (random.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
			// pickupType 2 is set on infinite shots in place of consuming an arrow.
			if (infinite) {
				arrow.pickupType = 2;
			} else {
				player.inventory.consumeItem(ItemRegistry.ARROW);
			}
			player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
			if (!world.isRemote) {
				world.spawnEntity(arrow);
			}
		}
	}

	public ItemBow() {
		this.stackSize = 1;
		setMaxDamage(384);
		setMaterial(CreativeTab.METAL_CATEGORY);
	}

	@Override
	public int getLightValue() {
		return 1;
	}

}
