package unnamed;

/**
 * One weighted spawn option. entityTag is merged into the spawned entity's NBT.
 */
public class SpawnEntry extends WeightedItem {
    final CompoundTag entityTag;
    final String entityId;

    public SpawnEntry(CompoundTag nbt) {
        this(nbt.getCompound(SharedStrings.strings[~0x7d6e & 0x1ade]), nbt.getString(CommonStrings.strings[~0x7e8c & 0x7173]), nbt.getInt(SharedStrings.strings[0x2299 & 0x12f1]));
    }

    private SpawnEntry(CompoundTag tag2, String name, int weight2) {
        super(weight2);
        // One particular name is remapped. With a tag, the name is that of the minecart kind whose id
        // the tag holds; without one, a fixed name is used.
        if (name.equals(SharedStrings.strings[0x2d2 & ~0x3c4d])) {
            if (tag2 != null) {
                name = MinecartType.byId(tag2.getInt(CommonStrings.strings[~0x7c0c & 0x97f])).getName();
            } else {
                name = SharedStrings.strings[~0x6d6c & 0x629f];
            }
        }
        entityTag = tag2;
        entityId = name;
    }

    public CompoundTag toNbt() {
        CompoundTag nbttagcompound = new CompoundTag();
        nbttagcompound.setTag(SharedStrings.strings[~0x696f & 0x2ad7], entityTag);
        nbttagcompound.setString(CommonStrings.strings[0x15f3 & ~0x1e88], entityId);
        nbttagcompound.setInt(SharedStrings.strings[0xb99 & 0x6d1], weight);
        return nbttagcompound;
    }

    /**
     * Entries built this way get weight 1.
     */
    public SpawnEntry(CompoundTag spawnEntryNbt, String entityId) {
        this(spawnEntryNbt, entityId, 1);
    }
}
