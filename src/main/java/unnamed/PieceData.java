/*
 * Keeps one compound of per-chunk section tags, keyed by strings built from chunk coordinates.
 * onReceive replaces it with a nested compound from the incoming tag, and onSend writes it back
 * under a fixed key.
 */
package unnamed;

public class PieceData extends ToggleableTask {

    private CompoundTag dataTag = new CompoundTag();

    @Override
    public void onReceive(CompoundTag tag) {
        this.dataTag = tag.getCompoundTag(StringTableE.strings[0x47a & 0x4072]);
    }

    public CompoundTag getDataTag() {
        return this.dataTag;
    }

    public PieceData(String id) {
        super(id);
    }

    public static String coordKey(int chunkX, int chunkZ) {
        return StringTable5.strings[0x18de & ~0x7f61] + chunkX + Strings3.strings[0x21bc & 0x49f6] + chunkZ + Strings3.strings[~0x3c95 & 0x139e];
    }

    /**
     * Storing again for the same chunk replaces the earlier tag.
     */
    public void storeSection(CompoundTag tag, int chunkX, int chunkZ) {
        this.dataTag.setTag(coordKey(chunkX, chunkZ), tag);
    }

    @Override
    public void onSend(CompoundTag tag) {
        tag.setTag(StringTableE.strings[0x1f6 & 0x487b], this.dataTag);
    }
}
