/*
 * A sortable table over the full item-stat list that keeps only items with progress in their own,
 * use or craft stat. Each row draws an icon with craft, use and own-stat entries. The constructor
 * installs a comparator that reads this tab's sort column and direction. The header draws one icon
 * per column, shifted one pixel while that column is hovered.
 */
package unnamed;

import com.google.common.collect.Lists;

class TierItemTab extends SortableEntryList {

    final TabbedMenuScreen screen;

    @Override
    protected String getColumnTitle(int slot) {
        // Columns 0 and 1 have their own titles; column 2 and any other index share the third.
        return slot == 0 ? Strings3.strings[0x6333 & 0x173] : (slot == 1 ? Strings3.strings[0x775 & ~0x7ec1] : Strings3.strings[~0x36ca & 0x2575]);
    }

    @Override
    protected void drawHeader(int x, int y, Tessellator tessellator) {
        super.drawHeader(x, y, tessellator);

        // Each icon starts 18 pixels left of its column edge (x + 115, 165, 215) and moves one
        // pixel right and down while hovered.
        if (hoveredColumn == 0) {
            screen.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 18, 18);
        } else {
            screen.drawTexturedQuad(x + 115 - 18, y + 1, 18, 18);
        }

        if (hoveredColumn == 1) {
            screen.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 36, 18);
        } else {
            screen.drawTexturedQuad(x + 165 - 18, y + 1, 36, 18);
        }

        if (hoveredColumn == 2) {
            screen.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 54, 18);
        } else {
            screen.drawTexturedQuad(x + 215 - 18, y + 1, 54, 18);
        }
    }

    @Override
    protected void drawSlot(int slot, int x, int y, int boxHeight, int mouseX, int mouseY) {
        ItemStat stat = getEntry(slot);

        Block block = stat.getItem();
        screen.drawItemIcon(x + 40, y, block);

        int blockRawId = Block.getRawId(block);
        // The craft stat, use stat and the item's own stat are drawn at x + 115, 165 and 215.
        // Alternate rows pass a different parity flag.
        drawEntryName(AchievementRegistry.craftStats[blockRawId], x + 115, y, slot % 2 == 0);
        drawEntryName(AchievementRegistry.useStats[blockRawId], x + 165, y, slot % 2 == 0);
        drawEntryName(stat, x + 215, y, slot % 2 == 0);
    }

    public TierItemTab(TabbedMenuScreen screen, Minecraft host) {
        super(screen, host);
        this.screen = screen;

        entries = Lists.newArrayList();

        for (ItemStat stat : AchievementRegistry.allItemStatList) {
            boolean isValid = false;


            int blockRawId = Block.getRawId(stat.getItem());

            // The first positive progress among the item's own, use and craft stats admits it. A
            // null use or craft stat is skipped rather than read.
            if (screen.mapState.getProgress(stat) > 0) {
                isValid = true;
            } else if (AchievementRegistry.useStats[blockRawId] != null && screen.mapState.getProgress(AchievementRegistry.useStats[blockRawId]) > 0) {
                isValid = true;
            } else if (AchievementRegistry.craftStats[blockRawId] != null && screen.mapState.getProgress(AchievementRegistry.craftStats[blockRawId]) > 0) {
                isValid = true;
            }

            if (isValid) {
                entries.add(stat);
            }
        }

        // The comparator keeps a reference to this tab, so it reads the current sortColumn and
        // sortDirection on every comparison.
        sortComparator = new TierItemComparator(this, screen);
    }
}
