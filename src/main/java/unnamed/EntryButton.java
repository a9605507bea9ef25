package unnamed;

/**
 * Button carrying the Setting it edits. SettingListScreen reads the setting back through getOption.
 */
class EntryButton extends ButtonWidget2
{
    Setting getOption()
    {
        return this.option;
    }

    EntryButton(int id, int x, int y, int width, int height, Setting option, String message)
    {
        super(id, x, y, width, height, message);
        this.option = option;
    }

    private final Setting option;
}
