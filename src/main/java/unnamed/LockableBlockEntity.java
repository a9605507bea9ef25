package unnamed;

/** Base class for block entities that can carry a lock. */
public abstract class LockableBlockEntity extends BlockEntityBase implements NamedSpawner, FeatureHolder {
	private Identifier lock;

	public LockableBlockEntity() {
		// Starts with the empty identifier rather than null, so hasFeature is false until a lock
		// is set.
		lock = Identifier.EMPTY;
	}

	/**
	 * Returns the lock of this block entity.
	 */
	@Override
	public Identifier getFeature() {
		return lock;
	}

	/**
	 * Reads a tile entity from NBT.
	 */
	@Override
	public void readNbt(CompoundTag compound) {
		super.readNbt(compound);
		lock = Identifier.readFrom(compound);
	}

	/**
	 * Returns whether a non-empty lock is set.
	 */
	@Override
	public boolean hasFeature() {
		return lock != null && !lock.isEmpty();
	}

	@Override
	public void setFeature(Identifier lock) {
		this.lock = lock;
	}

	@Override
	public TreeNode getDataSource() {
		return isEnabled() ? new TextNode(getName()) : new FormattedText(getName());
	}

	/**
	 * Writes a tile entity to NBT.
	 */
	@Override
	public void writeNbt(CompoundTag compound) {
		super.writeNbt(compound);
		// setFeature accepts null, so a null lock is simply not written.
		if (lock != null) {
			lock.writeTo(compound);
		}
	}
}
