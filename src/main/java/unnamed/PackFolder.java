package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A folder of the resource pack directory: the packs directly in it and its subfolders.
 */
public class PackFolder {
    private final String name;
    private final List<ResourcePackEntry> packs = Lists.newArrayList();
    private final List<PackFolder> subFolders = Lists.newArrayList();

    public PackFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<ResourcePackEntry> getPacks() {
        return this.packs;
    }

    public List<PackFolder> getSubFolders() {
        return this.subFolders;
    }
}
