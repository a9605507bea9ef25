/*
 * Damage source tied to one entity, which getEntity returns and the death message names,
 * optionally with a custom-named held item. It adds a thorns flag and replaces the armor-bypass
 * check with one based on the entity's type.
 */
package unnamed;

public class EntityDamageSource extends DamageSource {

	protected Entity damageEntity;
	private boolean thorns = false;

	public EntityDamageSource(String pDamageTypeIn, Entity pDamageSourceEntityIn) {
		super(pDamageTypeIn);
		this.damageEntity = pDamageSourceEntityIn;
	}

	@Override
	public Entity getEntity() {
		return this.damageEntity;
	}

	@Override
	public boolean isBypassesArmor() {
		// The bypassesArmor flag is not read here: the result is true only for a living entity
		// that is not a player, and a null entity gives false.
		return this.damageEntity != null && this.damageEntity instanceof AbstractLivingEntity && !(this.damageEntity instanceof PlayerEntity);
	}

	@Override
	public TreeNode getDeathMessage(AbstractLivingEntity pEntityLivingBaseIn) {
		ItemStack itemstack = this.damageEntity instanceof AbstractLivingEntity ? ((AbstractLivingEntity) this.damageEntity).getHeldItem() : null;
		String s = Strings3.strings[0x43ff & ~0x6c02] + this.damageType;
		String s1 = s + Strings3.strings[~0x7800 & 0x3fe];
		return itemstack != null && itemstack.hasCustomName() && Localization.isValidKey(s1)
				? new FormattedText(s1, pEntityLivingBaseIn.getDisplayName(), this.damageEntity.getDisplayName(), itemstack.toTextComponent())
				: new FormattedText(s, pEntityLivingBaseIn.getDisplayName(), this.damageEntity.getDisplayName());
	}

	public boolean isThorns() {
		return this.thorns;
	}

	public EntityDamageSource setThorns() {
		this.thorns = true;
		return this;
	}

	public boolean isThornsDamage() {
		return this.isThorns();
	}
}
