package unnamed;

/**
 * Parts of the messages a block state gives when asked for a property it lacks or a value the
 * property does not allow, read by index.
 */
public class ErrorMessages {
    /**
     * Sized to hold the highest slot read, 542. Slots that no caller reads stay null.
     */
    public static String[] table = new String[543];

    static {
        table[537] = "Cannot get property ";
        table[538] = " as it does not exist in ";
        table[539] = "Cannot set property ";
        table[540] = " to ";
        table[541] = " on block ";
        table[542] = ", it is not an allowed value";
    }
}
