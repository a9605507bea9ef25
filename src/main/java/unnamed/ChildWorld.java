/*
 * A server level layered on a parent level. It reads the parent's world info through a
 * ReadOnlyView, shares the parent's save storage and scoreboard, and follows the parent's world
 * border through a ChildEventForwarder registered in the constructor.
 */
package unnamed;

public class ChildWorld extends ServerLevel {
	private final ServerLevel parentLayer;

	// Shares the parent's storage and scoreboard and loads or creates the village data from that storage
	@Override
	public World init() {
		storage = this.parentLayer.storage;
		scoreboard = this.parentLayer.getScoreboard();
		// Village data lives in the shared storage under a name derived from this world's
		// provider. A fresh collection is stored right away so later loads find it instead of
		// creating another.
		String s = VillageCollection.getFileName(this.provider);
		VillageCollection loaded = (VillageCollection)this.storage.load(VillageCollection.class, s);
		if (loaded == null) {
			this.villages = new VillageCollection(this);
			this.storage.store(s, this.villages);
		} else {
			this.villages = loaded;
			this.villages.setWorld(this);
		}

		return this;
	}

	public ChildWorld(GameServer server, SaveFolder saveFolder, int i, ServerLevel parent, SectionProfiler profiler) {
		super(server, saveFolder, new ReadOnlyView(parent.getWorldInfo()), i, profiler);
		this.parentLayer = parent;
		parentLayer.getWorldBorder().addListener(new ChildEventForwarder(this));
	}

	@Override
	protected void saveLevel() {
	}
}
