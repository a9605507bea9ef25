/*
 * Builds the achievement tree as static fields, each created with a grid column and row, an icon
 * and a parent, then registered in one chained expression. Java runs these initializers top to
 * bottom the first time the class is used, so parents must be declared above their children, and
 * achievementList ends up in declaration order. Each Achievement constructor widens the shared
 * minColumn, minRow, maxColumn and maxRow bounds while it runs. Some entries are flagged hidden or
 * special before they are registered, and four are exposed again under second names at the end.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Achievements
{
    /**
     * Filled by Achievement.registerAchievement. It must be initialized above the achievement
     * fields; declared below them, it would still be null when the first registerAchievement call
     * runs during class initialization.
     */
    public static List<Achievement> achievementList = Lists.<Achievement>newArrayList();
    /**
     * These bounds have no initializer and start at 0, so the range always covers column 0 and row
     * 0. Once every field below is built, they hold columns -4 to 9 and rows -5 to 13.
     */
    public static int minColumn;
    public static int minRow;
    public static int maxColumn;
    public static int maxRow;
    /**
     * Root of the tree: the only entry with a null parent and the only one marked hidden.
     * markHidden and markSpecial return this, so the flag is set before registerAchievement adds
     * the entry.
     */
    public static Achievement achievementCol0Row0 = (new Achievement(MessageConstants.strings[0x33f & ~0x388c], MessageConstants.strings[0x43f4 & 0x336], 0, 0, Items.iconCol0Row0,
            (Achievement)null)).markHidden().registerAchievement();
    /**
     * Each entry names an earlier field as its parent. A field declared further down is still
     * unassigned when this initializer runs, so it cannot serve as a parent here.
     */
    public static Achievement achievementCol2Row1 = (new Achievement(MessageConstants.strings[0x7f5 & ~0x3cca], MessageConstants.strings[0x2736 & 0x4337], 2, 1, Blocks.iconCol2Row1,
            achievementCol0Row0)).registerAchievement();
    public static Achievement achievementCol4RowNeg1 = (new Achievement(MessageConstants.strings[~0x58c8 & 0x53b7], MessageConstants.strings[0x4b38 & 0x2738], 4, -1, Blocks.iconCol4RowNeg1,
            achievementCol2Row1)).registerAchievement();
    public static Achievement achievementCol4Row2 = (new Achievement(MessageConstants.strings[0x4f7d & 0x3b9], MessageConstants.strings[0x13fa & ~0x1cc5], 4, 2, Items.iconCol4Row2,
            achievementCol4RowNeg1)).registerAchievement();
    public static Achievement achievementCol3Row4 = (new Achievement(MessageConstants.strings[~0x7cc4 & 0x33f], MessageConstants.strings[~0x7482 & 0x13bc], 3, 4, Blocks.iconCol3Row4,
            achievementCol4Row2)).registerAchievement();
    public static Achievement achievementCol1Row4 = (new Achievement(MessageConstants.strings[0x33d & 0xf3f], MessageConstants.strings[0x23be & 0x73e], 1, 4, Items.iconCol1Row4,
            achievementCol3Row4)).registerAchievement();
    /**
     * This entry and achievementCol6RowNeg1 both hang from achievementCol4RowNeg1, so the parents
     * form a tree, not a single chain.
     */
    public static Achievement achievementCol2RowNeg3 = (new Achievement(MessageConstants.strings[0x633f & ~0x7cc0], MessageConstants.strings[0x3740 & 0xb58], 2, -3, Items.iconCol2RowNeg3,
            achievementCol4RowNeg1)).registerAchievement();
    public static Achievement achievementColNeg1RowNeg3 = (new Achievement(MessageConstants.strings[0x343 & ~0x648e], MessageConstants.strings[0x342 & 0x342], -1, -3, Items.iconColNeg1RowNeg3,
            achievementCol2RowNeg3)).registerAchievement();
    public static Achievement achievementCol0RowNeg5 = (new Achievement(MessageConstants.strings[0x1343 & ~0x1414], MessageConstants.strings[0x33e5 & ~0x7cb1], 0, -5, Items.iconCol0RowNeg5,
            achievementCol2RowNeg3)).registerAchievement();
    public static Achievement achievementCol6Row2 = (new Achievement(MessageConstants.strings[0x134d & 0x745], MessageConstants.strings[0x6b56 & 0x74f], 6, 2, Items.iconCol6Row2,
            achievementCol4Row2)).registerAchievement();
    public static Achievement achievementCol2Row6 = (new Achievement(MessageConstants.strings[~0x5c38 & 0x174f], MessageConstants.strings[0x4b48 & 0x33c9], 2, 6, Items.iconCol2Row6,
            achievementCol3Row4)).registerAchievement();
    /**
     * Achievement.getFormattedText reads the special flag to choose SPECIAL_ACHIEVEMENT formatting
     * instead of ACHIEVEMENT.
     */
    public static Achievement achievementCol2Row3 = (new Achievement(MessageConstants.strings[0x37b & 0x434d], MessageConstants.strings[0x3ca & ~0x64b5], 2, 3, Blocks.iconCol2Row3,
            achievementCol1Row4)).markSpecial().registerAchievement();
    public static Achievement achievementCol6RowNeg1 = (new Achievement(MessageConstants.strings[0x34b & 0x476b], MessageConstants.strings[0x1b7e & ~0x5cb2], 6, -1, Items.iconCol6RowNeg1,
            achievementCol4RowNeg1)).registerAchievement();
    public static Achievement achievementCol8RowNeg1 = (new Achievement(MessageConstants.strings[0x174f & 0x234d], MessageConstants.strings[0x3df & ~0x7891], 8, -1, Items.iconCol8RowNeg1,
            achievementCol6RowNeg1)).registerAchievement();
    public static Achievement achievementCol7RowNeg3 = (new Achievement(MessageConstants.strings[~0x7ca0 & 0x534f], MessageConstants.strings[0x750 & 0x370], 7, -3, Items.iconCol7RowNeg3,
            achievementCol6RowNeg1)).registerAchievement();
    public static Achievement achievementCol9RowNeg3 = (new Achievement(MessageConstants.strings[0xf5b & 0x4371], MessageConstants.strings[0x33da & 0x752], 9, -3, Items.iconCol9RowNeg3,
            achievementCol7RowNeg3)).markSpecial().registerAchievement();
    public static Achievement achievementCol7Row0 = (new Achievement(MessageConstants.strings[0x1753 & 0x3f3], MessageConstants.strings[0x1755 & 0x4bde], 7, 0, Items.iconCol7Row0,
            achievementCol8RowNeg1)).markSpecial().registerAchievement();
    public static Achievement achievementColNeg1Row5 = (new Achievement(MessageConstants.strings[0x1355 & 0xf57], MessageConstants.strings[0x6b56 & 0x37f], -1, 5, Blocks.iconColNeg1Row5,
            achievementCol1Row4)).registerAchievement();
    public static Achievement achievementColNeg1Row2 = (new Achievement(MessageConstants.strings[0x17df & 0x377], MessageConstants.strings[0xb79 & ~0x7ca7], -1, 2, Items.iconColNeg1Row2,
            achievementColNeg1Row5)).registerAchievement();
    public static Achievement achievementColNeg1Row7 = (new Achievement(MessageConstants.strings[0xf59 & ~0x5c02], KeyTableQ.strings[0x6f2 & ~0x7f8c], -1, 7, Blocks.iconColNeg1Row7,
            achievementColNeg1Row5)).registerAchievement();
    /**
     * Its column of -4 lowers Achievements.minColumn from -1 to -4 during construction. The later
     * entries at column -4 leave that bound unchanged.
     */
    public static Achievement achievementColNeg4Row8 = (new Achievement(MessageConstants.strings[~0x7025 & 0x135e], MessageConstants.strings[0x4b5b & 0x237f], -4, 8, Items.iconColNeg4Row8,
            achievementColNeg1Row7)).markSpecial().registerAchievement();
    public static Achievement achievementCol0Row9 = (new Achievement(MessageConstants.strings[~0x3ca3 & 0xb7d], KeyTableR.strings[0x7a7 & 0x3ae], 0, 9, Items.iconCol0Row9,
            achievementColNeg1Row7)).registerAchievement();
    public static Achievement achievementCol2Row8 = (new Achievement(MessageConstants.strings[0x4b5f & 0x175d], KeyTableR.strings[0x3ac & ~0x7c42], 2, 8, Items.iconCol2Row8,
            achievementCol0Row9)).registerAchievement();
    public static Achievement achievementCol3Row10 = (new Achievement(MessageConstants.strings[0x3de & 0xb5f], MessageConstants.strings[0x635f & 0x75f], 3, 10, Items.iconCol3Row10,
            achievementCol0Row9)).markSpecial().registerAchievement();
    /**
     * Row 13 raises maxRow from 10, set by achievementCol3Row10 just above, to 13, the largest row
     * in the table.
     */
    public static Achievement achievementCol4Row13 = (new Achievement(MessageConstants.strings[0x7b78 & 0x3e7], MessageConstants.strings[~0x3c9c & 0x2b71], 4, 13, Blocks.iconCol4Row13,
            achievementCol3Row10)).markSpecial().registerAchievement();
    public static Achievement achievementColNeg4Row4 = (new Achievement(MessageConstants.strings[0x6f62 & ~0x7c85], MessageConstants.strings[0x1763 & 0x2373], -4, 4, Blocks.iconColNeg4Row4,
            achievementColNeg1Row5)).registerAchievement();
    public static Achievement achievementColNeg4Row1 = (new Achievement(MessageConstants.strings[0x365 & 0x1f66], MessageConstants.strings[0x3bed & ~0x3c98], -4, 1, Items.iconColNeg4Row1,
            achievementColNeg4Row4)).markSpecial().registerAchievement();
    public static Achievement achievementColNeg3Row6 = (new Achievement(MessageConstants.strings[~0x7899 & 0x36f], MessageConstants.strings[0x367 & 0x77f], -3, 6, Blocks.iconColNeg3Row6,
            achievementColNeg4Row4)).registerAchievement();
    public static Achievement achievementCol7RowNeg5 = (new Achievement(MessageConstants.strings[0x36e & ~0x6c06], MessageConstants.strings[~0x3482 & 0x236b], 7, -5, Items.iconCol7RowNeg5,
            achievementCol7RowNeg3)).registerAchievement();
    /**
     * The icon is passed as a ready-made ItemStack, so the ItemStack constructor overload is used
     * directly instead of one that wraps its argument.
     */
    public static Achievement achievementCol7Row12 = (new Achievement(MessageConstants.strings[0x4b7e & 0x136a], MessageConstants.strings[0x13eb & ~0x7490], 7, 12,
            new ItemStack(Items.iconCol7Row12, 1, 1), achievementCol4Row13)).registerAchievement();
    public static Achievement achievementCol7Row10 = (new Achievement(MessageConstants.strings[0x37d & ~0x1891], MessageConstants.strings[0x77d & ~0x5c90], 7, 10, Items.iconCol7Row10,
            achievementCol7Row12)).registerAchievement();
    public static Achievement achievementCol7Row8 = (new Achievement(MessageConstants.strings[0x176f & 0x23ee], MessageConstants.strings[0x737f & 0xbef], 7, 8, Blocks.iconCol7Row8,
            achievementCol7Row10)).markSpecial().registerAchievement();
    /**
     * setAchievementClass runs first and casts the result of setStatClass back to Achievement.
     * That cast holds because setStatClass returns this, which lets the chain continue with
     * markSpecial and registerAchievement.
     */
    public static Achievement achievementCol4Row8 = (new Achievement(MessageConstants.strings[0x371 & 0x370], MessageConstants.strings[~0x3c84 & 0x2371], 4, 8, Items.iconCol4Row8,
            achievementCol3Row10)).setAchievementClass(JsonStringSet.class).markSpecial().registerAchievement();
    public static Achievement achievementCol6Row4 = (new Achievement(MessageConstants.strings[0x27f6 & 0xb7a], MessageConstants.strings[0x1377 & ~0x5484], 6, 4,
            new ItemStack(Items.iconCol6Row4, 1, 1), achievementCol6Row2)).markSpecial().registerAchievement();
    /** Achievements under the names their callers use. */
    public static final Achievement achievementDiamondGift = achievementColNeg1Row2, overkill = achievementColNeg4Row1, killEnemy = achievementCol8RowNeg1, travelFar = achievementCol2Row3;

    /**
     * Has no body. Calling it only triggers this class's initialization, which builds and
     * registers every achievement above if that has not happened yet.
     */
    public static void init()
    {
    }
}
