/*
 * Builds a searchable, scrollable grid of toggle buttons, one for each module the module manager
 * returns, filtered by the text typed into a search field. rebuild clears the component and panel
 * lists, adds the search field, lays out each matching entry left to right and wraps to a new row,
 * then installs a ScrollableListView for the entries. The scroll position is kept in the static
 * savedScroll, so it carries across rebuilds and across instances of the screen. drawScreen clips
 * drawing to the content area with a scissor box before the parent draws the components.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ConfigScreen extends AbstractMenuScreen {


    @Override
    public void initGui() {
        // The first call sees the field's default of false and so creates a new search field. The
        // flag is then overwritten with a constant for later calls.
        rebuild(repeatEnabled);
        repeatEnabled = (~0x5fde & 0x1009) != 0;
    }

    private int getCenterX() {
        return width / (~0x1c7d & 0x105b) + getContentWidth() / (0xe86 & ~0x4fed) - (width / (0x4132 & 0x20b) - getContentWidth() / (0x52c7 & 0x902) + (0x953 & ~0x696b));
    }

    private int getCenterY(int contentH) {
        return width / (0x40b & 0x3062) + getContentWidth() / (0x3842 & ~0x79f4) - contentH - (width / (0x6042 & 0x190b) - getContentWidth() / (0x412 & ~0x3ff9) + (~0x3069 & 0x1072) + contentH);
    }

    private double computeScrollY(double ratio, int count) {
        return height / (0x222 & ~0x6679) - getContentHeight() / (0x1242 & ~0x5fc5) + (0x1514 & 0x28d6) + (ratio - 1) * (count + (0xa & 0x431e));
    }

    private int computeColumnX(int column) {
        return height / (~0x5b7c & 0x306) + getContentHeight() / (0x212 & 0x1d02) + column - (height / (~0x7f7c & 0x3952) - getContentHeight() / (0x4042 & 0x402) - column);
    }

    /**
     * When reuse is true, the existing TextField object is kept and only moved, so its text and
     * focus survive. It must therefore already exist from an earlier call with false. When reuse
     * is false, a fresh field replaces it. rowY and columnStep are reset first because addEntry
     * advances them for each entry.
     */
    public void rebuild(boolean reuse) {
        rowY = ~0x7dc6 & 0x31c3;
        columnStep = 0x1117 & 0x60a9;
        maxRows = getCenterY(getCenterX() / (0xc06 & 0x526f)) / (0x2119 & 0x14aa);
        this.components.clear();
        this.panels.clear();
        if (reuse) {
            components.add(selected);
            selected.posX = width / (0x2022 & 0x396) + getContentWidth() / (~0x7f9c & 0x812) - (0x106c & 0x27e9);
            selected.posY = height / (0x2526 & 0x520a) - getContentHeight() / (0x22 & 0x59e) + (0x2104 & 0x4aa4);
        } else {
            components.add(selected = new TextField(width / (~0x5ef8 & 0x682) + getContentWidth() / (~0x3b7d & 0x23) - (~0x6b93 & 0x78), height / (0x4007 & ~0x4fdd) - getContentHeight() / (~0x2fdd & 0xa96) + (~0x7c9b & 0x3804), 0x4c64 & 0x7c, ~0x6fe5 & 0x230f, StringTableE.strings[~0x5c40 & 0x337f & (0x37b7 & 0x79f)], this));
        }
        LinkedHashSet all = new LinkedHashSet<>(HudManager.instance.moduleManager.getSortedModules());
        LinkedHashSet skipped = Sets.newLinkedHashSet();
        all.forEach((Consumer<GameEntry>) entry -> {
            // The pattern is recompiled for each entry and each child. find allows partial
            // matches. An entry stays if its display name or the key of any child setting matches.
            if (!HudManager.compilePattern(selected.getText()).matcher(entry.displayName).find() && entry.children.stream().noneMatch(s -> HudManager.compilePattern(selected.getText()).matcher(s.getKey()).find())) {
                skipped.add(entry);
                return;
            }
            addEntry(entry);
        });
        // Only when the field is reused are the non-matching entries dropped from the set handed
        // to the scroll view.
        if (reuse) {
            all.removeAll(skipped);
        }
        super.initGui();
        setScrollBar(new ScrollableListView(
                all,
                width,
                height,
                height / (0x4a62 & ~0x4ae5) - getContentHeight() / (0x102 & 0xc6) + (0x1d94 & ~0x7da8),
                height / (0x82 & 0x7843) + getContentHeight() / (~0x6fb4 & 0x6822) - (0x441c & 0x3294),
                0x2239 & 0x1caa,
                width / (~0x7ff0 & 0x3002) + getContentWidth() / (0x401e & 0x2b22) - (0x2006 & ~0x6472),
                0x97 & ~0x5af4
        ));
        // The new view starts at its default position, so the saved offset is restored. Otherwise
        // typing in the search field would move the list back.
        setScrollPosition(savedScroll);
        Keyboard.enableRepeatEvents((0x12a1 & 0x903) != 0);
    }

    /**
     * Places one entry at the grid cell given by columnStep and rowY. It adds a toggle button, and
     * when the entry has child settings it adds a small icon button placed relative to the
     * button's right and bottom edges.
     */
    private void addEntry(GameEntry entry) {
        int width = 0x305a & ~0x7d80;
        int scrollBarWidth = 0x1a2f & ~0x7a60;
        int startX = this.width / (0x1902 & ~0x3991) - getContentWidth() / (~0x778d & 0x283) + (0x18d6 & 0x2033) + scrollBarWidth;
        GridLayout gridLayout = new GridLayout(startX, getCenterY(scrollBarWidth), this.maxRows, 0x4007 & 0x82b);
        int buttonWidth = Math.max(width, gridLayout.getItemSize());
        int buttonHeight = 0x717 & 0x1037;
        int offset = gridLayout.getPosition(this.columnStep - (0x202b & 0x85));
        int rowY = (int) computeScrollY(this.rowY, buttonHeight + (0x10a & 0x608e));
        components.add(new ItemToggle(offset + (0x405 & ~0x44f6), rowY + (0x28c1 & ~0x7bf2), buttonWidth, buttonHeight, entry, b -> {
            // only toggle when no other component is hovered
            long hovered = components.stream().filter(guiComponent -> guiComponent != b == ((8796 & 20062) != 0)).filter(guiComponent -> guiComponent.hovered).count();
            if (hovered == 0) {
                entry.setSelected(!entry.isSelected() == ((4086 & 4707) != 0));
                entry.playSound();
            }
        }));
        if (!entry.children.isEmpty()) {
            components.add(new IconToggle(offset + buttonWidth - (0x28e8 & ~0x2ef0), rowY + buttonHeight - (0x400c & 0x3058), ~0x7ef9 & 0x8e, 0x306 & 7, StringTable5.strings[~0x4d59 & 0x52e5 & (0x4687 & 0x2e5)], ~0x7bf1 & 0x30e, (0x1101 & ~0x7b9e) != 0, entry, t -> entry.scheduleSelf()));
        }
        // Moves to the next column. Once the column passes its limit, it returns to the first
        // column and rowY moves down one row.
        this.columnStep += 0x307 & ~0x73e6;
        if (this.columnStep > (~0x7fbc & 0x2203)) {
            this.columnStep = 0x210f & 0xa51;
            this.rowY += 0x304f & 0x4211;
        }
    }

    private TextField selected;
    private int columnStep;
    private int rowY;
    private int maxRows;
    private boolean repeatEnabled;
    private final int margin = 0x233 & 0x1843;
    /**
     * Static, so a newly created ConfigScreen reopens at the last drawn scroll position.
     */
    public static int savedScroll = ~0x4c7f & 0x73;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        // Saved every frame, so rebuild restores whatever position was last shown.
        savedScroll = getScrollPosition();
        // The scissor box is given in framebuffer pixels, hence the multiplication by the scale
        // factor. k and l are its width and height.
        final int w = (width / (0x2082 & 0x313) - getContentWidth() / (0x82 & 0x3a02)) * widgets.getScaleFactor();
        final int h = (height / (~0x6ff4 & 0xc02) - getContentHeight() / (~0x6ff8 & 0x69c2) + (0x2007 & 0x209)) * widgets.getScaleFactor();
        final int i = (width / (0x1043 & 0x288e) + getContentWidth() / (0xb & 0x6522)) * widgets.getScaleFactor();
        final int j = (height / (~0x77ed & 0x286) + getContentHeight() / (0x486a & 0x116) - (0x3017 & 0x6b4)) * widgets.getScaleFactor();
        int k = i - w;
        int l = j - h;
        // This GL capability is enabled only around the parent's drawing and disabled again right
        // after it.
        GL11.glEnable(~0x73e2 & 0x4c93);
        setScissor(widgets, w, h, k, l);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glDisable(0xe13 & 0xc19);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Closing turns key repeat back to a fixed setting and calls onStop on the key binding
        // settings.
        Keyboard.enableRepeatEvents((0x4040 & 0x3a7) != 0);
        HudManager.instance.keyBindingSettings.onStop();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        // Rebuilds the grid after every key handled while the search field has focus, so the
        // filter follows the typed text.
        if (selected.isFocused()) {
            rebuild((0x309 & ~0x7fe8) != 0);
        }
    }

    public ConfigScreen(ScreenBase s) {
        super(s);
    }
}
