/*
 * Screen that lays out Settings as a grid of EntryButtons, with a reset button (id 201) and a done
 * button (id 200). initGui fetches the settings for worldName from Formatter. Clicks step a value
 * forward, onButtonClicked steps it back, and shift resets it. Every change sets dirty and
 * relabels all entries. A FlagSetting instead opens a nested screen for its group. Pending changes
 * are saved and applied on done or on close. A tooltip appears once the mouse has stayed within 5
 * px for 700 ms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingListScreen extends ButtonClickScreen
{
    /**
     * Together with lastMouseX, holds the position where the mouse last moved by more than 5 px.
     */
    private int lastMouseY = 0;

    /**
     * Time in ms of that move; drawTooltip waits until 700 ms have passed since then.
     */
    private long lastMoveTime = 0L;

    /**
     * Its storedFlag gates the extra tooltip lines.
     */
    private final GameOptions2 settings;

    protected String title;

    private final ScreenBase parent;

    /**
     * Cleared right after saving, so a later onGuiClosed or done press does not save the same
     * changes again.
     */
    private boolean dirty = false;

    /**
     * titleString becomes worldName, which picks the settings shown and the group key. The heading
     * is the translation of a prefixed key, falling back to the raw name when no translation
     * exists.
     */
    public SettingListScreen(ScreenBase screen, GameOptions2 config, String titleString) {
        this(screen, config);
        this.worldName = titleString;
        if (this.worldName != null)
        {
            this.worldTitle = Formatter.translateOrDefault(SharedStrings.strings[0x424e & 0x6e] + this.worldName, this.worldName);
        }
    }

    SettingListScreen(ScreenBase screen, GameOptions2 config)
    {
        // Placeholder heading; initGui replaces it with a translated one.
        this.title = Strings4.strings[0x93d & 0x651d];

        this.worldName = null;
        this.worldTitle = null;
        this.parent = screen;
        this.settings = config;
    }

    private String buildLabel(Setting option, int width)
    {
        String name = option.formatName();
        // Group entries show only their name plus a suffix, since clicking them opens a sub-screen
        // instead of changing a value.
        if ((option instanceof FlagSetting))
        {
            return name + SharedStrings.strings[0x41bd & 0x3cfc];
        }
        FontRenderer renderer = DisplayManager.getInstance().fontRenderer;
        // Room kept for the value text is the width of a sample string plus 5 px. The name loses
        // one character at a time until name width plus that room is below the button width. For
        // example, a 180 px button with 40 px reserved needs the name under 140 px; the loop stops
        // at an empty name.
        int reserved = renderer.getStringWidth(SharedStrings.strings[0x7fd & 0x1ed] + LanguageLoader.getFallbackLanguage()) + 5;
        while ((renderer.getStringWidth(name) + reserved >= width) && (name.length() > 0))
        {
            name = name.substring(0, name.length() - 1);
        }
        // The value is spelled out only when the setting differs from its default; otherwise a
        // fixed string appears.
        String state = option.isChanged() ? option.describeValue(option.getValue()) : SharedStrings.strings[0x83 & 0xc40];
        String extra = option.formatArgument(option.getValue());
        return name + SharedStrings.strings[0x15ef & 0x29ed] + state + extra;
    }

    /**
     * Returns null for a GroupedSetting, and drawTooltip then draws nothing. The raw-name, choices
     * and default lines appear only while settings.storedFlag (advanced tooltips) is set.
     */
    private String[] buildTooltip(Setting option, int width)
    {
        if ((option instanceof GroupedSetting))
        {
            return null;
        }
        String name = option.formatName();
        // A missing help text becomes empty and then splits into zero lines.
        String tooltip = DisplayManager.nullToEmpty(option.formatHelp()).trim();
        String[] help = splitLines(tooltip);
        String rawName = null;
        // The raw name is added only when it differs from the display name.
        if ((!name.equals(option.getName())) && (this.settings.storedFlag))
        {
            rawName = Strings4.strings[0x131f & 0x211f] + LanguageLoader.translate(Strings4.strings[0x525 & 0x1160]) + SharedStrings.strings[0x13ff & 0x1ed] + option.getName();
        }
        String choices = null;
        if ((option.getSelectedValues() != null) && (this.settings.storedFlag))
        {
            choices = Strings4.strings[0x11f & 0x157f] + LanguageLoader.translate(Strings4.strings[0x127 & 0x161]) + SharedStrings.strings[0x41ed & 0x39fd] + DisplayManager.joinObjects(option.getSelectedValues());
        }
        String defaultText = null;
        if ((option.getDefaultValue() != null) && (this.settings.storedFlag))
        {
            // A disabled setting shows a translated placeholder in place of its formatted default.
            String defaultValue = option.isEnabled() ? option.formatArgument(option.getDefaultValue()) : LanguageLoader.translate(Strings4.strings[0x5162 & ~0x50dd]);
            defaultText = Strings4.strings[0x2b1f & 0x45bf] + LanguageLoader.getLanguageTag() + SharedStrings.strings[~0x7610 & 0x23fd] + defaultValue;
        }
        // Line order is name, help lines, raw name, choices, then default; absent parts are
        // skipped.
        List lines = new ArrayList();
        lines.add(name);
        lines.addAll(Arrays.asList(help));
        if (rawName != null)
        {
            lines.add(rawName);
        }
        if (choices != null)
        {
            lines.add(choices);
        }
        if (defaultText != null)
        {
            lines.add(defaultText);
        }
        return wrapLines(width, lines);
    }

    private String[] wrapLines(int width, List<String> input)
    {
        FontRenderer fr = DisplayManager.getInstance().fontRenderer;
        List wrapped = new ArrayList();
        for (String line : input)
        {
            // Null or empty lines are dropped before wrapping, so the result can be an empty
            // array.
            if ((line == null) || (line.length() <= 0))
                continue;
            for (String rended : fr.wrapText(line, width))
            {
                wrapped.add(rended);
            }
        }
        return (String[])wrapped.toArray(new String[0]);
    }

    private String[] splitLines(String input)
    {
        // Empty input yields no lines rather than one empty line.
        if (input.length() <= 0)
        {
            return new String[0];
        }
        String[] parts = StringHelper.removePrefix(input, StringTableE.strings[0x35c7 & 0x1cf]).split(Strings4.strings[~0x3cdc & 0xdab]);

        for (int i = 0; i < parts.length; i++)
        {
            // Each part is trimmed, given a fixed prefix, and stripped of a trailing marker.
            parts[i] = LabelStrings.strings[0x253 & 0xf36] + parts[i].trim();
            parts[i] = StringHelper.removeSuffix(parts[i], SharedStrings.strings[~0x7fbb & 0x6540]);
        }
        return parts;
    }

    /**
     * Rebuilds the text of every EntryButton after any change and leaves other buttons alone. A
     * GroupedSetting first gets selectDefault.
     */
    private void refreshOptions()
    {
        for (Object obj : this.buttons)
        {
            ButtonWidget2 btn = (ButtonWidget2)obj;
            if ((btn instanceof EntryButton))
            {
                EntryButton entry = (EntryButton)btn;
                Setting option = entry.getOption();
                if ((option instanceof GroupedSetting))
                {
                    ((GroupedSetting)option).selectDefault();
                }
                entry.displayString = buildLabel(option, entry.getWidth());
            }
        }
    }

    private void drawTooltip(int mouseX, int mouseY, List<ButtonWidget2> controlList)
    {
        if (System.currentTimeMillis() < this.lastMoveTime + 700) {
            return;
        }

        // The tooltip box is 300 px wide and centred, 94 px tall, starting at height/6 - 7. When
        // the mouse is within 98 px below that start, the box moves 105 px down. Example: height
        // 240 gives top 33, and mouse y 131 or less moves it to 138..232.
        int left = this.width / 2 - 150;
        int top = this.height / 6 - 7;

        if (mouseY <= top + 98)
        {
            top += 105;
        }

        int right = left + 150 + 150;
        int bottom = top + 84 + 10;

        ButtonWidget2 over = getButtonAt(controlList, mouseX, mouseY);

        if ((over instanceof EntryButton))
        {
            EntryButton entry = (EntryButton)over;
            Setting option = entry.getOption();
            String[] help = buildTooltip(option, right - left);
            if (help == null)
            {
                return;
            }

            // Fill colour 0xE0000000, mostly opaque black.
            drawGradientRect(left, top, right, bottom, -536870912, -536870912);

            for (int i = 0; i < help.length; i++)
            {
                String line = help[i];
                // Lines are 11 px apart. Default colour is 0xDDDDDD, and lines ending in the
                // marker are drawn in 0xFF2020.
                int color = 14540253;
                if (line.endsWith(MarkerStrings.strings[0x45d & 0x407d]))
                {
                    color = 16719904;
                }
                this.fontRenderer.drawString(line, (float) (left + 5), (float) (top + 5 + i * 11), color);
            }
        }
    }

    /**
     * Steps backward, or resets while shift is held. This path has no enabled check and no group
     * handling.
     */
    @Override
    protected void onButtonClicked(ButtonWidget2 button)
    {
        if ((button instanceof EntryButton))
        {
            Setting option = ((EntryButton)button).getOption();
            if (isShiftKeyDown())
                option.resetValue();
            else {
                option.selectPrevious();
            }

            refreshOptions();
            this.dirty = true;
        }
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
        // Disabled buttons, including entries whose setting is not enabled, ignore clicks.
        if (!button.enabled) {
            return;
        }

        // Entry ids start at 100, so ids below 200 are entry buttons.
        if ((button.buttonId < 200) && ((button instanceof EntryButton)))
        {
            Setting option = ((EntryButton)button).getOption();
            if ((option instanceof FlagSetting))
            {
                String groupName = option.getName();
                // The current screen becomes the child's parent, so done on the child returns
                // here. The return skips marking dirty.
                SettingListScreen screen = new SettingListScreen(this, this.settings, groupName);
                this.mc.displayGuiScreen(screen);
                return;
            }
            if (isShiftKeyDown())
                option.resetValue();
            else {
                option.selectNext();
            }

            refreshOptions();
            this.dirty = true;
        }

        if (button.buttonId == 201)
        {
            // Resets every setting reachable from the root, not just the ones shown. dirty is set
            // inside the loop, so an empty list leaves it unchanged.
            Setting[] all = Formatter.flattenSettings(Formatter.getRootSettings());

            for (int i = all.length - 1; i >= 0; i--) {
                all[i].resetValue();
                this.dirty = true;
            }

            refreshOptions();
        }

        if (button.buttonId == 200)
        {
            // Saves before applyOptions, then returns to the parent.
            if (this.dirty)
            {
                Formatter.saveOptions();
                this.dirty = false;
                Formatter.applyOptions();
            }

            this.mc.displayGuiScreen(this.parent);
        }
    }

    @Override
    public void initGui()
    {
        this.title = I18n.format(Strings4.strings[0x23de & 0x51e]);

        int firstId = 100;
        int startY = 30;
        int entryHeight = 20;
        int maxWidth = 120;
        int buttonHeight = 20;
        // Two columns by default. More than 18 settings use length / 9 + 1 columns; for example,
        // 27 settings give 4.
        int columns = 2;

        Setting[] visible = Formatter.getScreenSettings(this.worldName);
        if (visible != null)
        {
            if (visible.length > 18)
            {
                columns = visible.length / 9 + 1;
            }

            for (int i = 0; i < visible.length; i++)
            {
                Setting option = visible[i];
                // A skipped setting still uses its grid cell and id, since position and id come
                // from i.
                if ((option == null) || (!option.isVisible()))
                    continue;
                int column = i % columns;
                int row = i / columns;
                // Columns are at most 200 px wide, and the grid is centred by the leftover width.
                // Example: width 427 with 2 columns gives colWidth 200, offset 13, and x values of
                // 18 and 218.
                int colWidth = Math.min(this.width / columns, 200);
                int x = column * colWidth + 5 + (this.width - colWidth * columns) / 2;
                int y = startY + row * entryHeight;
                int w = colWidth - 10;
                String label = buildLabel(option, w);
                EntryButton btn = new EntryButton(firstId + i, x, y, w, buttonHeight, option, label);
                btn.enabled = option.isEnabled();
                this.buttons.add(btn);
            }
        }

        // Reset sits left of centre and done sits right of centre, both 120 px wide at height/6 +
        // 179.
        int doneX = this.width / 2 + 20;
        int resetX = this.width / 2 - maxWidth - 20;
        int bottomY = this.height / 6 + 168 + 11;

        this.buttons.add(new ButtonWidget2(201, resetX, bottomY, maxWidth, buttonHeight, I18n.format(LabelStrings.strings[~0x3811 & 0x1aae])));
        this.buttons.add(new ButtonWidget2(200, doneX, bottomY, maxWidth, buttonHeight, I18n.format(SharedStrings.strings[~0x7b30 & 0x4046])));
    }

    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();
        // Catches pending changes when the screen is left other than through done.
        if (this.dirty)
        {
            Formatter.saveOptions();
            this.dirty = false;
            Formatter.applyOptions();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        renderBackground();

        // A group title, when present, replaces the generic heading.
        if (this.worldTitle != null)
        {
            drawCenteredString(this.fontRenderer, this.worldTitle, this.width / 2, 15, 16777215);
        }
        else {
            drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);

        // Movement above 5 px on either axis restarts the tooltip delay and skips the tooltip for
        // this frame.
        if ((Math.abs(mouseX - this.lastMouseX) > 5) || (Math.abs(mouseY - this.lastMouseY) > 5))
        {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.lastMoveTime = System.currentTimeMillis();
        }
        else {
            drawTooltip(mouseX, mouseY, this.buttons);
        }
    }

    /**
     * Null for the top-level screen; otherwise the group whose settings are listed.
     */
    private String worldName = null;

    private String worldTitle = null;

    private int lastMouseX = 0;
}
