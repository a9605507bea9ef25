/*
 * Picks one of two fixed skin ids, and a matching model string, for a player UUID. The choice uses
 * the lowest bit of the UUID hash, so the same UUID always gets the same result.
 */
package unnamed;

import java.util.UUID;

public class DefaultPlayerSkin {
    private static final NamespacedId defaultSkin = new NamespacedId(ConstantStrings.strings[0x84e & ~0x5b31]);
    private static final NamespacedId alternateSkin = new NamespacedId(ErrorStrings.strings[0x3ef & ~0x5c02]);

    public static NamespacedId getDefaultSkin() {
        return defaultSkin;
    }

    public static NamespacedId getSkin(UUID uuid) {
        return isSlimSkin(uuid) ? alternateSkin : defaultSkin;
    }

    public static String getSkinModel(UUID uuid) {
        return isSlimSkin(uuid) ? Strings3.strings[0x411a & ~0x6891] : Strings3.strings[~0x7e64 & 0x32b];
    }

    /**
     * An odd hash code selects the alternate skin; for example, a hash of 7 gives true and 8 gives
     * false.
     */
    private static boolean isSlimSkin(UUID uuid) {
        return (uuid.hashCode() & 1) == 1;
    }
}
