/*
 * Carries a fixed seed, game-mode family, world kind and two fixed flags, plus a label and sealed
 * and dirty flags. markDirty, setLabel and seal change those three and return this so calls can be
 * chained.
 */
package unnamed;

public final class ChunkSpec {
	private final boolean frozen;
	private boolean sealed;
	private final boolean tracked;
	private final WorldKind kind;
	/**
	 * The label starts as a KeyTable entry until setLabel replaces it.
	 */
	private String label = KeyTable.entries[0x1062 & 9];
	private boolean dirty;
	private final PlayerGameMode family;
	private final long seed;

	public boolean getFrozen() {
		return this.frozen;
	}

	public ChunkSpec(long seed, PlayerGameMode family, boolean frozen, boolean tracked, WorldKind kind) {
		this.seed = seed;
		this.family = family;
		this.frozen = frozen;
		this.tracked = tracked;
		this.kind = kind;
	}

	public ChunkSpec markDirty() {
		this.dirty = true;
		return this;
	}

	public ChunkSpec(SessionSettings info) {
		// Copies the session settings by position: the world type becomes family, the auto-save
		// flag becomes frozen, the played-before flag becomes tracked, and the difficulty becomes
		// kind.
		this(info.getSeed(), info.getWorldType(), info.isAutoSave(), info.hasPlayedBefore(), info.getDifficulty());
	}

	public ChunkSpec setLabel(String s) {
		this.label = s;
		return this;
	}

	public WorldKind getKind() {
		return this.kind;
	}

	public boolean getDirty() {
		return this.dirty;
	}

	public String getLabel() {
		return this.label;
	}

	public static PlayerGameMode findFamily(int i) {
		return PlayerGameMode.byId(i);
	}

	public boolean getSealed() {
		return this.sealed;
	}

	public PlayerGameMode getFamily() {
		return this.family;
	}

	public boolean getTracked() {
		return this.tracked;
	}

	public long getSeed() {
		return this.seed;
	}

	public ChunkSpec seal() {
		this.sealed = true;
		return this;
	}
}
