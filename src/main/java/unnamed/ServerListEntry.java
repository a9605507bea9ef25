/*
 * One row of the server list. It draws the server's name, up to two lines of its message, a
 * version or player count, a signal icon and the server's own 32 by 32 icon, and it handles clicks
 * on the row. The first draw marks the server data as pinged and queues a ServerEntryPingTask on
 * the shared 16-thread pool. That task writes ping results back into the same server data, which
 * later draws read. The server icon arrives as Base64 text and is decoded into a dynamic texture
 * whenever that text changes.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerListEntry implements ListEntry
{
    final ServerListScreen parentScreen;
    private static final NamespacedId highlightTexture;
    final ServerData2 serverData;
    private final NamespacedId iconLocation;
    /**
     * Last Base64 icon text decoded, compared on each draw so the icon is decoded only when the
     * text changes.
     */
    private String lastIconUrl;
    private final Minecraft minecraft;
    private static final NamespacedId unknownServerTexture;
    private DynamicTexture iconTexture;
    /**
     * Time of the previous click on this row, used to detect a double click.
     */
    private long lastClickTime;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Shared by every entry; daemon threads keep queued pings from holding the JVM open.
     */
    public static ScheduledThreadPoolExecutor threadPool = new ScheduledThreadPoolExecutor(16, new ThreadFactoryBuilder().setNameFormat(StringTable4.values[0x23ed & ~0x6c54]).setDaemon(true).build());

    public ServerListEntry(ServerListScreen parentScreen, ServerData2 serverData)
    {
        this.parentScreen = parentScreen;
        this.serverData = serverData;
        minecraft = Minecraft.getInstance();
        // The texture id is built from the server address, so entries with the same address
        // resolve to the same id and reuse whatever texture is registered there.
        iconLocation = new NamespacedId(StringTable4.values[~0x784d & 0x13ae] + serverData.serverIp + StringTable4.values[0x3bf & 0x2fa3]);
        iconTexture = (DynamicTexture)minecraft.getTextureManager().getTexture(iconLocation);
    }

    /**
     * Decodes the Base64 icon into the texture, creating and registering the texture on first use;
     * a missing icon deletes the texture, so the unknown-server image is drawn instead.
     */
    private void loadServerIcon()
    {
        if (serverData.getBase64Icon() != null)
        {
            ByteBuf encoded = Unpooled.copiedBuffer(serverData.getBase64Icon(), Charsets.UTF_8);
            ByteBuf decoded = Base64.decode(encoded);
            BufferedImage image;

            try
            {
                image = TextureUtil3.readImage(new ByteBufInputStream(decoded));
                // Icons must be exactly 64 by 64. Any other size, or an unreadable image, is
                // logged, the icon text is cleared in the server data, and the method returns
                // without touching the texture.
                Validate.validState(image.getWidth() == 64, StringTable5.values[0x130f & ~0x3ef0], new Object[0]);
                Validate.validState(image.getHeight() == 64, StringTable5.values[0x152 & 0x4190], new Object[0]);
            }
            catch (Throwable e)
            {
                logger.error(StringTable4.values[0x3bb & 0x5fe8] + serverData.serverName + StringTable5.values[0x49f7 & ~0x7e18] + serverData.serverIp + StringTable5.values[~0x3e89 & 0x1a96], e);
                serverData.setBase64Icon(null);
                return;
            }
            finally
            {
                // Both buffers are released on every path, including the early return after a bad
                // image.
                encoded.release();
                decoded.release();
            }

            if (iconTexture == null)
            {
                iconTexture = new DynamicTexture(image.getWidth(), image.getHeight());
                minecraft.getTextureManager().loadTexture(iconLocation, iconTexture);
            }

            // Copies the pixels into the texture's array with a scan width equal to the image
            // width, then uploads them.
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), iconTexture.getPixels(), 0, image.getWidth());
            iconTexture.uploadPixels();
        }
        else
        {
            minecraft.getTextureManager().deleteTexture(iconLocation);
            iconTexture = null;
        }
    }

    protected void drawIcon(int x, int y, NamespacedId texture)
    {
        minecraft.getTextureManager().bindTexture(texture);
        GlState.enableBlend();
        // Draws the whole 32 by 32 texture at 32 by 32 with blending on, so transparent parts of
        // an icon show the row behind it.
        GuiDrawHelper.drawScaledTextureRegion(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        GlState.disableBlend();
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected)
    {
        // Runs once per server data. The flag is set before queuing so later frames do not queue
        // again, and a ping of -2 marks the result as pending until the task writes back.
        if (!serverData.pinged)
        {
            serverData.pinged = true;
            serverData.ping = -2L;
            serverData.motd = Strings3.values[0x4850 & 0x2002];
            serverData.populationInfo = Strings3.values[~0x7df7 & 0x68e2];
            threadPool.submit(new ServerEntryPingTask(this));
        }

        // Built-in servers get an extra 16 by 16 marker to the left of the row and skip the
        // reorder arrows below.
        boolean isButtonEntry = serverData instanceof BuiltInServerData;

        if (isButtonEntry)
        {
            GlState.enableAlpha();
            minecraft.getTextureManager().bindTexture(BuiltInServerData.DEFAULT_ICON);
            GuiDrawHelper.drawScaledTextureRegion(x - 24, y + 6, 0.0F, 0.0F, 16, 16, 16.0F, 16.0F);
            GlState.disableAlpha();
        }

        // Any protocol version other than 47 counts as a mismatch; the newer flag only chooses
        // which tooltip text is shown.
        boolean serverNewer = serverData.protocolVersion > 47;
        boolean serverOlder = serverData.protocolVersion < 47;
        boolean versionMismatch = serverNewer || serverOlder;
        minecraft.fontRenderer.renderString(serverData.serverName, x + 32 + 3, y + 1, 16777215, true);
        // The message is wrapped to the row width minus the icon, and at most two lines are drawn,
        // one font height apart.
        List motdLines = minecraft.fontRenderer.wrapText(serverData.motd, listWidth - 32 - 2);

        for (int line = 0; line < Math.min(motdLines.size(), 2); ++line)
        {
            minecraft.fontRenderer.renderString((String)motdLines.get(line), x + 32 + 3, y + 12 + minecraft.fontRenderer.fontHeight * line, 8421504, true);
        }

        // On a mismatch the dark-red game version replaces the player count; either text is
        // right-aligned to end 17 units from the row's right edge.
        String statusText = versionMismatch ? ChatFormat.DARK_RED + serverData.gameVersion : serverData.populationInfo;
        int statusWidth = minecraft.fontRenderer.getStringWidth(statusText);
        minecraft.fontRenderer.drawString(statusText, x + listWidth - statusWidth - 15 - 2, y + 1, 8421504);
        int iconColumn = 0;
        String statusTooltip = null;
        int iconRow;
        String pingTooltip;

        // Picks a column and row in the 10 by 8 cells starting at v 176 of the shared texture. Row
        // 5 marks a mismatch or a failed ping, rows 0 to 4 mark rising ping values, and column 1
        // holds the pending animation.
        if (versionMismatch)
        {
            iconRow = 5;
            pingTooltip = serverNewer ? StringTable4.values[~0x7c1b & 0x47bf] : StringTable4.values[0x43e5 & 0x7bf];
            statusTooltip = serverData.playerList;
        }
        else if (serverData.pinged && serverData.ping != -2L)
        {
            // For example a ping of 320 is below 600 but not below 300, so it gets row 2.
            if (serverData.ping < 0L)
            {
                iconRow = 5;
            }
            else if (serverData.ping < 150L)
            {
                iconRow = 0;
            }
            else if (serverData.ping < 300L)
            {
                iconRow = 1;
            }
            else if (serverData.ping < 600L)
            {
                iconRow = 2;
            }
            else if (serverData.ping < 1000L)
            {
                iconRow = 3;
            }
            else
            {
                iconRow = 4;
            }

            if (serverData.ping < 0L)
            {
                pingTooltip = StringTable4.values[0x3ae & 0x1bb6];
            }
            else
            {
                pingTooltip = serverData.ping + ConstantStrings.values[0x5a3d & 0x23f];
                statusTooltip = serverData.playerList;
            }
        }
        else
        {
            // Cycles the signal icon while the ping is pending
            iconColumn = 1;
            // Tenths of a second plus two per slot, masked to 0 through 7; values 5, 6 and 7 fold
            // to 3, 2 and 1, so the icon bounces between 0 and 4 with each row out of phase. For
            // example 1005 for slot 1 gives 1007, masked to 7, folded to 1.
            iconRow = (int)(Minecraft.getSystemTime() / 100L + slotIndex * 2 & 7L);

            if (iconRow > 4)
            {
                iconRow = 8 - iconRow;
            }

            pingTooltip = StringTable4.values[~0x4c58 & 0xbef];
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.getTextureManager().bindTexture(GuiDrawHelper.borderTexture);
        GuiDrawHelper.drawScaledTextureRegion(x + listWidth - 15, y, iconColumn * 10, 176 + iconRow * 8, 10, 8, 256.0F, 256.0F);

        // A new or changed icon text is decoded and the whole server list saved. A failed decode
        // clears the text, so the next draw does not retry.
        if (serverData.getBase64Icon() != null && !serverData.getBase64Icon().equals(lastIconUrl))
        {
            lastIconUrl = serverData.getBase64Icon();
            this.loadServerIcon();
            parentScreen.getServerList().save();
        }

        if (iconTexture != null)
        {
            drawIcon(x, y, iconLocation);
        }
        else
        {
            this.drawIcon(x, y, unknownServerTexture);
        }

        int relativeX = mouseX - x;
        int relativeY = mouseY - y;

        // Hover areas are in row-relative coordinates: the 10 by 8 signal icon at the right shows
        // the ping tooltip, and the status text to its left shows the status tooltip, which stays
        // null while pending or after a failed ping.
        if (relativeX >= listWidth - 15 && relativeX <= listWidth - 5 && relativeY >= 0 && relativeY <= 8)
        {
            parentScreen.setTooltip(pingTooltip);
        }
        else if (relativeX >= listWidth - statusWidth - 15 - 2 && relativeX <= listWidth - 15 - 2 && relativeY >= 0 && relativeY <= 8)
        {
            parentScreen.setTooltip(statusTooltip);
        }

        // Icon buttons appear on the selected row or whenever the name-tag setting is on. The
        // icon's right half is join, and its top-left and bottom-left quarters move the entry
        // toward the previous or next one. Each button uses its hovered cell when the mouse is
        // over it.
        if (minecraft.gameSettings.showNameTags || isSelected)
        {
            minecraft.getTextureManager().bindTexture(highlightTexture);
            GuiDrawHelper.drawColoredRect(x, y, x + 32, y + 32, 0xA0909090);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            int hoverX = mouseX - x;
            int hoverY = mouseY - y;

            if (this.canJoin())
            {
                if (hoverX < 32 && hoverX > 16)
                {
                    GuiDrawHelper.drawScaledTextureRegion(x, y, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                }
                else
                {
                    GuiDrawHelper.drawScaledTextureRegion(x, y, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                }
            }

            if (!isButtonEntry)
            {
                if (parentScreen.hasEntryBefore(slotIndex))
                {
                    if (hoverX < 16 && hoverY < 16)
                    {
                        GuiDrawHelper.drawScaledTextureRegion(x, y, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    }
                    else
                    {
                        GuiDrawHelper.drawScaledTextureRegion(x, y, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }

                if (parentScreen.hasEntryAfter(slotIndex))
                {
                    if (hoverX < 16 && hoverY > 16)
                    {
                        GuiDrawHelper.drawScaledTextureRegion(x, y, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    }
                    else
                    {
                        GuiDrawHelper.drawScaledTextureRegion(x, y, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }
            }
        }
    }

    /**
     * Always true, so the join button is drawn and clickable on every row.
     */
    private boolean canJoin()
    {
        return true;
    }

    @Override
    public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        // Clicks are tested against the regions drawn above. A relativeX of exactly 16 or 32, or a
        // relativeY of exactly 16, falls through to plain selection.
        if (relativeX <= 32)
        {
            if (relativeX < 32 && relativeX > 16 && this.canJoin())
            {
                parentScreen.selectEntry(slotIndex);
                parentScreen.joinSelected();
                return true;
            }

            if (relativeX < 16 && relativeY < 16 && parentScreen.hasEntryBefore(slotIndex))
            {
                parentScreen.moveEntry(slotIndex, ScreenBase.isShiftKeyDown());
                return true;
            }

            if (relativeX < 16 && relativeY > 16 && parentScreen.hasEntryAfter(slotIndex))
            {
                parentScreen.shiftEntry(slotIndex, ScreenBase.isShiftKeyDown());
                return true;
            }
        }

        parentScreen.selectEntry(slotIndex);

        // Two clicks on this row within 250 ms join the selected server. The click time is
        // recorded either way, and false is returned even when a double click joins.
        if (Minecraft.getSystemTime() - lastClickTime < 250L)
        {
            parentScreen.joinSelected();
        }

        lastClickTime = Minecraft.getSystemTime();
        return false;
    }

    @Override
    public void mouseDragged(int slotIndex, int x, int y) {}

    @Override
    public void mouseReleased(int slotIndex, int x, int y, int button, int relativeX, int relativeY) {}

    public ServerData2 getServerData()
    {
        return serverData;
    }

    static
    {
        unknownServerTexture = new NamespacedId(StringPool.values[~0x1181 & 0x32e]);
        highlightTexture = new NamespacedId(StringTable4.values[0x3aa & 0x67aa]);
    }
}
