package unnamed;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The languages on offer, and the one chosen.
 */
public class LanguageManager implements ResourceReloadListener {
    private static final LanguageEntry DEFAULT = new LanguageEntry("en_US", "US", "English", false);
    private final AdapterRegistry metadataSerializer;
    private final Map<String, LanguageEntry> languages = Maps.newHashMap();
    private String selected;

    public LanguageManager(AdapterRegistry metadataSerializer, String selected) {
        this.metadataSerializer = metadataSerializer;
        this.selected = selected;
        this.languages.put(DEFAULT.getId(), DEFAULT);
    }

    /**
     * Reads the language section of every pack (LanguageMetadataSerializer's key); a later pack's entry
     * replaces an earlier one.
     */
    public void loadLanguages(List<ResourcePack> packs) {
        this.languages.clear();
        this.languages.put(DEFAULT.getId(), DEFAULT);
        for (ResourcePack pack : packs) {
            ConfigNode section = pack.getMetadata(this.metadataSerializer, StringTableE.strings[0x4B65 & 0x2367]);
            if (section instanceof LanguageMetadata) {
                for (LanguageEntry language : ((LanguageMetadata)section).getUnits()) {
                    this.languages.put(language.getId(), language);
                }
            }
        }
    }

    /**
     * Reads the English file, then the chosen language's over it, from every pack; the shader
     * pack's texts go on top.
     */
    @Override
    public void reload(ResourceManager resourceManager) {
        Map<String, String> map = I18n.getLanguageMap();
        map.clear();
        for (String id : new String[] {DEFAULT.getId(), this.selected}) {
            for (String namespace : resourceManager.getNamespaces()) {
                try {
                    for (ResourceEntry entry : resourceManager.getResources(new NamespacedId(namespace, String.format(StringTable.strings[1012], id)))) {
                        try (InputStream in = entry.getInputStream()) {
                            LanguageLoader.loadProperties(in, map);
                        }
                    }
                } catch (IOException e) {
                    // no pack of this namespace has the language
                }
            }
        }
        LanguageLoader.loadLanguageFiles();
    }

    public LanguageEntry getSelected() {
        LanguageEntry language = this.languages.get(this.selected);
        return language != null ? language : DEFAULT;
    }

    public void setSelected(LanguageEntry language) {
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

    public SortedSet<LanguageEntry> getSortedPacks() {
        return new TreeSet<>(this.languages.values());
    }
}
