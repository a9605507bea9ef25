/*
 * A sortable table of item stats that keeps only items with some progress in their own, break or
 * craft stat. Each row draws an icon and three entries. The constructor filters the registry list
 * and installs a comparator that reads this tab's sort column and direction. The header draws one
 * icon per column, shifted by a pixel when that column is hovered.
 */
package unnamed;

import com.google.common.collect.Lists;

class MaterialItemTab extends SortableEntryList {

    final TabbedMenuScreen screen;

    @Override
    protected void drawSlot(int slot, int x, int y, int boxHeight, int mouseX, int mouseY) {
        ItemStat stat = getEntry(slot);

        Block block = stat.getItem();
        screen.drawItemIcon(x + 40, y, block);

        int blockRawId = Block.getRawId(block);
        // The break stat, craft stat and the item's own stat are drawn at x + 115, 165 and 215.
        // Alternate rows pass a different parity flag.
        drawEntryName(AchievementRegistry.breakStats[blockRawId], x + 115, y, slot % 2 == 0);
        drawEntryName(AchievementRegistry.craftStats[blockRawId], x + 165, y, slot % 2 == 0);
        drawEntryName(stat, x + 215, y, slot % 2 == 0);
    }

    @Override
    protected String getColumnTitle(int slot) {
        // Column 1 and column 2 have their own titles; column 0 and any other index share the last
        // one.
        return slot == 1 ? Strings3.strings[0x13f & ~0x784c] : (slot == 2 ? Strings3.strings[~0x54cb & 0x4534] : StringTable4.strings[0x33bd & ~0x7442]);
    }

    public MaterialItemTab(TabbedMenuScreen screen, Minecraft host) {
        super(screen, host);
        this.screen = screen;

        entries = Lists.newArrayList();

        for (ItemStat stat : AchievementRegistry.itemStatList) {
            boolean isValid = false;

            int blockRawId = Block.getRawId(stat.getItem());

            // The first positive progress among the item's own, break and craft stats admits it. A
            // null break or craft stat is skipped rather than read.
            if (screen.mapState.getProgress(stat) > 0) {
                isValid = true;
            } else if (AchievementRegistry.breakStats[blockRawId] != null && screen.mapState.getProgress(AchievementRegistry.breakStats[blockRawId]) > 0) {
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
        sortComparator = new MaterialItemComparator(this, screen);
    }

    @Override
    protected void drawHeader(int x, int y, Tessellator tessellator) {
        super.drawHeader(x, y, tessellator);

        // Each header icon starts 18 pixels left of its column edge and moves one pixel right and
        // down while that column is hovered.
        if (hoveredColumn == 0) {
            screen.drawTexturedQuad(x + 115 - 18 + 1, y + 1 + 1, 72, 18);
        } else {
            screen.drawTexturedQuad(x + 115 - 18, y + 1, 72, 18);
        }

        if (hoveredColumn == 1) {
            screen.drawTexturedQuad(x + 165 - 18 + 1, y + 1 + 1, 18, 18);
        } else {
            screen.drawTexturedQuad(x + 165 - 18, y + 1, 18, 18);
        }

        if (hoveredColumn == 2) {
            screen.drawTexturedQuad(x + 215 - 18 + 1, y + 1 + 1, 36, 18);
        } else {
            screen.drawTexturedQuad(x + 215 - 18, y + 1, 36, 18);
        }
    }
}
