/*
 * Shows a waiting screen while a server connection is being opened. Each constructor sets the
 * world to null and calls connect, which starts a numbered ConnectThread. That thread fills
 * networkManager and reads cancelled, both of which it shares with this screen. updateScreen pumps
 * the connection on each update, drawScreen picks its message by whether networkManager is set
 * yet, and the single button cancels and returns to previousScreen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GuiConnecting extends ScreenBase
{
    final ScreenBase previousScreen;
    /** A reference to the NetworkManager instance. */
    ClientConnection networkManager;
    /**
     * Incremented on each connect call, so every connection thread gets a distinct numbered name.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger LOGGER = LogManager.getLogger();
    /** True if the player has clicked on the 'Cancel' button. */
    boolean cancelled;

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
        if (button.buttonId == 0)
        {
            // Set before disconnecting so that the worker thread, if it fails afterwards, returns
            // quietly instead of showing an error screen.
            this.cancelled = true;

            if (this.networkManager != null)
            {
                this.networkManager.disconnect(new TextNode(StringTable4.strings[0x17cf & ~0x3c34]));
            }

            this.mc.displayGuiScreen(this.previousScreen);
        }
    }

    /**
     * Adds the buttons to the screen; the button list is cleared first.
     */
    @Override
    public void initGui()
    {
        this.buttons.clear();
        // Id 0 is the only id buttonClicked reacts to; the button's x is half the width minus 100
        // and its y is a quarter of the height plus 132.
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(Strings3.strings[~0x7f08 & 0x1327])));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
    }

    /**
     * Flushes the pending connection while it is open, else lets it handle its close.
     */
    @Override
    public void updateScreen()
    {
        if (this.networkManager != null)
        {
            if (this.networkManager.isConnected())
            {
                this.networkManager.flushPackets();
            }
            else
            {
                this.networkManager.handleClose();
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();

        // Null until the worker thread has opened the connection, so the message changes once that
        // happens.
        if (this.networkManager == null)
        {
            this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[0xbfd & 0x13ce]), this.width / 2, this.height / 2 - 50, 16777215);
        }
        else
        {
            this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[~0x6012 & 0x3dd]), this.width / 2, this.height / 2 - 50, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public GuiConnecting(ScreenBase previousScreen, Minecraft mcIn, ServerData2 serverIn)
    {
        this.mc = mcIn;
        this.previousScreen = previousScreen;
        // ServerAddress.parse may replace both host and port by a directory lookup when the port
        // comes out as the default 25565.
        ServerAddress serveraddress = ServerAddress.parse(serverIn.serverIp);
        // The world is set to null before the connection starts.
        mcIn.loadWorld((ClientWorld)null);
        mcIn.setServerData(serverIn);
        mcIn.serverHolder.serverData = serverIn;
        this.connect(serveraddress.getIP(), serveraddress.getPort());
    }

    public GuiConnecting(ScreenBase previousScreen, Minecraft mcIn, String hostName, int port)
    {
        this.mc = mcIn;
        this.previousScreen = previousScreen;
        mcIn.loadWorld((ClientWorld)null);
        this.connect(hostName, port);
    }

    private void connect(final String ip, final int port)
    {
        LOGGER.info(StringTable4.strings[~0x5c34 & 0x3fd] + ip + Strings3.strings[0x99f & 0x411e] + port);
        (new ConnectThread(this, StringTable4.strings[0x13cb & ~0x7c35] + threadCounter.incrementAndGet(), ip, port)).start();
    }
}
