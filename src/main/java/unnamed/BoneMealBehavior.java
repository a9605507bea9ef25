/*
 * Dispenser action that equips the dispensed stack on a living entity in the cell in front of the
 * dispenser. The entity must not be a sleeping player and must pass the team selector built from
 * the stack. When no entity qualifies, the parent fire behaviour runs instead.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.List;

final class BoneMealBehavior extends ShootHandler {
	@Override
	protected ItemStack fire(UseContext context, ItemStack stack) {
		BlockPos pos = context.getBlockPos().offset(DispenserBlock.getFacing(context.getDimension()));
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();
		BoundingBox box = new BoundingBox((double)x, (double)y, (double)z, (double)(x + 1), (double)(y + 1), (double)(z + 1));
		// Both predicates must hold, and only the first match in the list is used.
		List entities = context.getWorld().getEntities(AbstractLivingEntity.class, box, Predicates.and(EntitySelectors.NOT_SLEEPING_PLAYER, new ScoreboardTeamSelector(stack)));
		if (!entities.isEmpty()) {
			AbstractLivingEntity target = (AbstractLivingEntity)entities.get(0);
			// Players use slot indices one lower than findSlotFor, matching
			// ItemArmor.resolveState.
			int slotOffset = target instanceof PlayerEntity ? 1 : 0;
			int slot = Creature.findSlotFor(stack);
			// A one-item copy is equipped while the dispenser's own stack shrinks by one.
			ItemStack single = stack.copy();
			single.count = 1;
			target.setSlotItem(slot - slotOffset, single);
			if (target instanceof Creature) {
				((Creature)target).tameWithItem(slot, 2.0F);
			}

			--stack.count;
			return stack;
		} else {
			return super.fire(context, stack);
		}
	}
}
