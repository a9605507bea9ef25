/*
 * Edits a GeneratorSettingsBuilder through a paged list of sliders, toggles and numeric text
 * fields, and hands the result back to the CreateWorldScreen that opened it. The list calls back
 * into setFloat, setBoolean and setString with a widget id. Each of these writes one settings
 * field and sets dirty when the settings differ from a freshly built builder. Slider ids 100–115
 * and text-field ids 132–147 mirror each other, so a change to one is copied to its partner. The
 * reset goes through a confirmation box: beginAction stores a pending actionMode and locks the
 * other controls, and finishAction runs the action and unlocks them. initGui must run before any
 * callback, because the buttons are created there and settingsList is created in initControls.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

import java.util.Random;

public class CustomizeWorldScreen extends ScreenBase implements OptionListener, SliderLabelFormatter {

    /**
     * The settings being edited. Every setter writes into it, loadSettings replaces it, and
     * resetSettings restores its defaults in place before the widgets are rebuilt from it.
     */
    private GeneratorSettingsBuilder settings;
    /**
     * Built once in the constructor with this screen and passed to every FilteredOption in
     * initControls, so all numeric text fields share one filter instance.
     */
    private final Predicate<String> floatFilter;
    /**
     * Replaced by a new object on each initControls call, so a widget fetched from it by id
     * belongs only to the current build.
     */
    private PagedOptionsList settingsList;
    /**
     * Receives the serialised settings in worldName when button 300 is pressed. The constructor's
     * cast requires the opening screen to be a CreateWorldScreen.
     */
    private final CreateWorldScreen parentScreen;
    protected String titleText;
    protected String pageTitle;
    /**
     * Four titles filled in initControls. updateButtons indexes this array with the current page,
     * so the list must not report more than four pages.
     */
    protected String[] pageNames;
    /**
     * Carries id 304, which asks for confirmation and then resets the settings to defaults. It is
     * enabled only while dirty is set and no action is pending.
     */
    private ButtonWidget2 saveButton;
    private ButtonWidget2 resetButton;
    private ButtonWidget2 openButton;
    private ButtonWidget2 prevPageButton;
    private ButtonWidget2 nextPageButton;
    protected String pageLabel;
    private ButtonWidget2 randomizeButton;
    /**
     * Set by the setters when settings differ from originalSettings and cleared only by
     * resetSettings. Changing a value back by hand therefore leaves it set.
     */
    private boolean dirty;
    /**
     * Made by the plain constructor and never changed here. dirty therefore measures the
     * difference from a fresh builder, not from the string given to loadSettings.
     */
    private final GeneratorSettingsBuilder originalSettings;
    private final Random random;

    /**
     * Zero while no confirmation is pending. Otherwise it holds the button id whose action
     * finishAction will run: 304 comes from the reset button, and finishAction also handles 300.
     */
    private int actionMode;
    private ButtonWidget2 confirmActionButton;
    private ButtonWidget2 cancelActionButton;
    /**
     * Set by finishAction so that the click that hit confirm or cancel is not also handed to
     * settingsList. mouseClicked checks this flag, and the next mouseReleased clears it.
     */
    private boolean suppressMouseUp;

    /**
     * Touches saveButton directly, so initGui must have run first. Unlike setControlsEnabled, it
     * ignores whether an action is pending when it enables the button.
     */
    private void setDirty(boolean dirty) {
        this.dirty = dirty;
        saveButton.enabled = dirty;
    }

    /**
     * Called with a text-field id (132–147) after the field's text changes. A failed parse leaves
     * percent at 0, which the clamp then lifts to the bottom of that range. An id outside these
     * cases leaves filtered at 0.
     */
    @Override
    public void setString(int id, String string) {
        float percent = 0.0f;
        try {
            percent = Float.parseFloat(string);
        } catch (NumberFormatException numberFormatException) {
        }
        // clamp the typed value to its range and mirror it to the matching slider
        float filtered = 0.0f;
        switch (id) {
            // Each range equals the one given in initControls to the slider whose id is this id
            // minus 32. For example, 132 and slider 100 both span 1 to 5000, so the slider can
            // always hold what the field stores.
            case 132: filtered = settings.floatValue8 = MathHelper.clamp(percent, 1.0f, 5000.0f); break;
            case 133: filtered = settings.floatValue9 = MathHelper.clamp(percent, 1.0f, 5000.0f); break;
            case 134: filtered = settings.floatValue10 = MathHelper.clamp(percent, 1.0f, 5000.0f); break;
            case 135: filtered = settings.floatValue5 = MathHelper.clamp(percent, 1.0f, 2000.0f); break;
            case 136: filtered = settings.floatValue6 = MathHelper.clamp(percent, 1.0f, 2000.0f); break;
            case 137: filtered = settings.floatValue7 = MathHelper.clamp(percent, 0.01f, 20.0f); break;
            case 138: filtered = settings.floatValue11 = MathHelper.clamp(percent, 1.0f, 25.0f); break;
            case 139: filtered = settings.floatValue1 = MathHelper.clamp(percent, 1.0f, 6000.0f); break;
            case 140: filtered = settings.floatValue2 = MathHelper.clamp(percent, 1.0f, 6000.0f); break;
            case 141: filtered = settings.floatValue12 = MathHelper.clamp(percent, 0.01f, 50.0f); break;
            case 142: filtered = settings.floatValue4 = MathHelper.clamp(percent, 1.0f, 5000.0f); break;
            case 143: filtered = settings.floatValue3 = MathHelper.clamp(percent, 1.0f, 5000.0f); break;
            case 144: filtered = settings.floatValue13 = MathHelper.clamp(percent, 1.0f, 20.0f); break;
            case 145: filtered = settings.floatValue14 = MathHelper.clamp(percent, 0.0f, 20.0f); break;
            case 146: filtered = settings.floatValue15 = MathHelper.clamp(percent, 1.0f, 20.0f); break;
            case 147: filtered = settings.floatValue16 = MathHelper.clamp(percent, 0.0f, 20.0f); break;
        }
        // The field is rewritten only when clamping changed a value that parsed. Typing 9000 into
        // field 132 stores 5000 and shows 5000. Unparseable text (percent 0) stays as typed, even
        // though the low end of the range was stored.
        if (filtered != percent && percent != 0.0f) {
            TextInputField field = (TextInputField) settingsList.getWidget(id);
            field.setText(this.formatValue(id, filtered));
        }
        // Fields 132–147 map to sliders 100–115 by subtracting 32, so field 137 drives slider 105.
        // Passing the stored value keeps both widgets on the same number.
        RangeSlider slider = (RangeSlider) settingsList.getWidget(id - 132 + 100);
        slider.setValue(filtered, false);
        // Only ever sets dirty; a value that returns to the defaults does not clear it.
        if (!this.settings.equals(this.originalSettings)) {
            this.setDirty(true);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float f) {
        // Draws the list, then three centred header lines at y 2, 12 and 22, then the base screen.
        // A pending action adds a modal box on top of all of it.
        renderBackground();
        settingsList.draw(mouseX, mouseY);
        drawCenteredString(fontRenderer, titleText, width / 2, 2, 0xFFFFFF);
        drawCenteredString(fontRenderer, pageLabel, width / 2, 12, 0xFFFFFF);
        drawCenteredString(fontRenderer, pageTitle, width / 2, 22, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, f);
        // confirmation overlay while an action waits for confirm/cancel
        if (actionMode != 0) {
            // Darkens the whole screen before the box is drawn. The outline runs in x from
            // width/2-91 to width/2+90 and in y from 99 to 185.
            drawColoredRect(0, 0, width, height, Integer.MIN_VALUE);
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 99, -2039584);
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 185, -6250336);
            drawVerticalLine(width / 2 - 91, 99, 185, -2039584);
            drawVerticalLine(width / 2 + 90, 99, 185, -6250336);
            GlState.disableLighting();
            GlState.disableFog();
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch builder = tessellator.getBuffer();
            mc.getTextureManager().bindTexture(defaultTexture);
            GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            // The quad covers 180 by 85 pixels. Its texture coordinates are those sizes divided by
            // 32 (180/32 = 5.625, 85/32 = 2.65625), so the texture repeats every 32 pixels under
            // the given tint.
            builder.vertex(width / 2 - 90, 185.0, 0.0).texCoord(0.0, 2.65625d).putColor4(64, 64, 64, 64).nextVertex();
            builder.vertex(width / 2 + 90, 185.0, 0.0).texCoord(5.625d, 2.65625d).putColor4(64, 64, 64, 64).nextVertex();
            builder.vertex(width / 2 + 90, 100.0, 0.0).texCoord(5.625d, 0.0).putColor4(64, 64, 64, 64).nextVertex();
            builder.vertex(width / 2 - 90, 100.0, 0.0).texCoord(0.0, 0.0).putColor4(64, 64, 64, 64).nextVertex();
            tessellator.draw();
            // Three translated lines inside the box at y 105, 125 and 135, above the confirm and
            // cancel buttons at y 160.
            drawCenteredString(fontRenderer, I18n.translate(StringTable.strings[~0x1e58 & 0x1ce]), width / 2, 105, 0xFFFFFF);
            drawCenteredString(fontRenderer, I18n.translate(StringTable.strings[0x7587 & 0x197]), width / 2, 125, 0xFFFFFF);
            drawCenteredString(fontRenderer, I18n.translate(StringTable.strings[0x988 & 0x7188]), width / 2, 135, 0xFFFFFF);
            // Rendered after the overlay quad, so they are drawn on top of the dark fill.
            this.confirmActionButton.render(mc, mouseX, mouseY);
            this.cancelActionButton.render(mc, mouseX, mouseY);
        }
    }

    @Override
    protected void buttonClicked(ButtonWidget2 widget) {
        // Disabled buttons are ignored. This is how a pending action blocks the page, randomize,
        // reset and open buttons that setControlsEnabled switched off.
        if (!widget.enabled) {
            return;
        }
        switch (widget.buttonId) {
            case 300: {
                // Hands the serialised settings back through the parent's worldName field and
                // returns to that screen.
                parentScreen.worldName = settings.toString();
                mc.displayScreen(parentScreen);
                break;
            }
            case 301: {
                // Visits each row the list reports. Each slider in either column is moved and each
                // toggle gets a random state; other widgets are left as they are.
                for (int i = 0; i < settingsList.getEntryCount(); ++i) {
                    float value;
                    ControlPair entry = settingsList.getRow(i);
                    GuiDrawHelper widgetA = entry.getFirst();
                    if (widgetA instanceof ButtonWidget2 && (widgetA = (ButtonWidget2) widgetA) instanceof RangeSlider) {
                        // Scales the position by a factor in [0.75, 1.25), adds an offset in
                        // [-0.05, 0.05), then clamps to [0, 1]. A position of 0.5 with factor 1.1
                        // and offset 0.02 becomes 0.57. A position of 0.95 with factor 1.2 gives
                        // 1.14 plus the offset, which clamps to 1.0.
                        value = ((RangeSlider) widgetA).getSliderPosition() * (0.75f + this.random.nextFloat() * 0.5f) + (this.random.nextFloat() * 0.1f - 0.05f);
                        ((RangeSlider) widgetA).setSliderPosition(MathHelper.clamp(value, 0.0f, 1.0f));
                    } else if (widgetA instanceof ToggleOptionButton) {
                        ((ToggleOptionButton) widgetA).setState(this.random.nextBoolean());
                    }
                    // The second column gets the same treatment. The continue skips the toggle
                    // check once a slider has been handled.
                    widgetA = entry.getSecond();
                    if (widgetA instanceof ButtonWidget2 && (widgetA = (ButtonWidget2) widgetA) instanceof RangeSlider) {
                        value = ((RangeSlider) widgetA).getSliderPosition() * (0.75f + this.random.nextFloat() * 0.5f) + (this.random.nextFloat() * 0.1f - 0.05f);
                        ((RangeSlider) widgetA).setSliderPosition(MathHelper.clamp(value, 0.0f, 1.0f));
                        continue;
                    }
                    if (!(widgetA instanceof ToggleOptionButton)) continue;
                    ((ToggleOptionButton) widgetA).setState(this.random.nextBoolean());
                }
                break;
            }
            case 302: {
                // Every page change refreshes the arrow buttons, the randomize button and the
                // labels through updateButtons.
                settingsList.previousPage();
                this.updateButtons();
                break;
            }
            case 303: {
                settingsList.nextPage();
                this.updateButtons();
                break;
            }
            case 304: {
                // The reset is offered only after something has changed; otherwise the press does
                // nothing.
                if (!dirty) break;
                this.beginAction(304);
                break;
            }
            case 305: {
                // Opens a picker screen that receives this screen as its argument.
                mc.displayScreen(new EntryPickerScreen(this));
                break;
            }
            case 306: {
                // Confirm runs whatever actionMode holds.
                this.finishAction();
                break;
            }
            case 307: {
                // Cancel clears actionMode first, so finishAction runs no action but still
                // restores the controls and swallows the mouse release.
                this.actionMode = 0;
                this.finishAction();
            }
        }
    }

    public String getSettingsString() {
        // Serialises the settings and replaces each occurrence of one fixed string with another.
        return settings.toString().replace(Strings3.strings[0x5bf & ~0x7fd0], Strings3.strings[0x682a & 0x240]);
    }

    private void beginAction(int actionMode) {
        // Passing true shows confirm and cancel and disables everything else until finishAction
        // passes false.
        this.actionMode = actionMode;
        this.setControlsEnabled(true);
    }

    @Override
    protected void keyTyped(char c, int keyCode) {
        // super handles the key first, and the list sees keys only while no confirmation is
        // pending. Key codes 200 and 208 step the focused text field up or down by one unit
        // instead of reaching the list; adjustSelected scales the unit by the held modifiers.
        super.keyTyped(c, keyCode);
        if (this.actionMode == 0) {
            switch (keyCode) {
                case 200: {
                    this.adjustSelected(1.0f);
                    break;
                }
                case 208: {
                    this.adjustSelected(-1.0f);
                    break;
                }
                default: {
                    settingsList.handleKey(c, keyCode);
                }
            }
        }
    }

    private void finishAction() {
        // Runs the pending action, then clears it. For 304, resetSettings builds a new list before
        // setControlsEnabled(false) calls setActive(true), so the rebuilt list comes out active.
        switch (actionMode) {
            case 300: {
                this.buttonClicked((ToggleOptionButton) settingsList.getWidget(300));
                break;
            }
            case 304: {
                this.resetSettings();
            }
        }
        this.actionMode = 0;
        this.suppressMouseUp = true;
        // Also puts saveButton back to dirty; after a reset dirty is false, so the button stays
        // off.
        this.setControlsEnabled(false);
    }

    @Override
    public void setBoolean(int id, boolean value) {
        switch (id) {
            case 148: { settings.boolValue1 = value; break; }
            case 149: { settings.boolValue2 = value; break; }
            case 150: { settings.boolValue3 = value; break; }
            case 151: { settings.boolValue4 = value; break; }
            case 152: { settings.boolValue5 = value; break; }
            case 153: { settings.boolValue6 = value; break; }
            case 154: { settings.boolValue8 = value; break; }
            case 155: { settings.boolValue9 = value; break; }
            case 156: { settings.boolValue10 = value; break; }
            case 161: { settings.boolValue11 = value; break; }
            case 210: {
                settings.boolValue7 = value;
            }
        }
        if (!this.settings.equals(this.originalSettings)) {
            this.setDirty(true);
        }
    }

    private void setControlsEnabled(boolean enabled) {
        // Confirm and cancel are only shown or hidden here; their enabled state is not changed.
        confirmActionButton.visible = enabled;
        cancelActionButton.visible = enabled;
        randomizeButton.enabled = !enabled;
        openButton.enabled = !enabled;
        prevPageButton.enabled = !enabled;
        nextPageButton.enabled = !enabled;
        // Stays off while an action is pending, and otherwise follows dirty.
        saveButton.enabled = dirty && !enabled;
        resetButton.enabled = !enabled;
        // Deactivating the list is what stops slider and text edits while the box is shown.
        settingsList.setActive(!enabled);
    }

    private void resetSettings() {
        // Resets the settings in place and rebuilds every widget from the defaults. Unlike
        // initGui, it does not carry the page or scroll position over to the new list.
        settings.setDefaults();
        this.initControls();
        this.setDirty(false);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int button) {
        super.mouseReleased(mouseX, mouseY, button);
        // The first release after a confirm or cancel click only clears the flag. Later releases
        // reach the list when no action is pending.
        if (suppressMouseUp) {
            this.suppressMouseUp = false;
        } else if (this.actionMode == 0) {
            settingsList.mouseReleased(mouseX, mouseY, button);
        }
    }

    @Override
    public String formatLabel(int id, String name, float value) {
        // Builds a slider label from the name, a fixed separator string and the value as
        // formatValue renders it. Integer sliders therefore show whole numbers, and slider 162
        // shows a biome name.
        return name + Strings3.strings[~0x5e12 & 0x3ed] + this.formatValue(id, value);
    }

    private void initControls() {
        // First group of options. The sliders get this screen as their label formatter and start
        // from the current settings values. Slider 162 spans -1 to 37; formatValue reads it as a
        // biome index, with -1 shown as a translated label.
        OptionBase[] options = {new SliderOption(160, I18n.translate(StringTable.strings[0x576d & 0x15f]), true, this, 1.0f, 255.0f, settings.intValue1), new ToggleOption(148, I18n.translate(StringTable.strings[0x116e & 0x94f]), true, settings.boolValue1), new ToggleOption(150, I18n.translate(StringTable.strings[0x17f & 0x634f]), true, settings.boolValue3), new ToggleOption(151, I18n.translate(StringTable.strings[0x415a & 0x9f1]), true, settings.boolValue4), new ToggleOption(152, I18n.translate(StringTable.strings[0xd75 & 0x2151]), true, settings.boolValue5), new ToggleOption(153, I18n.translate(StringTable.strings[0x55de & 0x2172]), true, settings.boolValue6), new ToggleOption(210, I18n.translate(StringTable.strings[0x6153 & 0x353]), true, settings.boolValue7), new ToggleOption(154, I18n.translate(StringTable.strings[0x1154 & 0x6156]), true, settings.boolValue8), new ToggleOption(149, I18n.translate(StringTable.strings[0x15f & ~0x7eaa]), true, settings.boolValue2), new SliderOption(157, I18n.translate(StringTable.strings[0x55e & 0x61d7]), true, this, 1.0f, 100.0f, settings.intValue2), new ToggleOption(155, I18n.translate(StringTable.strings[0x1357 & ~0x1e88]), true, settings.boolValue9), new SliderOption(158, I18n.translate(StringTable.strings[0x1b5c & 0x17a]), true, this, 1.0f, 100.0f, settings.intValue3), new ToggleOption(156, I18n.translate(StringTable.strings[~0x7ca0 & 0x5959]), true, settings.boolValue10), new SliderOption(159, I18n.translate(StringTable.strings[0x15a & ~0x1624]), true, this, 10.0f, 100.0f, settings.intValue4), new ToggleOption(161, I18n.translate(StringTable.strings[0x37b & 0x155b]), true, settings.boolValue11), new SliderOption(162, I18n.translate(StringTable.strings[~0x7622 & 0x337c]), true, this, -1.0f, 37.0f, settings.intValue5), new SliderOption(163, I18n.translate(StringTable.strings[0x415f & 0x15d]), true, this, 1.0f, 8.0f, settings.intValue6), new SliderOption(164, I18n.translate(StringTable.strings[0x15f & 0xd5e]), true, this, 1.0f, 5.0f, settings.intValue7)};
        // Repeats a group of six: a ButtonOption header (416–425), a null slot, then four sliders
        // with ranges 1–50, 0–40, 0–255 and 0–255. Slider ids run 165–209 with 188 unused.
        // setFloat must use the same ids, because it is the only mapping onto intValue8 to
        // intValue51.
        OptionBase[] optionsBCD = {new ButtonOption(416, I18n.translate(StringTable.strings[~0x5e20 & 0x115f]), false), null, new SliderOption(165, I18n.translate(StringTable.strings[0x165 & 0x578]), false, this, 1.0f, 50.0f, settings.intValue8), new SliderOption(166, I18n.translate(StringTable.strings[0x179 & 0x15e1]), false, this, 0.0f, 40.0f, settings.intValue9), new SliderOption(167, I18n.translate(StringTable.strings[0x3962 & ~0x7e09]), false, this, 0.0f, 255.0f, settings.intValue10), new SliderOption(168, I18n.translate(StringTable.strings[~0x489c & 0x97f]), false, this, 0.0f, 255.0f, settings.intValue11), new ButtonOption(417, I18n.translate(StringTable.strings[0x56f & 0x4174]), false), null, new SliderOption(169, I18n.translate(StringTable.strings[0x4169 & 0x17e2]), false, this, 1.0f, 50.0f, settings.intValue12), new SliderOption(170, I18n.translate(StringTable.strings[0xd61 & 0x169]), false, this, 0.0f, 40.0f, settings.intValue13), new SliderOption(171, I18n.translate(StringTable.strings[~0x7e99 & 0x1162]), false, this, 0.0f, 255.0f, settings.intValue14), new SliderOption(172, I18n.translate(StringTable.strings[0x2163 & 0x977]), false, this, 0.0f, 255.0f, settings.intValue15), new ButtonOption(418, I18n.translate(StringTable.strings[~0x7a9a & 0x3375]), false), null, new SliderOption(173, I18n.translate(StringTable.strings[0x576c & 0x160]), false, this, 1.0f, 50.0f, settings.intValue16), new SliderOption(174, I18n.translate(StringTable.strings[0x4b65 & 0x1e1]), false, this, 0.0f, 40.0f, settings.intValue17), new SliderOption(175, I18n.translate(StringTable.strings[0x19e2 & ~0x7e88]), false, this, 0.0f, 255.0f, settings.intValue18), new SliderOption(176, I18n.translate(StringTable.strings[~0x5e04 & 0xd63]), false, this, 0.0f, 255.0f, settings.intValue19), new ButtonOption(419, I18n.translate(StringTable.strings[0x4b66 & 0x3567]), false), null, new SliderOption(177, I18n.translate(StringTable.strings[~0x5201 & 0x5161]), false, this, 1.0f, 50.0f, settings.intValue20), new SliderOption(178, I18n.translate(StringTable.strings[~0x629e & 0x163]), false, this, 0.0f, 40.0f, settings.intValue21), new SliderOption(179, I18n.translate(StringTable.strings[0x16a & 0x2776]), false, this, 0.0f, 255.0f, settings.intValue22), new SliderOption(180, I18n.translate(StringTable.strings[~0x6e8c & 0x2f6f]), false, this, 0.0f, 255.0f, settings.intValue23), new ButtonOption(420, I18n.translate(StringTable.strings[0x2167 & 0x11f7]), false), null, new SliderOption(181, I18n.translate(StringTable.strings[0x3168 & 0xb61]), false, this, 1.0f, 50.0f, settings.intValue24), new SliderOption(182, I18n.translate(StringTable.strings[0x163 & 0x1de5]), false, this, 0.0f, 40.0f, settings.intValue25), new SliderOption(183, I18n.translate(StringTable.strings[0x2963 & ~0x7a95]), false, this, 0.0f, 255.0f, settings.intValue26), new SliderOption(184, I18n.translate(StringTable.strings[0x1377 & 0x2163]), false, this, 0.0f, 255.0f, settings.intValue27), new ButtonOption(421, I18n.translate(StringTable.strings[0x768 & 0x16b]), false), null, new SliderOption(185, I18n.translate(StringTable.strings[0x31f2 & ~0x3292]), false, this, 1.0f, 50.0f, settings.intValue28), new SliderOption(186, I18n.translate(StringTable.strings[~0x7e9e & 0xbf1]), false, this, 0.0f, 40.0f, settings.intValue29), new SliderOption(187, I18n.translate(StringTable.strings[0x616e & 0xb62]), false, this, 0.0f, 255.0f, settings.intValue30), new SliderOption(189, I18n.translate(StringTable.strings[0x4d67 & 0x236b]), false, this, 0.0f, 255.0f, settings.intValue31), new ButtonOption(422, I18n.translate(StringTable.strings[0x569 & ~0x5e96]), false), null, new SliderOption(190, I18n.translate(StringTable.strings[0x21e1 & 0x5968]), false, this, 1.0f, 50.0f, settings.intValue32), new SliderOption(191, I18n.translate(StringTable.strings[~0x7e92 & 0x6761]), false, this, 0.0f, 40.0f, settings.intValue33), new SliderOption(192, I18n.translate(StringTable.strings[0x96b & ~0x6c8d]), false, this, 0.0f, 255.0f, settings.intValue34), new SliderOption(193, I18n.translate(StringTable.strings[0x9ef & ~0x7e9c]), false, this, 0.0f, 255.0f, settings.intValue35), new ButtonOption(423, I18n.translate(StringTable.strings[0x616a & 0xdea]), false), null, new SliderOption(194, I18n.translate(StringTable.strings[0x160 & 0x3161]), false, this, 1.0f, 50.0f, settings.intValue36), new SliderOption(195, I18n.translate(StringTable.strings[0x367 & ~0x3206]), false, this, 0.0f, 40.0f, settings.intValue37), new SliderOption(196, I18n.translate(StringTable.strings[0x61e2 & 0x17b]), false, this, 0.0f, 255.0f, settings.intValue38), new SliderOption(197, I18n.translate(StringTable.strings[0x15eb & 0x2173]), false, this, 0.0f, 255.0f, settings.intValue39), new ButtonOption(424, I18n.translate(StringTable.strings[0x236f & 0x156b]), false), null, new SliderOption(198, I18n.translate(StringTable.strings[~0x6c9d & 0x41f9]), false, this, 1.0f, 50.0f, settings.intValue40), new SliderOption(199, I18n.translate(StringTable.strings[0x1561 & 0x21f5]), false, this, 0.0f, 40.0f, settings.intValue41), new SliderOption(200, I18n.translate(StringTable.strings[0x5d66 & 0x16a]), false, this, 0.0f, 255.0f, settings.intValue42), new SliderOption(201, I18n.translate(StringTable.strings[0x53e3 & 0x56b]), false, this, 0.0f, 255.0f, settings.intValue43), new ButtonOption(425, I18n.translate(StringTable.strings[0x96e & 0x17d]), false), null, new SliderOption(202, I18n.translate(StringTable.strings[0x5160 & 0x16f]), false, this, 1.0f, 50.0f, settings.intValue44), new SliderOption(203, I18n.translate(StringTable.strings[0x6161 & 0x1be3]), false, this, 0.0f, 40.0f, settings.intValue45), new SliderOption(204, I18n.translate(StringTable.strings[0xdee & ~0xc9d]), false, this, 0.0f, 255.0f, settings.intValue46), new SliderOption(205, I18n.translate(StringTable.strings[0x356b & ~0x7e9c]), false, this, 0.0f, 255.0f, settings.intValue47), new ButtonOption(426, I18n.translate(StringTable.strings[0x17f & 0x1ed]), false), null, new SliderOption(206, I18n.translate(StringTable.strings[0x2768 & ~0x3e1a]), false, this, 1.0f, 50.0f, settings.intValue48), new SliderOption(207, I18n.translate(StringTable.strings[0x41e1 & 0x2963]), false, this, 0.0f, 40.0f, settings.intValue49), new SliderOption(208, I18n.translate(StringTable.strings[0x96f & 0x51ee]), false, this, 0.0f, 255.0f, settings.intValue50), new SliderOption(209, I18n.translate(StringTable.strings[0x316f & 0xd7f]), false, this, 0.0f, 255.0f, settings.intValue51)};
        // Sliders 100–115 with float ranges. Each range must equal the clamp that setString
        // applies to the matching field 132–147.
        OptionBase[] optionsEF = {new SliderOption(100, I18n.translate(StringTable.strings[0x61f0 & ~0x6c87]), false, this, 1.0f, 5000.0f, settings.floatValue8), new SliderOption(101, I18n.translate(StringTable.strings[~0x7e8a & 0x1571]), false, this, 1.0f, 5000.0f, settings.floatValue9), new SliderOption(102, I18n.translate(StringTable.strings[0x1372 & 0x45f2]), false, this, 1.0f, 5000.0f, settings.floatValue10), new SliderOption(103, I18n.translate(StringTable.strings[0x1b77 & 0x4573]), false, this, 1.0f, 2000.0f, settings.floatValue5), new SliderOption(104, I18n.translate(StringTable.strings[0x5774 & 0x1fc]), false, this, 1.0f, 2000.0f, settings.floatValue6), new SliderOption(105, I18n.translate(StringTable.strings[~0x1688 & 0x1375]), false, this, 0.01f, 20.0f, settings.floatValue7), new SliderOption(106, I18n.translate(StringTable.strings[0x2776 & 0x1177]), false, this, 1.0f, 25.0f, settings.floatValue11), new SliderOption(107, I18n.translate(StringTable.strings[0x1d7f & 0x1f7]), false, this, 1.0f, 6000.0f, settings.floatValue1), new SliderOption(108, I18n.translate(StringTable.strings[0x1178 & 0x17a]), false, this, 1.0f, 6000.0f, settings.floatValue2), new SliderOption(109, I18n.translate(StringTable.strings[0x4d7d & ~0x7e84]), false, this, 0.01f, 50.0f, settings.floatValue12), new SliderOption(110, I18n.translate(StringTable.strings[~0x5e85 & 0x97f]), false, this, 1.0f, 5000.0f, settings.floatValue4), new SliderOption(111, I18n.translate(StringTable.strings[0x17f & 0x29fb]), false, this, 1.0f, 5000.0f, settings.floatValue3), new SliderOption(112, I18n.translate(StringTable.strings[0x197c & ~0x7883]), false, this, 1.0f, 20.0f, settings.floatValue13), new SliderOption(113, I18n.translate(StringTable.strings[~0x7682 & 0x3fd]), false, this, 0.0f, 20.0f, settings.floatValue14), new SliderOption(114, I18n.translate(StringTable.strings[0x4ffe & ~0x7e81]), false, this, 1.0f, 20.0f, settings.floatValue15), new SliderOption(115, I18n.translate(StringTable.strings[0x217f & 0x59ff]), false, this, 0.0f, 20.0f, settings.floatValue16)};
        // Alternates a ButtonOption label (400–415) with a FilteredOption text field (132–147).
        // Each field shows, through a format string, the same float as slider 100–115, and
        // floatFilter screens what can be typed into it.
        OptionBase[] options2 = {new ButtonOption(400, I18n.translate(StringTable.strings[0x13f0 & 0x6172]) + StringTable5.strings[0x941 & 0x316d], false), new FilteredOption(132, String.format(StringTable.strings[0x4180 & 0x980], Float.valueOf(settings.floatValue8)), false, floatFilter), new ButtonOption(401, I18n.translate(StringTable.strings[0x7f7 & 0x5171]) + StringTable5.strings[0x1169 & 0x45c1], false), new FilteredOption(133, String.format(StringTable.strings[0x15d9 & ~0x345f], Float.valueOf(settings.floatValue9)), false, floatFilter), new ButtonOption(402, I18n.translate(StringTable.strings[~0x5604 & 0x1372]) + StringTable5.strings[0x145 & ~0x6296], false), new FilteredOption(134, String.format(StringTable.strings[0x19c0 & 0x592], Float.valueOf(settings.floatValue10)), false, floatFilter), new ButtonOption(403, I18n.translate(StringTable.strings[0x2377 & 0x4d73]) + StringTable5.strings[0x143 & 0x7c1], false), new FilteredOption(135, String.format(StringTable.strings[0x190 & ~0x7e74], Float.valueOf(settings.floatValue5)), false, floatFilter), new ButtonOption(404, I18n.translate(StringTable.strings[~0x7e83 & 0x1f6]) + StringTable5.strings[0x141 & 0x2fc1], false), new FilteredOption(136, String.format(StringTable.strings[~0x767f & 0x17a5], Float.valueOf(settings.floatValue6)), false, floatFilter), new ButtonOption(405, I18n.translate(StringTable.strings[0x2975 & 0x17d]) + StringTable5.strings[~0x4cbc & 0x1c1], false), new FilteredOption(137, String.format(StringTable.strings[0x2191 & 0x4983], Float.valueOf(settings.floatValue7)), false, floatFilter), new ButtonOption(406, I18n.translate(StringTable.strings[0x4176 & 0x3bf6]) + StringTable5.strings[0x17b & ~0x7aba], false), new FilteredOption(138, String.format(StringTable.strings[0x4b83 & ~0x5e7a], Float.valueOf(settings.floatValue11)), false, floatFilter), new ButtonOption(407, I18n.translate(StringTable.strings[0x5f7 & ~0x4e88]) + StringTable5.strings[0x2343 & 0x5949], false), new FilteredOption(139, String.format(StringTable.strings[0x1c0 & 0x794], Float.valueOf(settings.floatValue1)), false, floatFilter), new ButtonOption(408, I18n.translate(StringTable.strings[~0x3e81 & 0x1378]) + StringTable5.strings[0x141 & 0x11c1], false), new FilteredOption(140, String.format(StringTable.strings[0x6183 & 0x13f4], Float.valueOf(settings.floatValue2)), false, floatFilter), new ButtonOption(409, I18n.translate(StringTable.strings[~0x5686 & 0x53fb]) + StringTable5.strings[0x367 & 0x5149], false), new FilteredOption(141, String.format(StringTable.strings[0x2189 & 0x4fa3], Float.valueOf(settings.floatValue12)), false, floatFilter), new ButtonOption(410, I18n.translate(StringTable.strings[0x17e & 0x51fa]) + StringTable5.strings[~0x6a36 & 0x4953], false), new FilteredOption(142, String.format(StringTable.strings[0x6380 & 0x5a4], Float.valueOf(settings.floatValue4)), false, floatFilter), new ButtonOption(411, I18n.translate(StringTable.strings[0x1fb & 0x17f]) + StringTable5.strings[0x961 & ~0x7ca8], false), new FilteredOption(143, String.format(StringTable.strings[0x1584 & 0x3c0], Float.valueOf(settings.floatValue3)), false, floatFilter), new ButtonOption(412, I18n.translate(StringTable.strings[~0x3a01 & 0x137d]) + StringTable5.strings[0x559 & 0x2141], false), new FilteredOption(144, String.format(StringTable.strings[0x381 & 0x18d], Float.valueOf(settings.floatValue13)), false, floatFilter), new ButtonOption(413, I18n.translate(StringTable.strings[~0x6e80 & 0x97d]) + StringTable5.strings[0x17b & 0x31c1], false), new FilteredOption(145, String.format(StringTable.strings[0x183 & 0x1399], Float.valueOf(settings.floatValue14)), false, floatFilter), new ButtonOption(414, I18n.translate(StringTable.strings[~0x7e81 & 0x437f]) + StringTable5.strings[~0x5c2a & 0x143], false), new FilteredOption(146, String.format(StringTable.strings[0xb81 & 0x6581], Float.valueOf(settings.floatValue15)), false, floatFilter), new ButtonOption(415, I18n.translate(StringTable.strings[~0x7480 & 0x35ff]) + StringTable5.strings[0x2145 & 0x7d1], false), new FilteredOption(147, String.format(StringTable.strings[0x3389 & ~0x3668], Float.valueOf(settings.floatValue16)), false, floatFilter)};
        // The list fills the area between y 32 and height-32 with rows 25 high. It gets this
        // screen as listener, so edits reach setFloat, setBoolean and setString.
        this.settingsList = new PagedOptionsList(mc, width, height, 32, height - 32, 25, this, options, optionsBCD, optionsEF, options2);
        for (int i = 0; i < 4; ++i) {
            // Each page title key is one base key with the page index 0 to 3 appended.
            this.pageNames[i] = I18n.translate(StringTable.strings[0x21a6 & ~0x2275] + i);
        }
        // Reads settingsList, so it must come after the list is built.
        this.updateButtons();
    }

    private String formatValue(int id, float value) {
        // Rounds integer ids first, then chooses a rendering by id.
        value = wholeIfInteger(id, value);
        switch (id) {
            case 162: {
                Biome biome;
                // -1 is the lowest value slider 162 allows, and it shows a translated label
                // instead of a biome.
                if (value < 0.0f) {
                    return I18n.translate(StringTable.strings[0x9bc & 0x2185]);
                }
                // From the id of Biome.biomeHell upward the lookup skips two array entries, so a
                // value v at or above that id shows the biome stored at v + 2. An empty entry
                // gives a fixed fallback string.
                if ((int) value >= Biome.biomeHell.biomeId) {
                    biome = Biome.getBiomes()[(int) value + 2];
                    if (biome != null) return biome.name;
                    return StringTable5.strings[0x20eb & ~0x6326];
                }
                biome = Biome.getBiomes()[(int) value];
                if (biome != null) return biome.name;
                return StringTable5.strings[0x4bc9 & ~0x5f34];
            }
            // Ids whose ranges reach 2000, 5000 or 6000 share this format. The next group, whose
            // ranges top out at 20, 25 or 50, shares another.
            case 100: 
            case 101: 
            case 102: 
            case 103: 
            case 104: 
            case 107: 
            case 108: 
            case 110: 
            case 111: 
            case 132: 
            case 133: 
            case 134: 
            case 135: 
            case 136: 
            case 139: 
            case 140: 
            case 142: 
            case 143: {
                return String.format(StringTable.strings[0x2980 & 0x47d2], Float.valueOf(value));
            }
            case 105: 
            case 106: 
            case 109: 
            case 112: 
            case 113: 
            case 114: 
            case 115: 
            case 137: 
            case 138: 
            case 141: 
            case 144: 
            case 145: 
            case 146: 
            case 147: {
                return String.format(StringTable.strings[0x41eb & 0x2b81], Float.valueOf(value));
            }
            // Integer sliders and any unlisted id are truncated to int and formatted as a whole
            // number.
            default: {
                return String.format(StringTable.strings[0x983 & 0x57eb], Integer.valueOf((int) value));
            }
        }
    }

    /**
     * The sliders of ids 157 and up hold integers, but a slider's float value misses the whole
     * number it stands at by a little (7.9999995 for 8), so it is rounded to it.
     */
    private static float wholeIfInteger(int id, float value) {
        return id >= 157 ? Math.round(value) : value;
    }

    public void loadSettings(String graphSettings) {
        // Null or empty input gives a fresh builder, and anything else is parsed. The widgets are
        // not rebuilt here; the constructor calls this before any exist.
        if (graphSettings == null || graphSettings.length() == 0) {
            settings = new GeneratorSettingsBuilder();
        } else {
            settings = GeneratorSettingsBuilder.fromString(graphSettings);
        }
    }

    @Override
    public void setFloat(int id, float value) {
        value = wholeIfInteger(id, value);
        switch (id) {
            case 100: { settings.floatValue8 = value; break; }
            case 101: { settings.floatValue9 = value; break; }
            case 102: { settings.floatValue10 = value; break; }
            case 103: { settings.floatValue5 = value; break; }
            case 104: { settings.floatValue6 = value; break; }
            case 105: { settings.floatValue7 = value; break; }
            case 106: { settings.floatValue11 = value; break; }
            case 107: { settings.floatValue1 = value; break; }
            case 108: { settings.floatValue2 = value; break; }
            case 109: { settings.floatValue12 = value; break; }
            case 110: { settings.floatValue4 = value; break; }
            case 111: { settings.floatValue3 = value; break; }
            case 112: { settings.floatValue13 = value; break; }
            case 113: { settings.floatValue14 = value; break; }
            case 114: { settings.floatValue15 = value; break; }
            case 115: { settings.floatValue16 = value; break; }
            // Integer settings arrive whole (see wholeIfInteger).
            case 157: { settings.intValue2 = (int) value; break; }
            case 158: { settings.intValue3 = (int) value; break; }
            case 159: { settings.intValue4 = (int) value; break; }
            case 160: { settings.intValue1 = (int) value; break; }
            case 162: { settings.intValue5 = (int) value; break; }
            case 163: { settings.intValue6 = (int) value; break; }
            case 164: { settings.intValue7 = (int) value; break; }
            case 165: { settings.intValue8 = (int) value; break; }
            case 166: { settings.intValue9 = (int) value; break; }
            case 167: { settings.intValue10 = (int) value; break; }
            case 168: { settings.intValue11 = (int) value; break; }
            case 169: { settings.intValue12 = (int) value; break; }
            case 170: { settings.intValue13 = (int) value; break; }
            case 171: { settings.intValue14 = (int) value; break; }
            case 172: { settings.intValue15 = (int) value; break; }
            case 173: { settings.intValue16 = (int) value; break; }
            case 174: { settings.intValue17 = (int) value; break; }
            case 175: { settings.intValue18 = (int) value; break; }
            case 176: { settings.intValue19 = (int) value; break; }
            case 177: { settings.intValue20 = (int) value; break; }
            case 178: { settings.intValue21 = (int) value; break; }
            case 179: { settings.intValue22 = (int) value; break; }
            case 180: { settings.intValue23 = (int) value; break; }
            case 181: { settings.intValue24 = (int) value; break; }
            case 182: { settings.intValue25 = (int) value; break; }
            case 183: { settings.intValue26 = (int) value; break; }
            case 184: { settings.intValue27 = (int) value; break; }
            case 185: { settings.intValue28 = (int) value; break; }
            case 186: { settings.intValue29 = (int) value; break; }
            case 187: { settings.intValue30 = (int) value; break; }
            case 189: { settings.intValue31 = (int) value; break; }
            case 190: { settings.intValue32 = (int) value; break; }
            case 191: { settings.intValue33 = (int) value; break; }
            case 192: { settings.intValue34 = (int) value; break; }
            case 193: { settings.intValue35 = (int) value; break; }
            case 194: { settings.intValue36 = (int) value; break; }
            case 195: { settings.intValue37 = (int) value; break; }
            case 196: { settings.intValue38 = (int) value; break; }
            case 197: { settings.intValue39 = (int) value; break; }
            case 198: { settings.intValue40 = (int) value; break; }
            case 199: { settings.intValue41 = (int) value; break; }
            case 200: { settings.intValue42 = (int) value; break; }
            case 201: { settings.intValue43 = (int) value; break; }
            case 202: { settings.intValue44 = (int) value; break; }
            case 203: { settings.intValue45 = (int) value; break; }
            case 204: { settings.intValue46 = (int) value; break; }
            case 205: { settings.intValue47 = (int) value; break; }
            case 206: { settings.intValue48 = (int) value; break; }
            case 207: { settings.intValue49 = (int) value; break; }
            case 208: { settings.intValue50 = (int) value; break; }
            case 209: {
                settings.intValue51 = (int) value;
            }
        }
        // sliders 100..115 have a matching text field 132..147
        if (id >= 100 && id < 116) {
            // getWidget may return null, so the text is set only when the matching field exists.
            GuiDrawHelper widget = settingsList.getWidget(id - 100 + 132);
            if (widget != null) {
                ((TextInputField) widget).setText(this.formatValue(id, value));
            }
        }
        // As in the other setters, this only ever sets dirty.
        if (!this.settings.equals(this.originalSettings)) {
            this.setDirty(true);
        }
    }

    @Override
    public void handleMouseInput() {
        // Lets the list process the same mouse input after the base screen has.
        super.handleMouseInput();
        settingsList.handleMouseInput();
    }

    private void updateButtons() {
        // With four pages, on page 0 the back button is off and the label receives 1 and 4. On
        // page 3 the forward and randomize buttons are off.
        prevPageButton.enabled = settingsList.getPage() != 0;
        nextPageButton.enabled = settingsList.getPage() != settingsList.getPageCount() - 1;
        pageLabel = I18n.translate(StringTable.strings[~0x765a & 0x5195], settingsList.getPage() + 1, settingsList.getPageCount());
        pageTitle = pageNames[settingsList.getPage()];
        randomizeButton.enabled = settingsList.getPage() != settingsList.getPageCount() - 1;
    }

    public CustomizeWorldScreen(ScreenBase screen, String generatorOptions) {
        // Placeholder texts until initGui translates the title and updateButtons fills the page
        // lines. No widgets exist yet, so no setter may run before initGui.
        this.titleText = StringTable.strings[~0x1a9b & 0x344];
        this.pageLabel = StringTable.strings[0x7345 & 0x94d];
        this.pageTitle = StringTable.strings[0x1ce & 0x1357];
        this.pageNames = new String[4];
        this.dirty = false;
        this.actionMode = 0;
        this.suppressMouseUp = false;
        this.floatFilter = new FloatInputFilter(this);
        this.originalSettings = new GeneratorSettingsBuilder();
        this.random = new Random();
        // Throws ClassCastException unless the opener is a CreateWorldScreen.
        parentScreen = (CreateWorldScreen) screen;
        this.loadSettings(generatorOptions);
    }

    @Override
    public void initGui() {
        int selectedOption = 0;
        int scrollPosition = 0;
        // When a list already exists, its page and scroll are saved before the buttons and the
        // list are rebuilt.
        if (settingsList != null) {
            selectedOption = settingsList.getPage();
            scrollPosition = settingsList.getScrollAmount();
        }
        titleText = I18n.translate(StringTable.strings[~0x6eb8 & 0x7f7]);
        buttons.clear();
        // The two page buttons sit at the top corners, and four 90-wide buttons sit along the
        // bottom at offsets -187, -92, +3 and +98 from the centre.
        buttons.add(prevPageButton = new ButtonWidget2(302, 20, 5, 80, 20, I18n.translate(StringTable.strings[~0x4097 & 0x158])));
        buttons.add(nextPageButton = new ButtonWidget2(303, width - 100, 5, 80, 20, I18n.translate(StringTable.strings[0x414d & ~0x76b6])));
        buttons.add(saveButton = new ButtonWidget2(304, width / 2 - 187, height - 27, 90, 20, I18n.translate(StringTable.strings[0x39ce & ~0x7e84])));
        buttons.add(randomizeButton = new ButtonWidget2(301, width / 2 - 92, height - 27, 90, 20, I18n.translate(StringTable.strings[0x457b & 0x29cb])));
        buttons.add(resetButton = new ButtonWidget2(305, width / 2 + 3, height - 27, 90, 20, I18n.translate(StringTable.strings[~0x66b3 & 0x34c])));
        buttons.add(openButton = new ButtonWidget2(300, width / 2 + 98, height - 27, 90, 20, I18n.translate(Strings3.strings[0x444e & 0x857])));
        saveButton.enabled = dirty;
        // Confirm and cancel sit inside the overlay box and stay hidden until an action is
        // pending.
        confirmActionButton = new ButtonWidget2(306, width / 2 - 55, 160, 50, 20, I18n.translate(StringTable.strings[~0x3e0f & 0x8f1]));
        confirmActionButton.visible = false;
        buttons.add(confirmActionButton);
        cancelActionButton = new ButtonWidget2(307, width / 2 + 5, 160, 50, 20, I18n.translate(StringTable.strings[0xf3 & 0x44f5]));
        cancelActionButton.visible = false;
        buttons.add(cancelActionButton);
        // Keeps the box's buttons visible when the screen is rebuilt while an action is pending.
        if (actionMode != 0) {
            confirmActionButton.visible = true;
            cancelActionButton.visible = true;
        }
        this.initControls();
        // Only a non-zero page triggers the restore, so on page 0 the new list keeps its own
        // scroll position.
        if (selectedOption != 0) {
            settingsList.setPage(selectedOption);
            settingsList.setScrollAmount(scrollPosition);
            this.updateButtons();
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        // Clicking confirm runs buttonClicked inside super, which sets suppressMouseUp. The check
        // below then keeps that same click from the list, and the following release clears the
        // flag.
        super.mouseClicked(mouseX, mouseY, button);
        if (this.actionMode == 0 && !suppressMouseUp) {
            settingsList.mouseClicked(mouseX, mouseY, button);
        }
    }

    private void adjustSelected(float amount) {
        // Only a focused text field is stepped; sliders ignore these keys.
        GuiDrawHelper selected = settingsList.getFocusedWidget();
        if (selected instanceof TextInputField) {
            float step = amount;
            // Shift makes the step 0.1, shift+ctrl 0.01, ctrl 10 and ctrl+alt 100. With ctrl held,
            // "250.0" stepped up becomes 260.
            if (isShiftKeyDown()) {
                step = amount * 0.1f;
                if (isCtrlKeyDown()) {
                    step *= 0.1f;
                }
            } else if (isCtrlKeyDown()) {
                step = amount * 10.0f;
                if (isAltKeyDown()) {
                    step *= 10.0f;
                }
            }
            TextInputField entryNumeric = (TextInputField) selected;
            Float current = Floats.tryParse(entryNumeric.getText());
            // Text that does not parse as a float leaves the field unchanged.
            if (current != null) {
                Float adjusted = current.floatValue() + step;
                int fieldId = entryNumeric.getId();
                // The result goes through setString, which clamps it and syncs the slider. Field
                // 137 at 19.5 stepped up by 1 gives 20.5, which is clamped to 20, written back to
                // the field and copied to slider 105.
                String string = this.formatValue(entryNumeric.getId(), adjusted.floatValue());
                entryNumeric.setText(string);
                this.setString(fieldId, string);
            }
        }
    }

    /**
     * The translation keys and value formats this file reads as StringTable stand at these
     * indices in StringTableE, so the name points there for this class (private, so subclasses keep
     * the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
