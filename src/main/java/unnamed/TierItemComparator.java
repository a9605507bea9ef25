/*
 * Orders item stats for the tier tab by the count of the craft, use or mine stat chosen by sort
 * column 0, 1 or 2, scaled by the tab's sort direction. An item whose chosen stat is missing sorts
 * after one that has it. Equal counts, two missing stats or any other column fall back to
 * ascending raw block id.
 */
package unnamed;

import java.util.Comparator;

class TierItemComparator implements Comparator {

    final TierItemTab tab;

    final TabbedMenuScreen screen;

    public int compareItems(ItemStat stat1, ItemStat stat2) {
        int raw1 = Block.getRawId(stat1.getItem());
        int raw2 = Block.getRawId(stat2.getItem());

        StatBase2 stat3 = null;
        StatBase2 stat4 = null;

        if (tab.sortColumn == 2) {
            stat3 = AchievementRegistry.mineStats[raw1];
            stat4 = AchievementRegistry.mineStats[raw2];
        } else if (tab.sortColumn == 0) {
            stat3 = AchievementRegistry.craftStats[raw1];
            stat4 = AchievementRegistry.craftStats[raw2];
        } else if (tab.sortColumn == 1) {
            stat3 = AchievementRegistry.useStats[raw1];
            stat4 = AchievementRegistry.useStats[raw2];
        }

        if (stat3 != null || stat4 != null) {
            // When only the left stat is missing, the left item goes later whatever the direction;
            // the next check does the same for the right.
            if (stat3 == null) {
                return 1;
            }

            if (stat4 == null) {
                return -1;
            }

            int count1 = tab.screen.mapState.getCount(stat3);
            int count2 = tab.screen.mapState.getCount(stat4);
            if (count1 != count2) {
                // For example, counts 2 and 7 with direction 1 give -5, so the smaller count comes
                // first.
                return (count1 - count2) * tab.sortDirection;
            }
        }

        return raw1 - raw2;
    }

    @Override
    public int compare(Object left, Object right) {
        return this.compareItems((ItemStat) left, (ItemStat) right);
    }

    TierItemComparator(TierItemTab tab, TabbedMenuScreen screen) {
        this.tab = tab;
        this.screen = screen;
    }
}
