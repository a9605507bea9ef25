/*
 * Callable detail describing the build: it reports the version when it differs from one fixed
 * value, else the server brand when it differs from another. Otherwise it returns one of two fixed
 * texts, depending on whether the client class has signers.
 */
package unnamed;

import java.util.concurrent.Callable;

class LanVersionCallable implements Callable
{
    final LanServer owner;

    LanVersionCallable(LanServer integratedServer)
    {
        this.owner = integratedServer;
    }

    @Override
    public Object call()
    {
        return this.describe();
    }

    public String describe()
    {
        String s = VersionInfo2.getVersion();

        if (!s.equals(Strings3.strings[0x194b & ~0x1afd]))
        {
            return ErrorStrings.strings[~0x578c & 0x4177] + s + Strings3.strings[~0x6ed6 & 0x202b];
        }
        else
        {
            String s1 = this.owner.getBrand();

            if (!s1.equals(Strings3.strings[0x512 & ~0x74bc]))
            {
                return ErrorStrings.strings[0x40f5 & 0x347e] + s1 + Strings3.strings[0x50ab & ~0x74d6];
            }
            else
            {
                // Class.getSigners returns null when the class carries no signers.
                return Minecraft.class.getSigners() == null ? ErrorStrings.strings[~0x6d88 & 0x4c75] : ErrorStrings.strings[0x2577 & 0x8f6];
            }
        }
    }
}
