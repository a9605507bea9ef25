/*
 * Orders item stats for the material tab by the count of the break, craft or use stat chosen by
 * the tab's sort column (0, 1 or 2), scaled by the tab's sort direction. An item whose chosen stat
 * is missing sorts after one that has it. Equal counts, two missing stats or any other column fall
 * back to ascending raw block id.
 */
package unnamed;

import java.util.Comparator;

class MaterialItemComparator implements Comparator {

    final MaterialItemTab tab;

    final TabbedMenuScreen screen;

    public int compareItems(ItemStat stat1, ItemStat stat2) {
        int raw1 = Block.getRawId(stat1.getItem());
        int raw2 = Block.getRawId(stat2.getItem());

        StatBase2 baseStat1 = null;
        StatBase2 baseStat2 = null;

        if (tab.sortColumn == 0) {
            baseStat1 = AchievementRegistry.breakStats[raw1];
            baseStat2 = AchievementRegistry.breakStats[raw2];
        } else if (tab.sortColumn == 1) {
            baseStat1 = AchievementRegistry.craftStats[raw1];
            baseStat2 = AchievementRegistry.craftStats[raw2];
        } else if (tab.sortColumn == 2) {
            baseStat1 = AchievementRegistry.useStats[raw1];
            baseStat2 = AchievementRegistry.useStats[raw2];
        }

        if (baseStat1 != null || baseStat2 != null) {
            // When only the left stat is missing, the left item goes later whatever the direction;
            // the next check does the same for the right.
            if (baseStat1 == null) {
                return 1;
            }

            if (baseStat2 == null) {
                return -1;
            }

            int count1 = tab.screen.mapState.getCount(baseStat1);
            int count2 = tab.screen.mapState.getCount(baseStat2);
            if (count1 != count2) {
                // For example, counts 5 and 2 with direction -1 give -3, so the larger count comes
                // first.
                return (count1 - count2) * tab.sortDirection;
            }
        }

        // The raw-id tie-break gives two different blocks a fixed relative order whenever their
        // counts do not decide it.
        return raw1 - raw2;
    }

    @Override
    public int compare(Object left, Object right) {
        return this.compareItems((ItemStat) left, (ItemStat) right);
    }

    MaterialItemComparator(MaterialItemTab tab, TabbedMenuScreen screen) {
        this.tab = tab;
        this.screen = screen;
    }
}
