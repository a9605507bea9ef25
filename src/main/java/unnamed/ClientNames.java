/*
 * Turns GL and platform information into short strings taken from shared string tables. The
 * extension names from DisplayManager.getExtensions each get a table prefix, and the resulting
 * array is cached after the first call. The platform, the GL vendor and the GL renderer are each
 * mapped to a single table entry. The platform is matched by its detected enum value, and the two
 * GL strings by lowercase prefix. A fixed entry is returned when nothing matches or a GL string is
 * null.
 */
package unnamed;

public class ClientNames
{
    private static final String MOD_PREFIX = "MC_";
    private static String[] cachedPrefixedNames = null;

    public static String[] getPrefixedNames()
    {
        // The array is built on the first call, and that same instance is returned on every later
        // call. Writes into it by one caller are therefore seen by all others, and the extensions
        // are never read again.
        if (cachedPrefixedNames == null)
        {
            String[] names = DisplayManager.getExtensions();
            // The result has the same length and order as the extensions array, so index i of the
            // result always belongs to extension i.
            String[] prefixed = new String[names.length];

            for (int i = 0; i < names.length; i++)
            {
                prefixed[i] = StringTable2.strings[~0x7019 & 0x3fc] + names[i];
            }

            cachedPrefixedNames = prefixed;
        }

        return cachedPrefixedNames;
    }

    public static String getPlatformName()
    {
        // Each of the three listed platform values picks its own table entry; any other value
        // takes the default entry.
        PlatformType mode = PlatformUtils.detectPlatform();

        switch (mode)
        {
            case WINDOWS:
                return StringTable2.strings[0x43df & ~0x7426];

            case LINUX:
                return StringTable2.strings[0x1bfa & 0x67df];

            case MAC:
                return StringTable2.strings[0x3fdb & 0x3ff];

            default:
                return StringTable2.strings[0x23de & 0x13dd];
        }
    }

    public static String getClientType()
    {
        String vendor = DisplayManager.glVendor;

        // A null vendor is never lowercased or compared; it gets its own entry.
        if (vendor == null)
        {
            return StringTable2.strings[0x3df & 0x63dd];
        }
        else
        {
            // Lowercasing first makes the prefix tests case-insensitive, provided the table
            // prefixes are lowercase themselves. The tests run from top to bottom and the first
            // matching prefix wins; a vendor that matches none gets the last entry.
            vendor = vendor.toLowerCase();
            return vendor.startsWith(ConstantStrings.strings[0x9e2 & 0x3366]) ? StringTable2.strings[0x3ff & ~0x7c21]
                    : (vendor.startsWith(ConstantStrings.strings[0x167 & 0x3965]) ? StringTable2.strings[0x43ff & 0x3df]
                    : (vendor.startsWith(Strings3.strings[0xd4 & ~0x7a20]) ? StringTable2.strings[0x27e4 & 0x1be1]
                    : (vendor.startsWith(StringTable2.strings[0x2be7 & 0x47e1]) ? StringTable2.strings[0x1fe2 & 0x3ee]
                    : StringTable2.strings[0x3fd & ~0x5822])));
        }
    }

    public static String getDefaultName()
    {
        return StringTable2.strings[0xbe5 & 0x73fe];
    }

    public static String getServerType()
    {
        String renderer = DisplayManager.glRenderer;

        // As with the vendor, a null renderer returns a fixed entry without any comparison.
        if (renderer == null)
        {
            return StringPool.strings[~0x7e70 & 0x3ccf];
        }
        else
        {
            // Ten prefixes are tried in order. If one prefix is itself the start of a later one,
            // the later one can never be chosen, so the order matters when entries are added.
            renderer = renderer.toLowerCase();
            return renderer.startsWith(ConstantStrings.strings[~0x4c84 & 0x4de1]) ? StringPool.strings[0xca & ~0x6571]
                    : (renderer.startsWith(ConstantStrings.strings[~0x769d & 0x4572]) ? StringPool.strings[0x28e & 0xda]
                    : (renderer.startsWith(ConstantStrings.strings[0x3eb & 0x2163]) ? StringPool.strings[0xcbe & 0x618a]
                    : (renderer.startsWith(ConstantStrings.strings[0x1564 & ~0x7c98]) ? StringPool.strings[0x2ab & ~0x7f64]
                    : (renderer.startsWith(ConstantStrings.strings[0x2175 & 0x4165]) ? StringPool.strings[~0x1f53 & 0x14cd]
                    : (renderer.startsWith(Strings3.strings[0x26d7 & 0x18d5]) ? StringPool.strings[0x8d & 0x10cd]
                    : (renderer.startsWith(Strings3.strings[~0x7823 & 0x40d4]) ? StringPool.strings[0x558d & ~0x7d72]
                    : (renderer.startsWith(ConstantStrings.strings[0x167 & 0x966]) ? StringTable2.strings[~0x3c1c & 0x3f3]
                    : (renderer.startsWith(ConstantStrings.strings[~0x6e98 & 0x4977]) ? StringTable2.strings[~0x7c0c & 0x23eb]
                    : (renderer.startsWith(ConstantStrings.strings[0x41f8 & 0x196a]) ? StringPool.strings[~0x7b31 & 0xae]
                    : StringPool.strings[0x3acf & ~0x3e70])))))))));
        }
    }
}
