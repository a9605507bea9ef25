package unnamed;

import java.security.PrivilegedAction;

final class PropertyFlagAction
implements PrivilegedAction {
    @Override
    public Object run() {
        String property = System.getProperty(SystemStrings.values[0x196f & 0x4363 & (0x17eb & 0x354b)]);
        // A case-insensitive match clears FeatureSupport.enabled; an unset property never matches, and
        // otherwise the flag is left as it was.
        if (CommonStrings.values[0x3deb & ~0x4e85 & (0x4d6b & ~0x2a95)].equalsIgnoreCase(property)) {
            FeatureSupport.enabled = (0x8a0 & ~0x7bb2) != 0;
        }
        return null;
    }
}
