/*
 * Interface holding a seven-entry table of state strings shared by implementers, plus one refresh
 * method they provide.
 */
package unnamed;

public interface OptionsProvider {
    String[] STATES = new String[]{
            StringTable4.strings[0x39f & ~0x3c0c], StringTable4.strings[0x4f94 & ~0x6c62], StringTable4.strings[0x1395 & ~0x546a], StringTable4.strings[0x4396 & 0x13d7], StringTable4.strings[~0x6c28 & 0x3bf], StringTable4.strings[~0x6c44 & 0x4f9c], StringTable4.strings[0x39b & 0x73b9]
    };

    void refresh();
}
