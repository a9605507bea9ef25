/*
 * A four-state list option whose labels and alternate labels come from string tables. The index
 * accessors report which state is selected. One input string is rewritten to another before the
 * shared parsing in ListOption runs.
 */
package unnamed;

public class CloudsOption extends ListOption
{
    /**
     * Both label arrays hold four entries in the same order: index i here pairs with index i of
     * ALT_LABELS and with the matching isMode accessor.
     */
    public static final String[] LABELS = {
        Strings3.strings[0x470b & 0x398b],
        StringBank.strings[~0x7804 & 0x51f9],
        StringBank.strings[0x9fb & ~0x7805],
        StringBank.strings[0x43fb & 0x1fb]
    };

    public static final String[] ALT_LABELS = {
        StringBank.strings[0x1ff & ~0x7003],
        StringPool.strings[0x332d & ~0x3053],
        StringPool.strings[~0x6492 & 0x273f],
        StringPool.strings[0x533e & 0x23ae]
    };

    public CloudsOption(String name, int index)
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

    public boolean isModeThree()
    {
        return getIndex() == 3;
    }

    // The names the cloud checks read the states by: unset (default), fancy and off.
    public boolean isUnset()
    {
        return isModeZero();
    }

    public boolean isEnabledValue()
    {
        return isModeTwo();
    }

    public boolean isAlternateValue()
    {
        return isModeThree();
    }

    @Override
    public boolean setByValue(String value)
    {
        // Exactly one incoming value is swapped for another table entry before parsing. Every
        // other value reaches the parent unchanged, and the parent's result is returned as is.
        if (DisplayManager.objectsEqual(value, Strings3.strings[0x114 & ~0x4fa3]))
        {
            value = StringBank.strings[0x4bfb & 0x1ff];
        }

        return super.setByValue(value);
    }
}
