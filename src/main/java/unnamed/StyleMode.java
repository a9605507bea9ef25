/*
 * A three-state list option whose description comes from a LanguageLoader value chosen by the
 * selected index, not from a fixed label.
 */
package unnamed;

public class StyleMode extends ListOption
{
    public static final String[] LABELS = {Strings3.strings[~0x6ee4 & 0x12f], StringBank.strings[0x156e & 0x237e], StringBank.strings[0x16a & 0x757a]};

    public static final String[] ALT_LABELS = {StringBank.strings[0x1fc & 0x2dfc], StringTable.strings[0x2bc1 & 0x13e3], StringPool.strings[0x3ae & 0x233e]};

    public StyleMode(String name, int index)
    {
        super(name, LABELS, ALT_LABELS, index);
    }

    public boolean isModeZero()
    {
        return getIndex() == 0;
    }

    public boolean isModeOne()
    {
        return getIndex() == 1;
    }

    public boolean isModeTwo()
    {
        return getIndex() == 2;
    }

    @Override
    public String getDescription()
    {
        // Indices 0, 1 and 2 each read a different language value; any other index falls back to
        // the description from ListOption.
        return isModeZero() ? LanguageLoader.getLanguageTag() : (this.isModeOne() ? LanguageLoader.getLanguageCode() : (this.isModeTwo() ? LanguageLoader.getFallbackLanguage() : super.getDescription()));
    }
}
