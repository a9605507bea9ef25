/*
 * Shows the chosen packs as a list that can be reordered. While a row is hovered, drawItem splits
 * a 40-pixel strip at the row's right edge into an upper and a lower half and draws up and down
 * arrows there. It records which arrow is under the mouse in arrowState. onItemActivated then
 * swaps the row with its neighbour for UP or DOWN, or otherwise takes the pack out of this list
 * and hands it back to the screen. Handing it back means finding the pack's file again under the
 * download cache directory, either at top level or inside a folder whose PackFolder node then
 * receives it.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class PackSelectList extends AbstractPackList {
    private static final NamespacedId headerText;
    private final PackScreen repository;
    /**
     * Set by drawItem for the hovered row and read by the next click. ScrollableList handles
     * clicks before it draws rows, so a click acts on the state left by the previous frame.
     */
    private ArrowState arrowState;

    static {
        headerText = new NamespacedId(PackListStrings.strings[0x7f5 & 0x65e7 & (~0x4220 & ~0x4426)]);
    }

    @Override
    protected void onItemActivated(final int index, final boolean doubleClick) {
        // UP swaps with the row before and DOWN with the row after. Each is skipped at the list's
        // ends, for example UP on index 0.
        if ((0x2800 & 0x1220) <= index && index < super.getItemCount()) {
            switch (this.arrowState) {
                case UP: {
                    if (index - (0x2cd & 0x2803) >= 0) {
                        Collections.swap(super.packs, index, index - (0x3823 & 0x40c1));
                    }
                    break;
                }
                case DOWN: {
                    if (index + (~0x5bbc & 0x115) < super.getItemCount()) {
                        Collections.swap(super.packs, index, index + (0x1293 & 0x6001));
                    }
                    break;
                }
                // When no arrow is targeted, a click anywhere on the row removes the pack. The
                // double-click flag is not used here.
                default: {
                    final ResourcePackEntry packEntry = super.packs.get(index);
                    this.removePack(packEntry);
                    super.packs.remove(packEntry);
                    break;
                }
            }
        }
    }

    @Override
    protected void drawItem(final int index, final int x, final int y, final int height, final int mouseX, final int mouseY, final boolean hovered) {
        if (hovered) {
            // The highlight runs from the list's left edge to x + 1 and from 2 pixels above the
            // row to 2 pixels below it.
            GuiDrawHelper.drawColoredRect(super.left, y - (0x856 & 0x4282), x + (0x4405 & ~0x5f7c), y + height + (0xe73 & 0x7006), 0xa2ded1c0 & 0x90e0c4e2);
            GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        }
        super.drawItem(index, x, y, height, mouseX, mouseY, hovered);
        if (hovered) {
            GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
            super.game.getTextureManager().bindTexture(PackSelectList.headerText);
            // x is the row's right edge, so this test picks the 40 pixels just left of it, where
            // the arrows are drawn.
            if (x - (0x766a & ~0x76c7) <= mouseX && mouseX < x) {
                // The upper half runs from y to y + height / 2 - 2. For a height of 36 that is y
                // to y + 16.
                if (y <= mouseY && mouseY < y + height / (2 & 0x182) - (0x82b & 0x3c2)) {
                    // The first row has no row above it, so no up arrow is offered. Only a DOWN
                    // state is cleared here.
                    if (index == 0) {
                        if (this.arrowState == ArrowState.DOWN) {
                            this.arrowState = ArrowState.NONE;
                        }
                    }
                    else {
                        this.arrowState = ArrowState.UP;
                        // The third and fourth arguments work out to 96 and 32. The plain up arrow
                        // uses 96 and 0, so the hovered and plain forms differ only in that fourth
                        // value; the down arrow uses 64 in the same way.
                        GuiDrawHelper.drawScaledTextureRegion(x - (0x1a8 & 0x23d), y, 0.3580247f * 268.13794f, 114.28571f * 0.28f, 0x2061 & 0x1420, ~0x54df & 0x1461, 1.2075472f * 212.0f, 90.838715f * 2.8181818f);
                    }
                    if (index != super.getItemCount() - (0x73f & 0x5801)) {
                        GuiDrawHelper.drawScaledTextureRegion(x - (~0x36c7 & 0x32aa), y, 1.8157895f * 35.246376f, 0.0f, 0xf28 & 0x4025, 0x6c60 & 0x233, 256.0f * 1.0f, 477.86667f * 0.53571427f);
                    }
                }
                else {
                    if (index != 0) {
                        GuiDrawHelper.drawScaledTextureRegion(x - (0x207c & 0x4828), y, 38.0f * 2.5263157f, 0.0f, 0x929 & ~0x7d19, 0x10a2 & 0x4768, 768.0f * 0.33333334f, 603.89746f * 0.42391303f);
                    }
                    // The last row has no row below it, so no down arrow is targeted there.
                    if (index == super.getItemCount() - (~0x5c96 & 0x1c01)) {
                        if (this.arrowState == ArrowState.UP) {
                            this.arrowState = ArrowState.NONE;
                        }
                    }
                    else {
                        this.arrowState = ArrowState.DOWN;
                        GuiDrawHelper.drawScaledTextureRegion(x - (0x40aa & 0x272d), y, 134.0f * 0.47761193f, 23.619047f * 1.3548387f, 0x6023 & 0x14a0, 0x10ba & 0x4d60, 88.61539f * 2.8888888f, 125.023254f * 2.047619f);
                    }
                }
            }
            else {
                // Outside the strip no arrow is targeted, so a click removes the pack. Both arrows
                // are still drawn plain wherever a neighbour exists.
                this.arrowState = ArrowState.NONE;
                if (index != 0) {
                    GuiDrawHelper.drawScaledTextureRegion(x - (0x42c & 0x128), y, 332.0f * 0.28915662f, 0.0f, 0x22 & ~0x4317, 0x1031 & 0x29a4, 21.0f * 12.190476f, 174.08f * 1.4705882f);
                }
                if (index != super.getItemCount() - (0x117 & 0x6a1)) {
                    GuiDrawHelper.drawScaledTextureRegion(x - (~0x3f57 & 0x1538), y, 3.375f * 18.962963f, 0.0f, 0x3e3 & ~0x4bd7, 0x4034 & ~0x43df, 0.24242425f * 1056.0f, 0.1375f * 1861.8181f);
                }
            }
        }
    }

    private void removePack(final ResourcePackEntry entry) {
        // listFiles returns null when the path is not a readable directory, and requireNonNull
        // then throws.
        final File[] listFiles = Objects.requireNonNull(super.game.getDownloadCache().getDirectory().listFiles());
        for (int length = listFiles.length, i = 0x6024 & ~0x7f3f; i < length; ++i) {
            final File file = listFiles[i];
            if (PackFileUtil.isPackFile(file)) {
                // Names are compared first so that only candidate files get loaded. The loaded
                // entry must then equal the removed one before it is handed back.
                if (file.getName().equals(entry.getName())) {
                    final Optional<ResourcePackEntry> loadPackFile = PackFileUtil.loadPackFile(file);
                    if (loadPackFile.isPresent() && loadPackFile.get().equals(entry)) {
                        // While a search is active, the pack goes back into the search results
                        // instead of the pack list.
                        if (this.repository.hasSearchText()) {
                            super.screen.addSearchResult(entry);
                        }
                        else {
                            super.screen.addPack(entry);
                        }
                    }
                }
            }
            else if (PackFileUtil.isPackDirectory(file)) {
                this.scanDirectory(file, entry);
            }
        }
    }

    /**
     * Searches the PackFolder tree depth-first for the node named like the directory and stops
     * descending at a match. Without search text it adds the pack to that folder once and re-sorts
     * the folder. With search text it adds the pack to the search results only if the folder
     * already holds it.
     */
    private void applyToPackNodes(final PackFolder packFolder, final File file, final ResourcePackEntry packEntry) {
        if (packFolder.getName().equals(file.getName())) {
            if (this.repository.hasSearchText()) {
                if (packFolder.getPacks().contains(packEntry)) {
                    super.screen.addSearchResult(packEntry);
                }
            }
            else {
                if (!packFolder.getPacks().contains(packEntry)) {
                    packFolder.getPacks().add(packEntry);
                }
                this.repository.sortPacks(packFolder.getPacks());
            }
        }
        else {
            for (final PackFolder packFolder2 : packFolder.getSubFolders()) {
                this.applyToPackNodes(packFolder2, file, packEntry);
            }
        }
    }

    public PackSelectList(final PackScreen repository, final int left, final int top, final int width, final int height, final int itemHeight, final List<ResourcePackEntry> list) {
        // translate receives an empty argument array.
        super(repository, left, top, width, height, itemHeight, I18n.translate(PackListStrings.strings[~0x1c1d & 0x33ca & (~0x2602 & ~0x2602)], new Object[0x318b & 0x30]), list);
        this.repository = repository;
        this.arrowState = ArrowState.NONE;
    }

    /**
     * Recurses through nested folders. When the pack is found, the directory holding it, not the
     * pack file, goes to applyToPackNodes, and the lookup starts from every root folder.
     */
    private void scanDirectory(final File file, final ResourcePackEntry entry) {
        final File[] listFiles = Objects.requireNonNull(file.listFiles());
        for (int length = listFiles.length, i = 0x30 & 0x804; i < length; ++i) {
            final File file2 = listFiles[i];
            if (PackFileUtil.isPackFile(file2)) {
                if (file2.getName().equals(entry.getName())) {
                    final Optional<ResourcePackEntry> loadPackFile = PackFileUtil.loadPackFile(file2);
                    if (loadPackFile.isPresent() && loadPackFile.get().equals(entry)) {
                        final Iterator<PackFolder> iterator = this.repository.getFolders().iterator();
                        while (iterator.hasNext()) {
                            this.applyToPackNodes(iterator.next(), file, entry);
                        }
                    }
                }
            }
            else if (PackFileUtil.isPackDirectory(file2)) {
                this.scanDirectory(file2, entry);
            }
        }
    }
}
