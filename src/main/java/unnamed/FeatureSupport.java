package unnamed;

import java.security.AccessController;

/**
 * Whether the optional feature is on: it is unless a system property, read with the rights of
 * this code, switches it off.
 */
public class FeatureSupport {
    static boolean enabled = true;

    public static boolean isEnabled() {
        AccessController.doPrivileged(new PropertyFlagAction());
        return enabled;
    }
}
