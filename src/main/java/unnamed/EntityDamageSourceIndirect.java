/*
 * Damage source with a direct and an indirect entity: getEntity returns the indirect one and
 * getSourceEntity the direct one. For causeProjectileDamage(arrow, other), getEntity returns other
 * and getSourceEntity returns the arrow.
 */
package unnamed;

public class EntityDamageSourceIndirect extends EntityDamageSource {

	private final Entity indirectEntity;

	public EntityDamageSourceIndirect(String pDamageTypeIn, Entity source, Entity pIndirectEntityIn) {
		super(pDamageTypeIn, source);
		this.indirectEntity = pIndirectEntityIn;
	}

	@Override
	public Entity getEntity() {
		return this.indirectEntity;
	}

	@Override
	public TreeNode getDeathMessage(AbstractLivingEntity pEntityLivingBaseIn) {
		// Names the indirect entity, or the direct one when the indirect is null; only the
		// indirect entity's held item can add the item argument.
		TreeNode itextcomponent = this.indirectEntity == null ? this.damageEntity.getDisplayName() : this.indirectEntity.getDisplayName();
		ItemStack itemstack = this.indirectEntity instanceof AbstractLivingEntity ? ((AbstractLivingEntity) this.indirectEntity).getHeldItem() : null;
		String s = Strings3.strings[~0x2c02 & 0x2bff] + this.damageType;
		String s1 = s + Strings3.strings[0x13ff & 0x63fe];
		return itemstack != null && itemstack.hasCustomName() && Localization.isValidKey(s1)
				? new FormattedText(s1, pEntityLivingBaseIn.getDisplayName(), itextcomponent, itemstack.toTextComponent())
				: new FormattedText(s, pEntityLivingBaseIn.getDisplayName(), itextcomponent);
	}

	@Override
	public Entity getSourceEntity() {
		return this.damageEntity;
	}
}
