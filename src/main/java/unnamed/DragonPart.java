package unnamed;

/**
 * A single hitbox part of a multi-part entity that passes damage on to its owner.
 */
public class DragonPart extends Entity {

	/**
	 * The {@link MultiPartOwner} that receives the callbacks for this part.
	 */
	public final MultiPartOwner owner;

	/**
	 * The name of the part.
	 */
	public final String partName;

	/**
	 * Creates a new part.
	 *
	 * @param source The owner of the part
	 * @param name   The name of the part
	 * @param width  The entity hitbox width
	 * @param height The entity hitbox height
	 */
	public DragonPart(MultiPartOwner source, String name, float width, float height) {
		super(source.getWorld());
		this.setSize(width, height);
		this.owner = source;
		this.partName = name;
	}

	@Override
	protected void entityInit() {

	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {

	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {

	}

	@Override
	public boolean canTriggerWalking() {
		return true;
	}

	/**
	 * Part and owner count as the same entity, so equality checks between them succeed.
	 */
	@Override
	public boolean isEntityEqual(Entity entity) {
		return this == entity || this.owner == entity;
	}

	@Override
	public boolean attackEntityFrom(DamageSource damageSource, float f) {
		// The part holds no health of its own; damage goes to the owner unless the part is
		// invulnerable to the source.
		return !this.isInvulnerableTo(damageSource) && this.owner.damageFromPart(this, damageSource, f);
	}
}
