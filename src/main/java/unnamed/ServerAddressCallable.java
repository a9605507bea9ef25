/*
 * Callable detail joining the worldManager's player count, maximum and player list with two fixed
 * separators.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerAddressCallable implements Callable
{
    final GameServer owner;

    ServerAddressCallable(GameServer gameServer)
    {
        this.owner = gameServer;
    }

    public String describe()
    {
        return this.owner.worldManager.getPlayerCount() + StringTable2.strings[0x5ac & 0x32c] + this.owner.worldManager.getMaxPlayers() + StringTable5.strings[~0x6429 & 0x61d6] + this.owner.worldManager.getPlayers();
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
