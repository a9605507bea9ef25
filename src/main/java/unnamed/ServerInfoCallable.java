/*
 * Callable detail giving the profiler's current section while it is enabled, otherwise a fixed
 * string.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerInfoCallable implements Callable
{
    final GameServer owner;

    ServerInfoCallable(GameServer gameServer)
    {
        this.owner = gameServer;
    }

    @Override
    public Object call()
    {
        return this.describe();
    }

    public String describe()
    {
        return this.owner.profiler.enabled ? this.owner.profiler.getCurrentSection() : StringPool.strings[0x4b3f & 0x31f];
    }
}
