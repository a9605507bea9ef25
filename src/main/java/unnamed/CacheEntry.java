/*
 * A mutable record with a title, subtitle, favourite flag, rank, hit and miss counts, level, tier
 * and category, turned into JSON text and back. toString writes every field into a Gson JsonObject
 * under a name taken from jsonKeys. fromJson2 reads the same names to rebuild an entry, resolving
 * tier and category with their fromName methods. The two methods share jsonKeys, so a string from
 * toString parses back only while both look up each field under the same element.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class CacheEntry {

    // fields
    private String title;
    /**
     * Set only by the constructor, like tier; every other field has a setter, so a different
     * subtitle or tier needs a new entry.
     */
    private final String subtitle;

    // metadata
    private boolean favorite;
    private int rank;

    // stats
    private int hits;
    private int misses;
    private int level;

    // category
    private final EntryTier tier;
    private EntryCategory category;

    public int getHits() {
        return this.hits;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    /**
     * Property names shared by toString and fromJson2; reordering or changing an element changes
     * both the written JSON and which key each field is read from.
     */
    private static final String[] jsonKeys = {Strings3.table[0x16a7 & 0x238f & (0x29fe & 0x3dff)]
            , StringTable2.table[0x51fd & ~0x3a40 & (0x17fc & ~0x0000)]
            , StringTableE.strings[0x37f6 & ~0x4c41 & (~0x7c01 & 0x6ffe)]
            , Strings3.table[0x557 & 0x315b & (~0x648c & 0x4a73)]
            , Strings3.table[0x68ff & ~0x22 & (0xd7f & ~0x4f8a)]
            , Strings3.table[~0x7728 & ~0x2528 & (~0x77a0 & 0x205f)]
            , Strings3.table[~0x3442 & 0x4b39 & (~0x5e80 & ~0x3ec0)]
            , Strings3.table[~0x2060 & 0x5fcf & (0x38f & ~0x6860)]
            , Strings3.table[0x53bd & ~0x1443 & (0x779d & 0x37b9)]};
    @Override
    public String toString() {
        // Gson quotes and escapes the strings here, so titles with quotes or backslashes stay
        // valid JSON; tier and category are written by name(), so a null category makes this
        // throw.
        JsonObject json = new JsonObject();
        json.addProperty(jsonKeys[~0x6db7 & 0x2533], title);
        json.addProperty(jsonKeys[~0x7dfe & 0xda3], subtitle);
        json.addProperty(jsonKeys[~0x79bd & 0x196], favorite);
        json.addProperty(jsonKeys[0x3647 & 0x80b], rank);
        json.addProperty(jsonKeys[0x85 & 0x2406], hits);
        json.addProperty(jsonKeys[~0x7fe2 & 0x47], misses);
        json.addProperty(jsonKeys[0x4006 & ~0x7948], level);
        json.addProperty(jsonKeys[0x2007 & ~0x7b38], tier.name());
        json.addProperty(jsonKeys[0x81b & ~0x4bb3], category.name());
        return json.toString();
    }
    public static CacheEntry fromJson2(String json) {
        Gson gson = new Gson();
        // Parses into a generic JsonObject first, so malformed text fails here with Gson's
        // JsonSyntaxException before any field is read.
        JsonObject obj = gson.fromJson(json, JsonObject.class);

        // A missing key makes get return null and the getAs call after it throws, so incomplete
        // JSON never yields an entry; tier and category come back from the names that toString
        // wrote.
        CacheEntry entry = new CacheEntry(obj.get(jsonKeys[0x2246 & 0x1188]).getAsString()
                , obj.get(jsonKeys[0x448d & ~0x67ac]).getAsString()
                , obj.get(jsonKeys[0x32a & ~0x2ff8]).getAsBoolean()
                , obj.get(jsonKeys[0x208b & 0x833]).getAsInt()
                , obj.get(jsonKeys[0x500c & ~0x79eb]).getAsInt()
                , obj.get(jsonKeys[0x2105 & 0x1205]).getAsInt()
                , obj.get(jsonKeys[0x92e & ~0x7d79]).getAsInt()
                , EntryTier.fromName(obj.get(jsonKeys[0x104f & 0x4c27]).getAsString())
                , EntryCategory.fromName(obj.get(jsonKeys[0x1348 & 0x2489]).getAsString()));
        return entry;
    }
    public int getLevel() {
        return this.level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    /**
     * Stores each argument as given with no checks; a null tier or category is accepted here and
     * only fails once toString calls name() on it.
     */
    public CacheEntry(String title, String subtitle, boolean favorite, int rank, int hits, int misses, int level, EntryTier tier, EntryCategory category) {
        this.title = title;
        this.subtitle = subtitle;
        this.favorite = favorite;
        this.rank = rank;
        this.hits = hits;
        this.misses = misses;
        this.level = level;
        this.tier = tier;
        this.category = category;
    }
    public void setMisses(int misses) {
        this.misses = misses;
    }
    public EntryCategory getCategory() {
        return category;
    }
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public EntryTier getTier() {
        return tier;
    }
    public void setCategory(EntryCategory category) {
        this.category = category;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public int getRank() {
        return this.rank;
    }

    public int getMisses() {
        return this.misses;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }
}
