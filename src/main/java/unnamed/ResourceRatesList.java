/*
 * A scrolling list with one four-line row per spawn-egg entity whose two stats are not both zero.
 * Each row shows the translated entity name and two translated count sentences. A sentence
 * switches to a zero-count wording and a darker grey when its count is zero. Slot height and
 * content height both use four font heights, so they must change together.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class ResourceRatesList extends SlotList {

    private final List<SpawnEggInfo> entries = Lists.newArrayList();

    final TabbedMenuScreen screen;

    @Override
    protected void drawSlot(int slot, int x, int y, int boxHeight, int mouseX, int mouseY) {
        SpawnEggInfo info = this.entries.get(slot);
        // The entity name is translated from a key built as prefix + registered entity name +
        // suffix.
        String name = I18n.translate(StringTable.strings[~0x6e4a & 0x2fbd] + EntityRegistry.getNameById(info.id) + StringTable5.strings[~0x5f00 & 0x5dde]);
        int count1 = screen.mapState.getCount(info.primaryIcon);
        int count2 = screen.mapState.getCount(info.secondaryIcon);
        // The arguments are in different orders: the first sentence gets the count then the name,
        // the second the name then the count.
        String text1 = I18n.translate(StringTable.strings[0x69b7 & 0x3b6], new Object[]{Integer.valueOf(count1), name});
        String text2 = I18n.translate(StringTable.strings[0x11bf & 0x25b7], new Object[]{name, Integer.valueOf(count2)});

        // A zero count replaces the sentence with a name-only wording, which also chooses the
        // darker colour below.
        if (count1 == 0) {
            text1 = I18n.translate(StringTable.strings[~0x7e07 & 0x9b8], new Object[]{name});
        }

        if (count2 == 0) {
            text2 = I18n.translate(StringTable.strings[0x3fb9 & 0x1b9], new Object[]{name});
        }

        // The name starts 10 pixels left of the sentences, and the sentences sit one and two font
        // heights below it.
        screen.drawString(screen.fontRenderer, name, x + 2 - 10, y + 1, 0xFFFFFF);
        screen.drawString(screen.fontRenderer, text1, x + 2, y + 1 + screen.fontRenderer.fontHeight, count1 == 0 ? 0x606060 : 0x909090);
        screen.drawString(screen.fontRenderer, text2, x + 2, y + 1 + screen.fontRenderer.fontHeight * 2, count2 == 0 ? 0x606060 : 0x909090);
    }

    public ResourceRatesList(TabbedMenuScreen screen, Minecraft host) {
        // Each slot is four font heights: three lines are drawn in drawSlot and one is left as a
        // gap.
        super(host, screen.width, screen.height, 32, screen.height - 64, screen.fontRenderer.fontHeight * 4);
        this.screen = screen;
        setHighlightOnHover(false);

        for (SpawnEggInfo info : EntityRegistry.spawnEggInfos.values()) {
            // Entities with both counts zero are left out, so every row has at least one non-zero
            // sentence.
            if (screen.mapState.getCount(info.primaryIcon) > 0 || screen.mapState.getCount(info.secondaryIcon) > 0) {
                entries.add(info);
            }
        }
    }

    @Override
    protected int getSlotCount() {
        return entries.size();
    }

    @Override
    protected int getContentHeight() {
        // This must stay equal to the slot count times the slot height given to the constructor.
        return getSlotCount() * screen.fontRenderer.fontHeight * 4;
    }

    @Override
    protected void slotClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {
    }

    @Override
    protected boolean isSlotSelected(int slot) {
        return false;
    }

    @Override
    protected void updateSlots() {
        screen.renderBackground();
    }

    /**
     * The translation keys this file reads as StringTable stand at these indices in StringTableE, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
