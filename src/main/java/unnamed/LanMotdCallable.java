/*
 * Callable detail whose call returns describe, a fixed string from ErrorStrings; LanServer
 * attaches it in addCrashDetails.
 */
package unnamed;

import java.util.concurrent.Callable;

class LanMotdCallable implements Callable
{
    final LanServer owner;

    public String describe()
    {
        return ErrorStrings.strings[0x2076 & ~0x7605];
    }

    @Override
    public Object call()
    {
        return this.describe();
    }

    LanMotdCallable(LanServer integratedServer)
    {
        this.owner = integratedServer;
    }
}
