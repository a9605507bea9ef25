/*
 * A fixed set of world kinds, each with an id, label and version, registered by id into a 16-slot
 * array as they are built. The static block creates seven kinds, flagging DEFAULT as experimental,
 * AMPLIFIED as extended and LEGACY as hidden. fromName looks a kind up by label, and variantFor
 * maps DEFAULT to LEGACY when given 0.
 */
package unnamed;

public class WorldKind {
	public static final WorldKind LARGE;
	private final int index;
	private final String label;
	public static final WorldKind AMPLIFIED;
	public static final WorldKind DEBUG;
	public static final WorldKind FLAT;
	/**
	 * This must be declared before the static block, because static initialisers run in text order
	 * and each constructor writes into this array.
	 */
	public static final WorldKind[] registry = new WorldKind[0x10];
	private boolean experimental;
	public static final WorldKind LEGACY;
	private boolean extended;
	private final int version;
	public static final WorldKind CUSTOMIZED;
	public static final WorldKind DEFAULT;
	private boolean visible;

	static {
		// Ids index the registry, so each must be below 16 and unique or an earlier kind is
		// overwritten. Slots 6, 7 and 9 to 15 stay empty.
		DEFAULT= new WorldKind(0, KeyTable.entries[0xd6b & 0x331b], 1).markExperimental();
		FLAT = new WorldKind(1, AuxKeyTable.entries[0x630f & 0x71d]);
		LARGE = new WorldKind(2, AuxKeyTable.entries[0x30f & 0x635e]);
		AMPLIFIED = new WorldKind(3, AuxKeyTable.entries[0x30f & 0xb0f]).markExtended();
		CUSTOMIZED = new WorldKind(4, AuxKeyTable.entries[0x311 & 0x4bbc]);
		DEBUG = new WorldKind(5, AuxKeyTable.entries[0x2311 & 0xfbf]);
		LEGACY = new WorldKind(8, AuxKeyTable.entries[0x716 & ~0x646d], 0).withVisible(false);
	}

	public boolean getExperimental() {
		return this.experimental;
	}

	public int getVersion() {
		return this.version;
	}

	public String getFullName() {
		// The prefix comes from AuxKeyTable and is the same for every kind.
		return AuxKeyTable.entries[0xf0b & ~0x6c94] + this.label;
	}

	public static WorldKind fromName(String s) {
		for(int i = 0; i < registry.length; ++i) {
			// Empty slots are skipped and labels match ignoring case. An unknown name returns
			// null.
			if (registry[i] != null && registry[i].label.equalsIgnoreCase(s)) {
				return registry[i];
			}
		}

		return null;
	}

	private WorldKind(int i, String s, int j) {
		this.label = s;
		this.version = j;
		this.visible = true;
		this.index = i;
		registry[i] = this;
	}

	private WorldKind withVisible(boolean flag) {
		this.visible = flag;
		return this;
	}

	public int getIndex() {
		return this.index;
	}

	public boolean getVisible() {
		return this.visible;
	}

	private WorldKind markExtended() {
		this.extended = true;
		return this;
	}

	public WorldKind variantFor(int i) {
		// Only DEFAULT paired with 0 changes; every other combination returns this kind itself.
		return this == DEFAULT && i == 0 ? LEGACY : this;
	}

	public boolean getExtended() {
		return this.extended;
	}

	public String getLabel() {
		return this.label;
	}

	private WorldKind(int i, String s) {
		this(i, s, 0);
	}

	public String getDescription() {
		return this.getFullName() + AuxKeyTable.entries[~0x64f3 & 0x432c];
	}

	private WorldKind markExperimental() {
		this.experimental = true;
		return this;
	}
}
