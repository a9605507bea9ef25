/*
 * Player list for LanServer that treats the player named by the server's getWorldVersion value as
 * the host. That player's data is copied into a tag on each save and returned by
 * createPlayerFactory. A second login under that name is refused while the first is online.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class LanServerHandler extends PlayerList
{
    /**
     * Null until the host player is first saved.
     */
    private CompoundTag handler;

    public LanServer getLanServer()
    {
        return (LanServer)super.getServer();
    }

    @Override
    public GameServer getServer()
    {
        return this.getLanServer();
    }

    @Override
    protected void savePlayer(ServerPlayer entityPlayerMP)
    {
        // Exact, case-sensitive match here, while checkLogin compares ignoring case.
        if (entityPlayerMP.getName().equals(this.getLanServer().getWorldVersion()))
        {
            this.handler = new CompoundTag();
            entityPlayerMP.writeToNBT(this.handler);
        }

        super.savePlayer(entityPlayerMP);
    }

    @Override
    public String checkLogin(SocketAddress socketAddress, GameProfile gameProfile)
    {
        return gameProfile.getName().equalsIgnoreCase(this.getLanServer().getWorldVersion()) && this.getPlayerByName(gameProfile.getName()) != null ? ConstantStrings.strings[0x208c & 0x52cd] : super.checkLogin(socketAddress, gameProfile);
    }

    public LanServerHandler(LanServer integratedServer)
    {
        super(integratedServer);
        this.setViewDistance(10);
    }

    @Override
    public CompoundTag createPlayerFactory()
    {
        return this.handler;
    }
}
