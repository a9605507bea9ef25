/*
 * Holds a static string table filled by the static initializer at slots given as bitwise AND
 * expressions of hex constants. entries is the same array reference as Strings3.strings, so writes
 * through either name are seen by both.
 */
package unnamed;

public class Strings2 {

    /**
     * The array length is the value of this expression. Every slot written below must fall inside
     * it, or class initialization throws.
     */
    public static String[] strings = new String[0x9b & 0x600b];

    /** The texture address suffix the orbit layer reads; Strings3 holds it at that position. */
    public static String[] entries = Strings3.strings;

    static {
        // If two slot expressions evaluate to the same value, only the later string survives in
        // that slot.
        strings[0x211 & 0x512c] = "push";
        strings[0x6443 & 0x89] = "662A6B8D-DA3E-4C1C-8813-96EA6097278D";
        strings[0x1082 & ~0x37bc] = "Sprinting speed boost";
        strings[0xd3 & ~0x3bf0] = "Multiple values have the same name '";
        strings[0x184 & 0x223d] = "Villages";
        strings[~0x657a & 0x15d] = "villages";
        strings[0x5316 & 0x46] = "Session Client";
        strings[0x807 & 0x32a7] = "session.service.example";
        strings[0x30d9 & 0x228] = "Thread interrupted while connecting to session server";
        strings[0x1629 & ~0x77f6] = "Failed to connect to session server";
        strings[0x40a & ~0x5e35] = "ambient.weather.thunder";
    }
}
