/*
 * Shows pages of options as a scrolling list of two-column rows and keeps keyboard focus and page
 * visibility in step. The constructor builds one widget for every option on every page, indexes
 * them by option key and keeps text fields in order for tab and paste. Only then does layoutPage
 * rebuild the row list for the current page by looking those widgets up. Changing page re-lays out
 * rows, hides the old page's widgets and shows the new one's; clicks decide which widget is
 * focused, and key input goes only to a focused text field.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PagedOptionsList extends AbstractEntryList
{

    @Override
    protected int getScrollbarX()
    {
        // Shifts the scrollbar 32 pixels right of where the base list puts it.
        return super.getScrollbarX() + 32;
    }

    /**
     * Handles a keyboard input.
     */
    public void handleKey(char charTyped, int keyCode) {
        if(focused instanceof TextInputField) {
            TextInputField widget = (TextInputField) focused;
            
            // Pasting splits the clipboard on a separator and fills consecutive text fields from
            // the focused one, wrapping to the first field and stopping after one full cycle so no
            // field is written twice. With 3 fields, focus on field 1 and 5 pieces, fields 1, 2
            // and 0 get pieces 0 to 2 and the rest are dropped. textFields spans every page, so
            // pieces can land in fields of other pages.
            if (ScreenBase.isPasteKey(keyCode)) {
                String[] contents = ScreenBase.getClipboardString().split(ConstantStrings.strings[0x4557 & 0x173]);
                
                int startField = textFields.indexOf(focused);
                int currentField = startField;
                
                for(String s : contents) {
                    textFields.get(currentField).setText(s);
                    
                    if (currentField == textFields.size() - 1) {
                        currentField = 0;
                    }
                    else {
                        ++currentField;
                    }
                    
                    if(currentField == startField) {
                        break;
                    }
                }
                
                return;
            }
            else {
                // 15 is the tab key code
                if(keyCode == 15) {
                    // deselect current widget
                    widget.setFocused(false);
                    
                    // find next widget
                    int prevIndex = textFields.indexOf(focused);
                    int nextIndex;
                    
                    // Shift+tab walks backwards; both directions wrap around the ends of
                    // textFields.
                    if (ScreenBase.isShiftKeyDown()) {
                        if(prevIndex == 0) {
                            nextIndex = textFields.size() - 1;
                        }
                        else {
                            nextIndex = prevIndex - 1;
                        }
                    }
                    else {
                        if (prevIndex == textFields.size() - 1) {
                            nextIndex = 0;
                        }
                        else {
                            nextIndex = prevIndex + 1;
                        }
                    }
                    
                    // select next widget
                    focused = textFields.get(nextIndex);
                    widget = (TextInputField) focused;
                    widget.setFocused(true);
                    
                    // scroll widget into view
                    int widgetBottom = widget.y + slotHeight;
                    int widgetTop = widget.y;
                    
                    // Scrolls down by the overflow when the field sticks out below; when it sticks
                    // out above, its y becomes the scroll offset.
                    if(widgetBottom > bottomEdge) {
                        scrollAmount += widgetBottom - bottomEdge;
                    }
                    else if(widgetTop < topEdge) {
                        scrollAmount = widgetTop;
                    }
                }
                else {
                    widget.textboxKeyTyped(charTyped, keyCode);
                }
            }
        }
    }
    
    private final OptionListener listener;
    private final OptionBase[][] pages;
    /**
     * Rows of the current page only; buildWidgets fills it for every page, but layoutPage clears
     * it right after.
     */
    private final List<ControlPair> rows = Lists.newArrayList();
    
    private int page;
    private GuiDrawHelper focused;
    /**
     * Text fields of all pages in page order, left before right; tab and paste order follows it.
     */
    private final List<TextInputField> textFields;
    /**
     * Every built widget keyed by option key; options with no matching widget type are absent.
     */
    private final IntHashMap<GuiDrawHelper> widgetsById = new IntHashMap<GuiDrawHelper>();
    
    public PagedOptionsList(Minecraft minecraft,
            int xPos, int yPos, int width, int height,
            int rowHeight, OptionListener listener, OptionBase[]... pages) {
        super(minecraft, xPos, yPos, width, height, rowHeight);
        
        this.textFields = Lists.newArrayList();
        this.listener = listener;
        this.pages = pages;
        
        this.highlightOnHover = false;
        
        // buildWidgets must run first, since layoutPage only looks widgets up in widgetsById.
        buildWidgets();
        layoutPage();
    }
    
    public GuiDrawHelper getFocused() {
        return focused;
    }

    public ControlPair getRow(int index) {
        return rows.get(index);
    }

    /**
     * Only enables or disables sliders on the current page's rows; other widget types are left
     * alone.
     */
    public void setActive(boolean value) {
        for (ControlPair row : rows) {
            if (row.leftWidget instanceof ButtonWidget2) {
                ((ButtonWidget2) row.leftWidget).enabled = value;
            }
            
            if (row.rightWidget instanceof ButtonWidget2) {
                ((ButtonWidget2) row.rightWidget).enabled = value;
            }
        }
    }

    public int getPageCount() {
        return pages.length;
    }
    
    public int getPage() {
        return page;
    }
    
    public void previousPage() {
        if(page > 0) {
            setPage(page - 1);
        }
    }
    
    public void nextPage() {
        if(page < pages.length - 1) {
            setPage(page + 1);
        }
    }
    
    /**
     * value is not range-checked here, only by previousPage and nextPage, so it must index pages.
     * The scroll resets to the top of the new page.
     */
    public void setPage(int value) {
        if (value != page) {
            int prevPage = page;
            page = value;
            
            layoutPage();
            switchPage(prevPage, value);
            
            scrollAmount = 0;
        }
    }
    
    /**
     * Pairs options two at a time into rows; an odd last option gets a row with no right widget.
     * The first option of each pair is read without a null check, so it must be present.
     */
    private void layoutPage() {
        rows.clear();
        
        for(int i = 0; i < pages[page].length; i += 2) {
            OptionBase a = pages[page][i];
            OptionBase b = i < pages[page].length - 1 ? pages[page][i + 1] : null;
            GuiDrawHelper leftWidget = widgetsById.get(a.getKey());
            GuiDrawHelper rightWidget = b != null ? widgetsById.get(b.getKey()) : null;
            ControlPair row = new ControlPair(leftWidget, rightWidget);
            
            rows.add(row);
        }
    }

    /**
     * Hides every widget of the old page and shows every widget of the new one, so after a page
     * change visibility comes from here and not from each option's enabled flag. Null slots and
     * keys without a widget are skipped.
     */
    private void switchPage(int prevPage, int nextPage) {
        for (OptionBase slot : pages[prevPage]) {
            if (slot != null) {
                setWidgetEnabled(widgetsById.get(slot.getKey()), false);
            }
        }
        for (OptionBase slot : pages[nextPage]) {
            if (slot != null) {
                setWidgetEnabled(widgetsById.get(slot.getKey()), true);
            }
        }
        
    }

    private void setWidgetEnabled(GuiDrawHelper widget, boolean value) {
        if(widget instanceof ButtonWidget2) {
            ((ButtonWidget2) widget).visible = value;
        }
        else if(widget instanceof TextInputField) {
            ((TextInputField) widget).setEnabled(value);
        }
        else if(widget instanceof TextBlock) {
            ((TextBlock) widget).visible = value;
        }
    }
    
    private void buildWidgets() {
        // create controls
        for (OptionBase[] page : pages) {
            // Left widgets sit at offset 0 and right ones 160 pixels further; a button becomes
            // full width when its partner slot is empty.
            for(int i = 0; i < page.length; i += 2) {
                OptionBase a = page[i];
                OptionBase b = i < page.length - 1 ? page[i + 1] : null;
                
                final GuiDrawHelper leftWidget = createWidget(a, 0, b == null);
                final GuiDrawHelper rightWidget = createWidget(b, 160, a == null);
                
                ControlPair row = new ControlPair(leftWidget, rightWidget);
                
                rows.add(row);
                
                if (a != null && leftWidget != null) {
                    widgetsById.put(a.getKey(), leftWidget);
                    if(leftWidget instanceof TextInputField) {
                        textFields.add((TextInputField) leftWidget);
                    }
                }
                if (b != null && rightWidget != null) {
                    widgetsById.put(b.getKey(), rightWidget);
                    if(rightWidget instanceof TextInputField) {
                        textFields.add((TextInputField) rightWidget);
                    }
                }
            }
        }
        
    }
    
    /**
     * x is relative to a left column starting 155 pixels left of center: with width 400 the left
     * column is at 45 and the right at 205. Unknown option types and null options give null.
     */
    private GuiDrawHelper createWidget(OptionBase option, int x, boolean fullWidth) {
                return option instanceof SliderOption ? createSlider(width / 2 - 155 + x, 0, (SliderOption) option) :
                       option instanceof ToggleOption ? createToggle(width / 2 - 155 + x, 0, (ToggleOption) option) :
                       option instanceof FilteredOption ? createTextField(width / 2 - 155 + x, 0, (FilteredOption) option) :
                       option instanceof ButtonOption ? createButton(width / 2 - 155 + x, 0, (ButtonOption) option, fullWidth) : null;
        
    }
    
    private RangeSlider createSlider(int x, int y, SliderOption option) {
        RangeSlider widget = new RangeSlider(listener, option.getKey(),
                x, y, option.getLabel(), option.getMaxValue(), option.getMinValue(), option.getStep(),
                option.getSliderType());
        widget.visible = option.getEnabled();
        
        return widget;
    }
    
    private TextBlock createButton(int x, int y, ButtonOption option, boolean fullWidth) {
        TextBlock widget;
        // A full-width button spans from x to the mirrored x on the right: with width 400 and x 45
        // it is 310 wide.
        if (fullWidth) {
            widget = new TextBlock(parentScreen.fontRenderer, option.getKey(),
                    x, y, width - (x * 2), 20, 0xFFFFFFFF);
        }
        else {
            widget = new TextBlock(parentScreen.fontRenderer, option.getKey(),
                    x, y, 150, 20, 0xFFFFFFFF);
        }
        widget.visible = option.getEnabled();
        widget.addLine(option.getLabel());
        widget.setCentered();
        
        return widget;
    }
    
    private ToggleOptionButton createToggle(int x, int y, ToggleOption option) {
        ToggleOptionButton widget = new ToggleOptionButton(listener, option.getKey(),
                x, y, option.getLabel(), option.getChecked());
        widget.visible = option.getEnabled();
        
        return widget;
    }
    
    private TextInputField createTextField(int x, int y, FilteredOption option) {
        final TextInputField widget;
        widget = new TextInputField(option.getKey(), parentScreen.fontRenderer, x, y, 150, 20);
        // The option label becomes the field's initial text, and edits report to the same listener
        // the other widgets use.
        widget.setText(option.getLabel());
        widget.setResponder(listener);
        widget.setEnabled(option.getEnabled());
        widget.setValidator(option.getFilter());
        
        return widget;
    }
    
    public GuiDrawHelper getWidget(int id) {
        return widgetsById.get(id);
    }

    @Override
    public ListEntry getEntry(int index) {
        return getRow(index);
    }

    @Override
    public int getListContentWidth() {
        return 400;
    }

    @Override
    public int getSlotCount() {
    	return rows.size();
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // The base list handles the click first; focus is then taken from the row under the mouse.
        boolean handled = super.mouseClicked(mouseX, mouseY, button);
        
        int index = getSlotAtPosition(mouseX, mouseY);

        if(index >= 0) {
            ControlPair row = getRow(index);
            
            // Unfocuses the previously focused text field when the row reports a different widget,
            // so only one field shows focus. The new focus may be a slider or null, and handleKey
            // then ignores keys.
            if((focused != row.focusedWidget) &&
                    (focused != null) &&
                    (focused instanceof TextInputField)) {
                ((TextInputField) focused).setFocused(false);
            }
            
            focused = row.focusedWidget;
        }
        
        return handled;
    }

    // The names the customize screen calls the list by.
    public void draw(int mouseX, int mouseY) {
        this.drawScreen(mouseX, mouseY);
    }

    public int getEntryCount() {
        return this.getSlotCount();
    }

    public boolean mouseReleased(int mouseX, int mouseY, int button) {
        return this.mouseReleasedAll(mouseX, mouseY, button);
    }

    public int getScrollAmount() {
        return this.getScrollAmountInt();
    }

    /**
     * Clamps after setting, so callers can pass any value.
     */
    public void setScrollAmount(int amount) {
        this.scrollAmount = amount;
        this.clampScroll();
    }

    public GuiDrawHelper getFocusedWidget() {
        return this.getFocused();
    }
}
