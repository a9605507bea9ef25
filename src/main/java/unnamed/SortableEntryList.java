/*
 * Base for the statistics tabs that show item stats as a scrolling list under a header of three
 * sortable columns. Subclasses supply the entries, the comparator and the column titles. Clicking
 * a header cycles sortColumn and sortDirection, then re-sorts the entries. After each draw,
 * postDraw shows a tooltip for the item icon or column header under the mouse. Drawing and
 * progress lookups go through the owning TabbedMenuScreen.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

abstract class SortableEntryList extends SlotList {
    final TabbedMenuScreen owner;
    /**
     * -1 after the first click on a column, 1 after the second, and 0 once sorting is cleared.
     */
    protected int sortDirection;
    protected Comparator<ItemStat> sortComparator;
    protected List<ItemStat> entries;
    /**
     * -1 while no column is sorted.
     */
    protected int sortColumn;
    /**
     * The header column being pressed, or -1; drawHeader clears it as soon as the left button is
     * up.
     */
    protected int hoveredColumn = -1;

    /**
     * Draws the value right-aligned so that it ends at x; a null stat draws a fixed string
     * instead. Highlighted text is white and other text grey.
     */
    protected void drawEntryName(StatBase2 stat, int x, int y, boolean highlighted) {
        if (stat != null) {
            String text = stat.format(this.owner.mapState.getProgress(stat));
            this.owner.drawString(this.owner.fontRenderer, text, x - this.owner.fontRenderer.getStringWidth(text), y + 5, highlighted ? 0xFFFFFF : 9474192);
        } else {
            String text = StatListText.strings[0x117 & ~0x2fec];
            this.owner.drawString(this.owner.fontRenderer, text, x - this.owner.fontRenderer.getStringWidth(text), y + 5, highlighted ? 0xFFFFFF : 9474192);
        }
    }

    protected SortableEntryList(TabbedMenuScreen screen, Minecraft mc) {
        // The list runs from y 32 to 64 pixels above the bottom, with 20 pixel rows and a 20 pixel
        // header; hover highlighting is off.
        super(mc, screen.width, screen.height, 32, screen.height - 64, 20);
        this.owner = screen;
        this.sortColumn = -1;
        this.setHighlightOnHover(false);
        this.setHeader(true, 20);
    }

    @Override
    protected void slotClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {
    }

    @Override
    protected final int getSlotCount() {
        // The subclass must set entries before the list asks for its size.
        return this.entries.size();
    }

    @Override
    protected void updateSlots() {
        this.owner.renderBackground();
    }

    @Override
    protected void postDraw(int mouseX, int mouseY) {
        // Tooltips are drawn only when the mouse is between the list's top and bottom edges.
        if (mouseY < this.topEdge || mouseY > this.bottomEdge) {
            return;
        }
        int slot = this.getSlotAtPosition(mouseX, mouseY);
        // Column positions are measured from a left edge 108 pixels left of the list centre. E.g.
        // a list 320 wide puts that edge at 52, the item icon at 92 to 112, and header column 0 at
        // 149 to 167.
        int left = this.listWidth / 2 - 92 - 16;
        int edge;
        if (slot >= 0) {
            edge = left + 40;
            if (mouseX >= edge && mouseX <= edge + 20) {
                this.drawTooltip(this.getEntry(slot), mouseX, mouseY);
            }
        } else {
            String columnTitle;
            // Away from any row, the three 18 pixel header ranges end at 115, 165 and 215 from the
            // left edge; outside them nothing is drawn.
            if (mouseX >= (edge = left + 115 - 18) && mouseX <= edge + 18) {
                columnTitle = this.getColumnTitle(0);
            } else if (mouseX >= (edge = left + 165 - 18) && mouseX <= edge + 18) {
                columnTitle = this.getColumnTitle(1);
            } else {
                if (mouseX < (edge = left + 215 - 18) || mouseX > edge + 18) {
                    return;
                }
                columnTitle = this.getColumnTitle(2);
            }
            // A fixed prefix plus the translated title, trimmed; an empty result draws nothing.
            String tooltip = (CommonText.strings[~0x27fd & 0x4a1] + I18n.translate(columnTitle)).trim();
            if (tooltip.length() > 0) {
                int tipX = mouseX + 12;
                int tipY = mouseY - 12;
                int tipWidth = this.owner.fontRenderer.getStringWidth(tooltip);
                this.owner.drawGradientRect(tipX - 3, tipY - 3, tipX + tipWidth + 3, tipY + 8 + 3, -1073741824, -1073741824);
                this.owner.fontRenderer.drawStringWithShadow(tooltip, (float)tipX, (float)tipY, -1);
            }
        }
    }

    @Override
    protected void onHeaderClicked(int mouseX, int mouseY) {
        this.hoveredColumn = -1;
        // Each header hit range is 36 pixels wide, ending at 115, 165 and 215. A hit sorts by that
        // column and plays an effect through the client's effect handler.
        if (mouseX >= 79 && mouseX < 115) {
            this.hoveredColumn = 0;
        } else if (mouseX >= 129 && mouseX < 165) {
            this.hoveredColumn = 1;
        } else if (mouseX >= 179 && mouseX < 215) {
            this.hoveredColumn = 2;
        }
        if (this.hoveredColumn >= 0) {
            this.sortByColumn(this.hoveredColumn);
            this.client.getEffectHandler().play(SimpleParticle.ofSpriteScale(new ResourceLocation(StatListText.strings[0x2bb & 0x27a]), 1.0f));
        }
    }

    @Override
    protected boolean isSlotSelected(int slot) {
        return false;
    }

    @Override
    protected void drawHeader(int x, int y, Tessellator tessellator) {
        // Releasing the button clears the pressed column, so the pressed background shows only
        // while the click is held.
        if (!Mouse.isButtonDown(0)) {
            this.hoveredColumn = -1;
        }
        // The pressed column's slot uses the texture row at v 0, and the other columns use the row
        // at v 18.
        if (this.hoveredColumn == 0) {
            this.owner.drawSlotTexture(x + 115 - 18, y + 1, 0, 0);
        } else {
            this.owner.drawSlotTexture(x + 115 - 18, y + 1, 0, 18);
        }
        if (this.hoveredColumn == 1) {
            this.owner.drawSlotTexture(x + 165 - 18, y + 1, 0, 0);
        } else {
            this.owner.drawSlotTexture(x + 165 - 18, y + 1, 0, 18);
        }
        if (this.hoveredColumn == 2) {
            this.owner.drawSlotTexture(x + 215 - 18, y + 1, 0, 0);
        } else {
            this.owner.drawSlotTexture(x + 215 - 18, y + 1, 0, 18);
        }
        if (this.sortColumn != -1) {
            int offsetX = 79;
            int iconU = 18;
            if (this.sortColumn == 1) {
                offsetX = 129;
            } else if (this.sortColumn == 2) {
                offsetX = 179;
            }
            // The sort marker uses u 18 for direction -1 and u 36 for direction 1, placed at the
            // sorted column's left edge.
            if (this.sortDirection == 1) {
                iconU = 36;
            }
            this.owner.drawSlotTexture(x + offsetX, y + 1, iconU, 0);
        }
    }

    protected abstract String getColumnTitle(int column);

    protected void drawTooltip(ItemStat entry, int mouseX, int mouseY) {
        if (entry != null) {
            Block block = entry.getItem();
            String name = new ItemStack(block).describe();
            // The item's name plus a fixed suffix is translated, then a fixed prefix is added in
            // front.
            String tooltip = (CommonText.strings[0x3021 & ~0x72ff] + I18n.translate(name + StatListText.strings[0xde & 0x48de])).trim();
            if (tooltip.length() > 0) {
                int tipX = mouseX + 12;
                int tipY = mouseY - 12;
                int tipWidth = this.owner.fontRenderer.getStringWidth(tooltip);
                this.owner.drawGradientRect(tipX - 3, tipY - 3, tipX + tipWidth + 3, tipY + 8 + 3, -1073741824, -1073741824);
                this.owner.fontRenderer.drawStringWithShadow(tooltip, (float)tipX, (float)tipY, -1);
            }
        }
    }

    protected final ItemStat getEntry(int index) {
        return this.entries.get(index);
    }

    protected void sortByColumn(int column) {
        // Clicking a new column sorts it with direction -1, clicking it again gives 1, and a third
        // click clears sorting. Each change re-sorts the list with sortComparator;
        // Collections.sort is stable, so equal entries keep their current order.
        if (column != this.sortColumn) {
            this.sortColumn = column;
            this.sortDirection = -1;
        } else if (this.sortDirection == -1) {
            this.sortDirection = 1;
        } else {
            this.sortColumn = -1;
            this.sortDirection = 0;
        }
        Collections.sort(this.entries, this.sortComparator);
    }
}
