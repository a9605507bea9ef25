/*
 * Opens a server connection off the calling thread for a GuiConnecting screen. It resolves the
 * host, stores the new connection on the screen and installs a login handler. It then queues a
 * handshake and a login-start packet and records the server in the server list. Any failure is
 * logged and shown through a DisconnectedScreen leading back to the screen's previous screen,
 * unless the screen was cancelled meanwhile.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ConnectThread extends Thread
{
    final GuiConnecting screen;
    final String host;
    final int port;

    /**
     * The second argument only names the thread; the screen, host and port are kept for run.
     */
    ConnectThread(GuiConnecting connecting, String set, String ipSercer, int port)
    {
        super(set);
        this.screen = connecting;
        this.host = ipSercer;
        this.port = port;
    }

    @Override
    public void run()
    {
        InetAddress inetaddress = null;

        try
        {
            // The cancelled flag is checked before the lookup and again in each handler, so a
            // cancel keeps an error screen from replacing the screen the user returned to.
            if (this.screen.cancelled)
            {
                return;
            }

            inetaddress = InetAddress.getByName(host);
            this.screen.networkManager = ClientConnection.connect2(inetaddress, port, this.screen.mc.settings.useNativeTransport());
            this.screen.networkManager.setPacketListener(new ClientLoginHandler(this.screen.networkManager, this.screen.mc, this.screen.previousScreen));
            // The handshake carries protocol 47, the host and the port, and asks for the LOGIN
            // state, so it is queued before the login-start packet.
            this.screen.networkManager.sendPacketOrQueue(new HandshakePacket(47, host, port, ConnectionState.LOGIN));
            this.screen.networkManager.sendPacketOrQueue(new LoginStartPacket(this.screen.mc.getSession().getProfile()));
            this.screen.mc.serverHolder.getServerList().saveServer(host, port);
        }
        catch (UnknownHostException unknownhostexception)
        {
            if (this.screen.cancelled)
            {
                return;
            }

            GuiConnecting.LOGGER.error(StringTable5.strings[0x1ba & 0x4bba], unknownhostexception);
            this.screen.mc.displayGuiScreen(new DisconnectedScreen(this.screen.previousScreen, Strings3.strings[~0x3acd & 0x1176], new FormattedText(StringTable5.strings[~0x5c44 & 0x5bb], StringTable5.strings[0x13fd & ~0x1643])));
        }
        catch (Exception exception)
        {
            if (this.screen.cancelled)
            {
                return;
            }

            GuiConnecting.LOGGER.error(StringTable5.strings[0x1be & ~0x2e45], exception);
            String s = exception.toString();

            // inetaddress stays null when resolution itself failed, so then there is nothing to
            // strip from the message.
            if (inetaddress != null)
            {
                String s1 = inetaddress + StringTable5.strings[0xd6b & 0x51d1] + port;
                // replaceAll reads s1 as a regular expression, so a dot in the address text
                // matches any character.
                s = s.replaceAll(s1, Strings3.strings[~0x5fdb & 0x4840]);
            }

            this.screen.mc.displayGuiScreen(new DisconnectedScreen(this.screen.previousScreen, Strings3.strings[0x433a & 0x39b6], new FormattedText(StringTable5.strings[0x5fb & 0x3bbb], s)));
        }
    }
}
