package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The languages on offer, and the one chosen.
 */
public class PackRepository implements ReloadListener2 {
    private static final PackEntry DEFAULT = new PackEntry("en_US", "US", "English", false);
    private final Map<String, PackEntry> languages = Maps.newHashMap();
    private String selected;

    public PackRepository(String selected) {
        this.selected = selected;
        this.languages.put(DEFAULT.getId(), DEFAULT);
    }

    @Override
    public void reload(ResourceManager resourceManager) {
        LanguageLoader.loadLanguageFiles();
    }

    public PackEntry getSelected() {
        PackEntry language = this.languages.get(this.selected);
        return language != null ? language : DEFAULT;
    }

    public void setSelected(PackEntry language) {
        this.selected = language.getId();
    }

    public boolean isSelectedCompatible() {
        return this.getSelected().isCompatible();
    }

    /**
     * A language whose name needs characters beyond the first 256 is drawn with the unicode font.
     */
    public boolean isUnicode() {
        String name = this.getSelected().toString();
        for (int i = 0; i < name.length(); ++i) {
            if (name.charAt(i) > 255) {
                return true;
            }
        }
        return false;
    }

    public SortedSet<PackEntry> getSortedPacks() {
        return new TreeSet<>(this.languages.values());
    }
}
