package unnamed;

/**
 * Makes the list entry for one chunk of the shadow pass. The entry is made once per chunk, so a
 * chunk that joins several lists is the same entry in each.
 */
public class EntityBuildHolder {
    private RenderContext chunk;
    private ChunkEntry entry;

    public void setChunk(RenderContext chunk) {
        this.chunk = chunk;
        this.entry = null;
    }

    public ChunkEntry getEntry() {
        if (this.entry == null) {
            this.entry = new ChunkEntry(this.chunk, null, 0);
        }
        return this.entry;
    }
}
