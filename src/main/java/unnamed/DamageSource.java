/*
 * Describes one kind of damage: a type string used to build death message keys, flags read by
 * damage handling, and an exhaustion cost. Shared sources are built in the static block and
 * configured by chained setters that return this. Factory methods create fresh sources tied to
 * entities through the two subclasses. getEntity returns null here, and getSourceEntity and
 * getSourceOfDamage both route through it, so subclass overrides decide what each one reports.
 */
package unnamed;

public class DamageSource {

	public static DamageSource ANVIL;
	public static DamageSource CACTUS;
	public static DamageSource CRAMMING;
	public static DamageSource OUT_OF_WORLD;
	public static DamageSource FALLING_BLOCK;
	public static DamageSource FIRE;
	public static DamageSource GENERIC;
	/**
	 * Built inline, so it exists before the static block runs, because static initialisers run in
	 * textual order.
	 */
	public static DamageSource GENERIC_BYPASS = new DamageSource(StringTableE.strings[0x132 & ~0xc25]).setBypassesInvulnerability();
	public static DamageSource LAVA;
	public static DamageSource MAGIC;
	public static DamageSource FALL;
	public static DamageSource STARVATION;
	public static DamageSource STARVE;
	public static DamageSource DROWN;
	public static DamageSource DROWN_SOURCE;
	private boolean bypassesArmor;
	private boolean bypassesInvulnerability;
	private boolean explosion;
	private boolean fire;
	private boolean magic;
	private boolean noAggro;

	private boolean projectile;
	private boolean scalesWithDifficulty;
	/**
	 * Default cost; setMagic and setFire reset it to zero.
	 */
	private float exhaustion = 0.3F;
	public String damageType;

	/**
	 * With a non-null explosion whose getExplosivePlacedBy is set, this builds an
	 * EntityDamageSource naming that placer; otherwise it builds a plain source. Both bypass armor
	 * and set no aggro, and fromExplosion and explosion return the same result.
	 */
	public static DamageSource causeFallDamage(Explosion explosion) {
		return explosion != null && explosion.getExplosivePlacedBy() != null
				? new EntityDamageSource(StringTableE.strings[0x1b2f & 0x1cf], explosion.getExplosivePlacedBy()).setBypassesArmor().setNoAggro()
				: new DamageSource(StringTableE.strings[~0x7662 & 0x1752]).setBypassesArmor().setNoAggro();
	}

	public static DamageSource fromExplosion(Explosion explosion) {
		return causeFallDamage(explosion);
	}

	public static DamageSource explosion(Explosion explosion) {
		return causeFallDamage(explosion);
	}

	public static DamageSource mobAttack(AbstractLivingEntity mob) {
		return causeMobDamage(mob);
	}

	public static DamageSource causeIndirectDamage(Entity pSource, Entity pIndirectEntityIn) {
		return new EntityDamageSourceIndirect(StringTableE.strings[0x25ae & 0x30d], pSource, pIndirectEntityIn).setScalesWithDifficulty();
	}

	public static DamageSource causeIndirectDamageWithExplosion(Entity pSource, Entity pIndirectEntityIn) {
		return new EntityDamageSourceIndirect(StringTableE.strings[~0x4eb2 & 0x92d], pSource, pIndirectEntityIn).setMagic().setExplosion();
	}

	public static DamageSource causeMobDamage(AbstractLivingEntity mob) {
		return new EntityDamageSource(StringTableE.strings[~0x70d6 & 0x114b], mob);
	}

	public static DamageSource causePlayerDamage(PlayerEntity player) {
		return new EntityDamageSource(StringTableE.strings[0x7cf & 0x1926], player);
	}

	public static DamageSource causeProjectileDamage(EntityArrow arrow, Entity pEntity) {
		return new EntityDamageSourceIndirect(StringTableE.strings[~0x7aca & 0x2945], arrow, pEntity).setScalesWithDifficulty();
	}

	public static DamageSource causeThornsDamage(Entity pSource) {
		return new EntityDamageSource(StringTableE.strings[0x152f & ~0x7e71], pSource).setThorns().setExplosion();
	}

	public static DamageSource causeTrapDamage(AbstractFireball fireball, Entity pThrower) {
		// A null thrower makes the fireball both the direct and the indirect entity, so getEntity
		// and getSourceEntity agree. Both variants bypass invulnerability and scale with
		// difficulty.
		return pThrower == null
				? new EntityDamageSourceIndirect(StringTableE.strings[0x9da & 0x52a], fireball, fireball)
						.setBypassesInvulnerability()
						.setScalesWithDifficulty()
				: new EntityDamageSourceIndirect(StringTableE.strings[0x12f & ~0x54f4], fireball, pThrower)
						.setBypassesInvulnerability()
						.setScalesWithDifficulty();
	}

	protected DamageSource(String pDamageTypeIn) {
		this.damageType = pDamageTypeIn;
	}

	public Entity getEntity() {
		return null;
	}

	public String getDamageType() {
		return this.damageType;
	}

	/**
	 * Key s is a table prefix plus damageType, and s1 is s plus a suffix. The two-name form is
	 * used only when the victim has an attack target and s1 has a translation; otherwise only the
	 * victim is named.
	 */
	public TreeNode getDeathMessage(AbstractLivingEntity pEntityLivingBaseIn) {
		AbstractLivingEntity entitylivingbase = pEntityLivingBaseIn.getAttackTarget();
		String s = Strings3.strings[0x3fd & 0x37fd] + this.damageType;
		String s1 = s + StringTableE.strings[~0x1eee & 0x35d];
		return entitylivingbase != null && Localization.isValidKey(s1)
				? new FormattedText(s1, pEntityLivingBaseIn.getDisplayName(), entitylivingbase.getDisplayName())
				: new FormattedText(s, pEntityLivingBaseIn.getDisplayName());
	}

	public float getExhaustion() {
		return this.exhaustion;
	}

	public Entity getSourceEntity() {
		return this.getEntity();
	}

	public Entity getSourceOfDamage() {
		return this.getSourceEntity();
	}

	/** Set by setProjectile, as on the out-of-world source. */
	public boolean canHarmInCreative() {
		return this.projectile;
	}

	public boolean isBypassesArmor() {
		return this.bypassesArmor;
	}

	public boolean isBypassesInvulnerability() {
		return this.bypassesInvulnerability;
	}

	public boolean isExplosion() {
		return this.explosion;
	}

	public boolean isFire() {
		return this.fire;
	}

	public boolean isMagic() {
		return this.magic;
	}

	public boolean isNoAggro() {
		return this.noAggro;
	}

	/**
	 * True only when the entity behind this source is a player in creative mode; for plain
	 * DamageSource instances it is false because getEntity returns null here.
	 */
	public boolean isPlayerSource() {
		Entity entity = this.getEntity();
		return entity instanceof PlayerEntity && ((PlayerEntity) entity).abilities.creativeMode;
	}

	public boolean isProjectile() {
		return this.projectile;
	}

	public boolean isScalesWithDifficulty() {
		return this.scalesWithDifficulty;
	}

	/**
	 * Setters change this instance and return it, so one applied to a shared constant such as FIRE
	 * affects every user.
	 */
	protected DamageSource setBypassesInvulnerability() {
		this.bypassesInvulnerability = true;
		return this;
	}

	public DamageSource setBypassesArmor() {
		this.bypassesArmor = true;
		return this;
	}

	public DamageSource setExplosion() {
		this.explosion = true;
		return this;
	}

	public DamageSource setNoAggro() {
		this.noAggro = true;
		return this;
	}

	protected DamageSource setProjectile() {
		this.projectile = true;
		return this;
	}

	public DamageSource setScalesWithDifficulty() {
		this.scalesWithDifficulty = true;
		return this;
	}

	protected DamageSource setMagic() {
		this.magic = true;
		this.exhaustion = 0.0F;
		return this;
	}

	protected DamageSource setFire() {
		this.fire = true;
		this.exhaustion = 0.0F;
		return this;
	}

	static {
		// Each shared source is created once at class load. Example: STARVATION gets setMagic then
		// setFire, so magic and fire are true and exhaustion is 0. ANVIL, STARVE, CRAMMING and
		// GENERIC keep the default of 0.3.
		ANVIL = new DamageSource(StringTableE.strings[0x1113 & 0xd57]);
		LAVA = (new DamageSource(StringTableE.strings[0x10e & 0x350a])).setMagic().setBypassesInvulnerability();
		DROWN = (new DamageSource(StringTableE.strings[0x2905 & ~0x2bee])).setBypassesInvulnerability();
		FIRE = (new DamageSource(StringTableE.strings[~0x7ceb & 0x111f])).setMagic();
		DROWN_SOURCE = (new DamageSource(StringTableE.strings[0x1137 & 0x495d])).setMagic();
		STARVATION = (new DamageSource(StringTableE.strings[0x71e & 0x5916])).setMagic().setFire();
		STARVE = new DamageSource(StringTable5.strings[0xadf & ~0x5a04]);
		FALL = (new DamageSource(StringTableE.strings[0x2117 & ~0x7ee0])).setMagic();
		OUT_OF_WORLD = (new DamageSource(StringTableE.strings[0x1dc & 0x4338])).setMagic().setProjectile();
		MAGIC = (new DamageSource(StringTable5.strings[0x7c0 & 0x30e4])).setMagic();
		CACTUS = (new DamageSource(StringTableE.strings[0x1319 & 0x159])).setMagic().setExplosion();
		FALLING_BLOCK = (new DamageSource(StringTableE.strings[0x111a & 0x2b9b])).setMagic();
		CRAMMING = new DamageSource(StringTableE.strings[0x51b & 0x417b]);
		GENERIC = new DamageSource(StringTableE.strings[0x635c & 0x159c]);
	}
}
